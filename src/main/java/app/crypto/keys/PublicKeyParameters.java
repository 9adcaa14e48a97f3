package app.crypto.keys;

import text.MessageFormatter;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class PublicKeyParameters extends AsymmetricKeyParameter {
    public final byte[] keyBytes;
    public final int securityCategory;

    /**
     * Category 5 requires exactly 14880 bytes and category 6 exactly 38432. Any other category or
     * length throws IllegalArgumentException. Passes false to AsymmetricKeyParameter, where the private
     * class passes true.
     */
    public PublicKeyParameters(int i, byte[] bArr) {
        super(false);
        int i2;
        int length = bArr.length;
        if (i == 5) {
            i2 = 14880;
        } else if (i == 6) {
            i2 = 38432;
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
