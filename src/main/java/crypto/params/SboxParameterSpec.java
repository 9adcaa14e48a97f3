/*
 * Checks a parameter-set OID and user keying material for a GOST 28147-89 cipher. The OID is
 * mapped through sboxNames to an S-box name, and GOST28147Engine must have a table under that
 * name. The static block fills the map with four CryptoPro parameter sets and the TC26 Z set.
 */
package crypto.params;


import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.util.Arrays;

/**
 * Спецификация параметров с блоком подстановки, выбранным по OID, и UKM
 */
public final class SboxParameterSpec implements AlgorithmParameterSpec {
    public static final HashMap sboxNames = new HashMap();

    public SboxParameterSpec(ASN1ObjectIdentifier sboxID, byte[] ukm) {
        // An OID that is not one of the five keys fails here, before any S-box lookup, with an
        // IllegalArgumentException naming the OID.
        String name = (String) sboxNames.get(sboxID);
        if (name == null) {
            throw new IllegalArgumentException("unknown OID: " + sboxID);
        }

        byte[] sbox = GOST28147Engine.getSBox(name);

        // A name the engine does not know also gives an IllegalArgumentException, whose message
        // lists the accepted names.
        if (sbox == null) {
            throw new IllegalArgumentException("Unknown S-Box - possible types: \"Default\", \"E-Test\", \"E-A\", \"E-B\", \"E-C\", \"E-D\", \"Param-Z\", \"D-Test\", \"D-A\".");
        }

        Arrays.clone(sbox);
        Arrays.clone(ukm);
    }

    static {
        sboxNames.put(CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_A_ParamSet, "E-A");
        sboxNames.put(CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_B_ParamSet, "E-B");
        sboxNames.put(CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_C_ParamSet, "E-C");
        sboxNames.put(CryptoProObjectIdentifiers.id_Gost28147_89_CryptoPro_D_ParamSet, "E-D");
        sboxNames.put(RosstandartObjectIdentifiers.id_tc26_gost_28147_param_Z, "Param-Z");
    }
}
