/*
 * Keeps three shared static Hashtables that map curve names to object identifiers, and identifiers
 * back to names and to CurveParams. The static block fills them once, when the class is first
 * loaded, with fourteen entries keyed by the TeleTrusT brainpool identifiers. Later register calls
 * add to those entries or replace them. The two helpers turn strict hex text into a positive
 * BigInteger or into a curve point prepared for use as a base point.
 */
package app.crypto;


import java.math.BigInteger;
import java.util.Hashtable;

import curveparams.CurveParams;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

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

        register("", TeleTrusTObjectIdentifiers.brainpoolP160r1, p11);
        register("", TeleTrusTObjectIdentifiers.brainpoolP160t1, p12);
        register("", TeleTrusTObjectIdentifiers.brainpoolP192r1, p13);
        register("", TeleTrusTObjectIdentifiers.brainpoolP192t1, p14);
        register("", TeleTrusTObjectIdentifiers.brainpoolP224r1, p15);
        register("", TeleTrusTObjectIdentifiers.brainpoolP224t1, p16);
        register("", TeleTrusTObjectIdentifiers.brainpoolP256r1, p17);
        register("", TeleTrusTObjectIdentifiers.brainpoolP256t1, p18);
        register("", TeleTrusTObjectIdentifiers.brainpoolP320r1, p19);
        register("", TeleTrusTObjectIdentifiers.brainpoolP320t1, p6);
        register("", TeleTrusTObjectIdentifiers.brainpoolP384r1, p7);
        register("", TeleTrusTObjectIdentifiers.brainpoolP384t1, p8);
        register("", TeleTrusTObjectIdentifiers.brainpoolP512r1, p9);
        register("", TeleTrusTObjectIdentifiers.brainpoolP512t1, p10);
    }

    public static void register(String name, ASN1ObjectIdentifier oid, CurveParams p)
    {
        // Only the nameToOid key is lowercased, while oidToName stores the name exactly as passed:
        // "Foo" is found under "foo" but read back as "Foo".
        String key = Strings.toLowerCase(name);

        // Hashtable rejects null keys and values with a NullPointerException, so oid and p must
        // not be null; a repeated key replaces its earlier entry.
        nameToOid.put(key, oid);
        oidToName.put(oid, name);
        oidToParams.put(oid, p);
    }

    public static BigInteger hexToBigInteger(String s)
    {
        // Signum 1 reads the bytes as an unsigned magnitude, so "ff" gives 255 rather than -1.
        return new BigInteger(1, Hex.decodeStrict(s));
    }

    public static X9ECPoint createKeySpec(ECCurve curve, String s)
    {
        X9ECPoint spec = new X9ECPoint(curve, Hex.decodeStrict(s));

        // Marks the decoded point as a base point so that later WNAF multiplications can keep
        // precomputed data for it.
        org.bouncycastle.math.ec.WNafUtil.configureBasepoint(spec.getPoint());

        return spec;
    }
}
