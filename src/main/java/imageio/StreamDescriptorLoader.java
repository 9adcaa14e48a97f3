/*
 * Loader subclass set up by data class: the two-argument constructor passes InputStream when i is
 * 1 and ParcelFileDescriptor otherwise, while the no-argument one passes 2.
 */
package imageio;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import loader.BaseLoader;

public final class StreamDescriptorLoader extends BaseLoader {
    public StreamDescriptorLoader() {
        super(2);
    }

    public StreamDescriptorLoader(Context context,int i) {
        super(context, i != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
