/*
 * Holds a public key's dimension n, matrices s and t and vector p in public final fields; the
 * arrays are kept by reference, not copied.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

/**
 * Спецификация публичного ключа из матриц и вектора.
 */
public final class PublicMatrixKeySpec implements KeySpec {
    public final int dimension;
    public final short[][] matrixS;
    public final short[][] matrixT;
    public final short[] vectorP;

    public PublicMatrixKeySpec(
            int n,
            short[][] s,
            short[][] t,
            short[] p
    ) {
        dimension = n;
        matrixS = s;
        matrixT = t;
        vectorP = p;
    }
}
