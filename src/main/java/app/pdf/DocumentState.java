package app.pdf;

import android.os.ParcelFileDescriptor;

import androidx.collection.ArrayMap;

/**
 * Mutable state for one document; PdfTextSearcher passes handle to core.openTextPage for each page.
 */
public final class DocumentState
{
    public final ArrayMap pageCache = new ArrayMap();

    public ParcelFileDescriptor fileDescriptor;
    public long handle;
}
