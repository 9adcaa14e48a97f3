package crypto;

import org.bouncycastle.crypto.ExtendedDigest;

/**
 * A digest whose output can be squeezed to any length.
 */
public interface Xof extends ExtendedDigest {
}
