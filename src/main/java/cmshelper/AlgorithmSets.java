package cmshelper;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import java.util.HashSet;

/**
 * Algorithm families the CMS code tells apart; algorithms holds the DES names and OIDs.
 */
public abstract class AlgorithmSets {
    public static final HashSet algorithms = new HashSet();

    static {
        algorithms.add("DES");
        algorithms.add("DESEDE");
        algorithms.add(OIWObjectIdentifiers.desCBC.getId());
        algorithms.add(PKCSObjectIdentifiers.des_EDE3_CBC.getId());
        algorithms.add(PKCSObjectIdentifiers.id_alg_CMS3DESwrap.getId());
    }
}
