package app.crypto.keys;

import text.MessageFormatter;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class PrivateKeyParameters extends AsymmetricKeyParameter {
    public final byte[] keyBytes;
    public final int securityCategory;

    /**
     * Category 5 requires exactly 5224 bytes and category 6 exactly 12392. Any other category or
     * length throws IllegalArgumentException. Passes true to AsymmetricKeyParameter, where the public class
     * passes false.
     */
    public PrivateKeyParameters(int i, byte[] bArr) {
        super(true);
        int i2;
        int length = bArr.length;
        if (i == 5) {
            i2 = 5224;
        } else if (i == 6) {
            i2 = 12392;
        } else {
            throw new IllegalArgumentException(MessageFormatter.format("unknown security category: ", i));
        }
        if (length != i2) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = i;
        this.keyBytes = Arrays.clone(bArr);
    }
}
