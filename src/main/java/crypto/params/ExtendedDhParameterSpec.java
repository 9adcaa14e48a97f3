package crypto.params;

import dh.DhParameters;
import dh.DhValidationParameters;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

/**
 * Расширенная спецификация параметров DH
 */
public final class ExtendedDhParameterSpec extends DHParameterSpec {
    public final BigInteger orderQ;
    public final BigInteger cofactorJ;
    public final int keySize;
    public DhValidationParameters validation;

    /**
     * The argument order differs from DhParameters. length becomes keySize, and bits becomes the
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

    public final DhParameters toParameters() {
        // getL() supplies the bits value. validation is null unless it was assigned after
        // construction.
        return new DhParameters(getP(), getG(), orderQ, keySize, getL(), cofactorJ, validation);
    }

    public ExtendedDhParameterSpec(DhParameters params) {
        this(params.m, params.l, params.p, params.q, params.g, params.j);
        // validation is set after this(...) because no constructor argument carries it.
        this.validation = params.validation;
    }

}
