package dialog;

import android.content.Context;

import tools.OcrEngine;

/**
 * Process-wide instance created at app start with the application context. instance is written
 * and read under LOCK.
 */
public final class OcrEngineHolder {
    public static final Object LOCK = new Object();
    public static OcrEngineHolder instance;
    /** The OCR engine, set up with the instance. */
    public static OcrEngine ocrEngine;

    public final Context context;

    public OcrEngineHolder(Context context) {
        this.context = context.getApplicationContext();
        ocrEngine = OcrEngine.getInstance();
    }
}
