/*
 * Holds the parts of a private key as public final fields set once by the constructor: two short
 * matrices, two short vectors, an int permutation and a Layer array. The arrays are stored by
 * reference, so later changes a caller makes to them show through the spec.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

/**
 * Спецификация приватного ключа из матриц, векторов и слоёв.
 */
public final class PrivateMatrixKeySpec implements KeySpec {
    public final short[][] matrixA;
    public final short[] vectorB;
    public final short[][] matrixC;
    public final short[] vectorD;
    public final int[] permutation;
    public final Layer[] parts;

    public PrivateMatrixKeySpec(
            short[][] matrixA,
            short[] vectorB,
            short[][] matrixC,
            short[] vectorD,
            int[] permutation,
            Layer[] parts
    ) {
        this.matrixA = matrixA;
        this.vectorB = vectorB;
        this.matrixC = matrixC;
        this.vectorD = vectorD;
        this.permutation = permutation;
        this.parts = parts;
    }
}
