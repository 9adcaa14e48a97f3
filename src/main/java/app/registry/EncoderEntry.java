/*
 * Immutable pairing of an encoder with the data class it is registered for.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry<T> {
    public final Encoder encoder;
    public final Class<T> type;

    public EncoderEntry(Class<T> cls, Encoder encoder) {
        this.type = cls;
        this.encoder = encoder;
    }
}
