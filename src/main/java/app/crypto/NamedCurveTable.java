package app.crypto;

import com.bumptech.glide.d_2;

import java.math.BigInteger;
import java.util.Hashtable;

import curveparams.CurveParams;

import domain.DomainParams;

import keyspec.EcPrivateKeySpec;

import r7.ASN1ObjectIdentifier;

import va.c_2;

/**
 * Elliptic curves domain parameters repository by curve name.
 */
public abstract class NamedCurveTable
{
    public static final Hashtable nameToOid = new Hashtable();
    public static final Hashtable oidToParams = new Hashtable();
    public static final Hashtable oidToName = new Hashtable();

    static
    {
        CurveParams p11 = new CurveParams(11);
        CurveParams p12 = new CurveParams(12);
        CurveParams p13 = new CurveParams(13);
        CurveParams p14 = new CurveParams(14);
        CurveParams p15 = new CurveParams(15);
        CurveParams p16 = new CurveParams(16);
        CurveParams p17 = new CurveParams(17);
        CurveParams p18 = new CurveParams(18);
        CurveParams p19 = new CurveParams(19);
        CurveParams p6 = new CurveParams(6);
        CurveParams p7 = new CurveParams(7);
        CurveParams p8 = new CurveParams(8);
        CurveParams p9 = new CurveParams(9);
        CurveParams p10 = new CurveParams(10);

        register("", CurveOids.curve1, p11);
        register("", CurveOids.curve2, p12);
        register("", CurveOids.curve3, p13);
        register("", CurveOids.curve4, p14);
        register("", CurveOids.curve5, p15);
        register("", CurveOids.curve6, p16);
        register("", CurveOids.curve7, p17);
        register("", CurveOids.curve8, p18);
        register("", CurveOids.curve9, p19);
        register("", CurveOids.curve10, p6);
        register("", CurveOids.curve11, p7);
        register("", CurveOids.curve12, p8);
        register("", CurveOids.curve13, p9);
        register("", CurveOids.curve14, p10);
    }

    public static void register(String name, ASN1ObjectIdentifier oid, CurveParams p)
    {
        String key = org.bouncycastle.util.g_2.c(name);

        nameToOid.put(key, oid);
        oidToName.put(oid, name);
        oidToParams.put(oid, p);
    }

    public static BigInteger hexToBigInteger(String s)
    {
        return new BigInteger(1, c_2.c(s));
    }

    public static EcPrivateKeySpec createKeySpec(DomainParams curve, String s)
    {
        EcPrivateKeySpec spec = new EcPrivateKeySpec(curve, c_2.c(s));

        d_2.q(spec.getPoint());

        return spec;
    }
}
