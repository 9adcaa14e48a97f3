/*
 * An AlgorithmParameterSpec built from user keying material; the constructor clones ukm and the
 * class has no fields or accessors.
 */
package crypto.params;

import org.bouncycastle.util.Arrays;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Спецификация пользовательского ключевого материала (UKM)
 */
public final class UkmParameterSpec implements AlgorithmParameterSpec {

    public UkmParameterSpec(byte[] ukm) {
        Arrays.clone(ukm);
    }
}
