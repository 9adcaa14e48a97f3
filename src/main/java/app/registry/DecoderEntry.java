/*
 * Pairs a decoder with the data class it reads and the resource class it produces; BucketRegistry
 * matches these classes by assignability.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry<T, R> {
    public final Class<T> dataClass;
    public final ResourceDecoder decoder;
    public final Class<R> resourceClass;

    public DecoderEntry(Class<T> cls, Class<R> cls2, ResourceDecoder decoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.decoder = decoder;
    }
}
