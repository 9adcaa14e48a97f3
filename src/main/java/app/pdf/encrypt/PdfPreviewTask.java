/*
 * Runs a result of loading a PDF preview bitmap against the encrypt activity. A non-null bitmap is
 * shown in the ivPdf image view and the card's stroke colour is set. A null bitmap shows an
 * invalid-file toast and calls the activity's retryLoad. Type 0 and every other type do the same
 * steps.
 */
package app.pdf.encrypt;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.core.BitmapUtilKt;
import app.databinding.ActivityEncryptBinding;
import bitmap.BitmapSampler;

import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.cam.pdf.R;

import scan.editor.ScannerHelper;

public final class PdfPreviewTask implements Runnable {

    /**
     * Picks a branch in run. Both branches behave the same.
     */
    public final int type;
    public final Bitmap bitmap;
    public final EncryptActivity activity;

    public PdfPreviewTask(Bitmap bitmap, EncryptActivity activity, int type) {
        this.type = type;
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.type;
        Bitmap bitmap = this.bitmap;
        EncryptActivity activity = this.activity;
        // Default is written before case 0, so its return is what stops it falling through.
        switch (type) {
            default:
                // A null bitmap means nothing could be rendered and is handled as an invalid file.
                if (bitmap != null) {
                    ScannerHelper companion = EncryptActivity.Companion;
                    ImageView imageView = ((ActivityEncryptBinding) activity.getBinding()).ivPdf;
                    BitmapSampler.display(bitmap, imageView);
                    ((ActivityEncryptBinding) activity.getBinding()).cardPdf.setStrokeColor(BitmapUtilKt.getColor(R.color.color_cd));
                } else {
                    BitmapUtilKt.showToastRes(R.string.invalid_file);
                    ScannerHelper companion = EncryptActivity.Companion;
                    activity.retryLoad();
                }
                // Without this return, control would fall into case 0 and the bitmap would be
                // shown, or the toast shown and retryLoad called, a second time.
                return;
            case 0:
                ScannerHelper companion = EncryptActivity.Companion;
                if (bitmap != null) {
                    ImageView imageView = ((ActivityEncryptBinding) activity.getBinding()).ivPdf;
                    BitmapSampler.display(bitmap, imageView);
                    ((ActivityEncryptBinding) activity.getBinding()).cardPdf.setStrokeColor(BitmapUtilKt.getColor(R.color.color_cd));
                } else {
                    BitmapUtilKt.showToastRes(R.string.invalid_file);
                    activity.retryLoad();
                }
        }
    }
}
