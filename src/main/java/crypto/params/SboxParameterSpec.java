package crypto.params;

import arrays.ArrayUtils;

import engine.SboxRegistry;

import gost.SboxOids;

import gostext.ExtendedOids;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import org.bouncycastle.util.g_2;

import r7.ASN1ObjectIdentifier;

/**
 * Спецификация параметров с блоком подстановки, выбранным по OID, и UKM
 */
public final class SboxParameterSpec implements AlgorithmParameterSpec {
    /**
     * Maps an S-box OID to a registry name. The static block fills it once when the class loads,
     * and all instances share it.
     */
    public static final HashMap sboxNames = new HashMap();

    public SboxParameterSpec(ASN1ObjectIdentifier sboxID, byte[] ukm) {
        // There are two lookups: OID to name, then name to S-box bytes. A miss at either step
        // throws IllegalArgumentException.
        String name = (String) sboxNames.get(sboxID);
        if (name == null) {
            throw new IllegalArgumentException("unknown OID: " + sboxID);
        }

        byte[] sbox = (byte[]) SboxRegistry.sboxes.get(g_2.e(name));

        if (sbox == null) {
            throw new IllegalArgumentException("Unknown S-Box - possible types: \"Default\", \"E-Test\", \"E-A\", \"E-B\", \"E-C\", \"E-D\", \"Param-Z\", \"D-Test\", \"D-A\".");
        }

        ArrayUtils.copy(sbox);
        ArrayUtils.copy(ukm);
    }

    static {
        // Only these five OIDs are accepted. The constructor rejects any other OID before the
        // registry is consulted.
        sboxNames.put(SboxOids.sboxA, "E-A");
        sboxNames.put(SboxOids.sboxB, "E-B");
        sboxNames.put(SboxOids.sboxC, "E-C");
        sboxNames.put(SboxOids.sboxD, "E-D");
        sboxNames.put(ExtendedOids.paramZ, "Param-Z");
    }
}
