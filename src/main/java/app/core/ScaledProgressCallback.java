/*
 * Forwards progress to another listener after multiplying it by a fixed scale and truncating
 * toward zero. For example, 33 at scale 0.5 arrives as 16.
 */
package app.core;

import app.scan.callback.ProgressListener;

public final class ScaledProgressCallback implements ProgressListener {
    public final ProgressListener callback;
    public final float scale;

    public ScaledProgressCallback(ProgressListener callback, float scale) {
        this.callback = callback;
        this.scale = scale;
    }

    @Override
    public final void onProgress(int progress) {
        this.callback.onProgress((int) (((float) progress) * this.scale));
    }
}
