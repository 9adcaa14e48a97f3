package crypto.keyspec;

import java.security.spec.AlgorithmParameterSpec;

import numbers.NumberUtils;

/**
 * Спецификации параметров алгоритмов
 */
public final class ParameterSpecHolder implements AlgorithmParameterSpec {
    static {
        // Runs once, when the class is first initialised.
        NumberUtils.box(5);
        NumberUtils.box(6);
    }
}
