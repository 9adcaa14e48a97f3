/*
 * Builds Glide's media-store Uri loader on each build call: the InputStream factory when dataClass
 * is InputStream, otherwise the file-descriptor factory. Teardown has nothing to release.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.InputStream;

/**
 * Glide loader factory for content Uris: builds Glide's media-store Uri loader for the data class
 * given, an InputStream or a ParcelFileDescriptor.
 */
public abstract class BaseLoader implements ModelLoaderFactory<Uri, Object> {
    public final int kind;
    private final Context context;
    private final Class<?> dataClass;

    /**
     * With this constructor context and dataClass stay null, so build takes the file-descriptor
     * branch.
     */
    protected BaseLoader(int kind) {
        this.kind = kind;
        this.context = null;
        this.dataClass = null;
    }

    protected BaseLoader(Context context, Class<?> dataClass) {
        this.kind = 0;
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // This compares Class objects by identity, so only InputStream.class picks the stream
        // factory; ParcelFileDescriptor.class and a null dataClass both pick the descriptor
        // factory.
        ModelLoaderFactory factory = dataClass == InputStream.class
                ? new QMediaStoreUriLoader.InputStreamFactory(context)
                : new QMediaStoreUriLoader.FileDescriptorFactory(context);
        return factory.build(multiFactory);
    }

    @Override
    public void teardown() {
    }
}
