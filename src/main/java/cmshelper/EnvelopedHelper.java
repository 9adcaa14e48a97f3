package cmshelper;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jcajce.util.JcaJceHelper;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Makes the JCA objects for enveloped CMS content through one provider helper. cipherNames gives
 * the base JCA name of a content-encryption OID (for its parameters); ciphers are made from the
 * full transformation when one is known, else from the OID itself.
 */
public final class EnvelopedHelper {
    public static final Map cipherNames = new HashMap();
    private static final Map transformations = new HashMap();

    static {
        cipherNames.put(CMSAlgorithm.DES_CBC, "DES");
        cipherNames.put(CMSAlgorithm.DES_EDE3_CBC, "DESEDE");
        cipherNames.put(CMSAlgorithm.AES128_CBC, "AES");
        cipherNames.put(CMSAlgorithm.AES192_CBC, "AES");
        cipherNames.put(CMSAlgorithm.AES256_CBC, "AES");
        cipherNames.put(CMSAlgorithm.RC2_CBC, "RC2");
        cipherNames.put(CMSAlgorithm.CAST5_CBC, "CAST5");

        transformations.put(CMSAlgorithm.DES_CBC, "DES/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.DES_EDE3_CBC, "DESEDE/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.AES128_CBC, "AES/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.AES192_CBC, "AES/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.AES256_CBC, "AES/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.RC2_CBC, "RC2/CBC/PKCS5Padding");
        transformations.put(CMSAlgorithm.CAST5_CBC, "CAST5/CBC/PKCS5Padding");
    }

    public final JcaJceHelper jcaHelper;

    public EnvelopedHelper(JcaJceHelper jcaHelper) {
        this.jcaHelper = jcaHelper;
    }

    public Cipher createCipher(ASN1ObjectIdentifier algorithm) throws CMSException {
        try {
            String transformation = (String) transformations.get(algorithm);
            if (transformation != null) {
                try {
                    return jcaHelper.createCipher(transformation);
                } catch (NoSuchAlgorithmException e) {
                    // the provider may still know the OID
                }
            }
            return jcaHelper.createCipher(algorithm.getId());
        } catch (GeneralSecurityException e) {
            throw new CMSException("cannot create cipher: " + e.getMessage(), e);
        }
    }
}
