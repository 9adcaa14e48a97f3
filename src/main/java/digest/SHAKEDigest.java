package digest;

import crypto.Xof;
import org.bouncycastle.crypto.digests.KeccakDigest;
import text.MessageFormatter;

/**
 * SHAKE extendable-output function.
 */
public final class SHAKEDigest extends KeccakDigest implements Xof {
    /**
     * Base constructor.
     *
     * @param bitLength 128 or 256.
     */
    public SHAKEDigest(int bitLength) {
        super(checkBitLength(bitLength));
    }

    // Rejects bit lengths other than 128 and 256 before the Keccak state is set up.
    private static int checkBitLength(int bitLength) {
        if (bitLength != 128 && bitLength != 256) {
            throw new IllegalArgumentException(MessageFormatter.concat("'bitLength' ", bitLength, " not supported for SHAKE"));
        }
        return bitLength;
    }

    public String getAlgorithmName() {
        return "SHAKE" + fixedOutputLength;
    }

    /**
     * Writes fixedOutputLength / 8 bytes of output and resets the digest.
     *
     * @param outOff offset to start writing the bytes at.
     * @param out    output array to write the output bytes to.
     * @return the number of bytes written
     */
    public int doFinal(int outOff, byte[] out) {
        // fixedOutputLength / 8 gives 16 bytes for SHAKE128 and 32 for SHAKE256.
        int result = squeezeOutput(outOff, fixedOutputLength / 8, out);

        return result;
    }

    public int doFinal(byte[] out, int outOff) {
        return doFinal(outOff, out);
    }

    /**
     * output the results of our final squeeze.
     *
     * @param off    offset to start writing the bytes at.
     * @param outLen the number of bytes to squeeze.
     * @param out    output array to hold the output.
     * @return the number of bytes output.
     */
    public int squeezeOutput(int off, int outLen, byte[] out) {
        // The four suffix bits are absorbed only before the first squeeze, because absorbing them
        // again would change the output stream.
        if (!squeezing) {
            absorbBits(0x0F, 4);
        }

        // The length is given in bits, and the 8L widening keeps a large outLen from overflowing
        // int.
        squeeze(out, off, outLen * 8L);
        reset();

        return outLen;
    }
}
