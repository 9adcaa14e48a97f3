/*
 * Marker AlgorithmParameterSpec with no fields; loading the class calls Integers.valueOf with 5
 * and 6.
 */
package crypto.keyspec;

import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.util.Integers;

/**
 * Спецификации параметров алгоритмов
 */
public final class ParameterSpecHolder implements AlgorithmParameterSpec {
    static {
        Integers.valueOf(5);
        Integers.valueOf(6);
    }
}
