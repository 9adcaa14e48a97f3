/*
 * Extends the JCA DHParameterSpec with the subgroup order q, the cofactor j, a key size and
 * optional validation parameters, and converts to and from BouncyCastle DHParameters. P, G and the
 * private-value length L live in the superclass.
 */
package crypto.params;

import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHValidationParameters;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

/**
 * Расширенная спецификация параметров DH
 */
public final class ExtendedDhParameterSpec extends DHParameterSpec {
    public final BigInteger orderQ;
    public final BigInteger cofactorJ;
    public final int keySize;
    /**
     * Set only by the DHParameters constructor; otherwise toParameters passes null.
     */
    public DHValidationParameters validation;

    /**
     * The argument order differs from DHParameters. length becomes keySize, and bits becomes the
     * private-value length passed to DHParameterSpec as l.
     */
    public ExtendedDhParameterSpec(
            int length,
            int bits,
            BigInteger p,
            BigInteger q,
            BigInteger g,
            BigInteger j
    ) {
        super(p, g, bits);
        orderQ = q;
        cofactorJ = j;
        keySize = length;
    }

    public final DHParameters toParameters() {
        // keySize goes back in as m and getL() as l. For example, a DHParameters with m 160 and l
        // 256 becomes keySize 160 and L 256, and returns the same m and l.
        return new DHParameters(getP(), getG(), orderQ, keySize, getL(), cofactorJ, validation);
    }

    public ExtendedDhParameterSpec(DHParameters params) {
        this(params.getM(), params.getL(), params.getP(), params.getQ(), params.getG(), params.getJ());
        this.validation = params.getValidationParameters();
    }

}
