package app.registry;

import load.DeviceExemptions;

/**
 * Pairs a type with the encoder registered for it.
 */
public final class EncoderEntry<T> {
    public final DeviceExemptions encoder;
    public final Class<T> type;

    public EncoderEntry(Class<T> cls, DeviceExemptions encoder) {
        this.type = cls;
        this.encoder = encoder;
    }
}
