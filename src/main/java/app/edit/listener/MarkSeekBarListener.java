/*
 * One seek-bar listener serves three sliders, chosen by mode: 0 sets the watermark font size, 1
 * sets the watermark alpha, and any other value sets the stroke width of the signature view. Modes
 * 0 and 1 need a MarkBaseEditActivity target and other modes a SignatureBaseEditActivity, because
 * target is cast on every change; a mismatch throws ClassCastException.
 */
package app.edit.listener;

import android.widget.SeekBar;

import app.adapter2.MarkEditPageAdapter;
import app.databinding.MarkBinding;
import app.databinding.SignatureBinding;
import app.room.BaseThemedActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import com.bumptech.glide.c_2;

public final class MarkSeekBarListener extends SimpleSeekBarListener {
    public final BaseThemedActivity target;
    public final int mode;

    public MarkSeekBarListener(BaseThemedActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // Maps progress to an even font size starting at 8: progress 5 gives 5 * 2 + 8 =
                // 18.
                int progress2 = (progress << 1) + 8;
                MarkBaseEditActivity activity = (MarkBaseEditActivity) this.target;
                int i = MarkBaseEditActivity.defaultValue;
                ((MarkBinding) activity.getBinding()).fontSizeValue.setText(String.valueOf(progress2));
                MarkEditPageAdapter markAdapter2 = activity.markAdapter;
                if (markAdapter2 == null) {
                    c_2.e0("markAdapter");
                    throw null;
                }
                ScannerInfo scannerInfo = markAdapter2.scannerInfo;
                // With no ScannerInfo only the label changes; otherwise the size is stored and
                // every page is rebound so the preview shows it.
                if (scannerInfo != null) {
                    scannerInfo.watermarkFontSize = progress2;
                    markAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                MarkBaseEditActivity activity2 = (MarkBaseEditActivity) this.target;
                MarkEditPageAdapter markAdapter22 = activity2.markAdapter;
                if (markAdapter22 == null) {
                    c_2.e0("markAdapter");
                    throw null;
                }
                ScannerInfo scannerInfo2 = markAdapter22.scannerInfo;
                if (scannerInfo2 != null) {
                    scannerInfo2.watermarkAlpha = progress;
                    markAdapter22.notifyDataSetChanged();
                }
                ((MarkBinding) activity2.getBinding()).alphaValue.setText(progress + "%");
                return;
            }
            default: {
                SignatureBaseEditActivity activity3 = (SignatureBaseEditActivity) this.target;
                int i2 = SignatureBaseEditActivity.DEFAULT_INDEX;
                ((SignatureBinding) activity3.getBinding()).signatureView.setStorkWidth((progress * 2) + 1);
                ((SignatureBinding) activity3.getBinding()).signatureView.invalidate();
                return;
            }
        }
    }
}
