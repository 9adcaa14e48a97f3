package crypto.params;

import arrays.ArrayUtils;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Спецификация пользовательского ключевого материала (UKM)
 */
public final class UkmParameterSpec implements AlgorithmParameterSpec {

    public UkmParameterSpec(byte[] ukm) {
        ArrayUtils.copy(ukm);
    }
}
