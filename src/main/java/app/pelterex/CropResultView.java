/*
 * Callbacks for showing and hiding loading and for receiving a cropped bitmap, two saved paths or
 * an error.
 */
package app.pelterex;

import android.graphics.Bitmap;

public interface CropResultView {
    void hideLoading();

    void onBitmapReady(Bitmap bitmap);

    void onError(Throwable th);

    void onSaved(String str, String str2);

    void showLoading();
}
