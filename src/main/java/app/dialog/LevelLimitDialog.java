/*
 * Configures an ActionDialog with the range text "1-" plus minWatermarkLevel (level 5 gives "1-5")
 * and the go string resource, passing callback and listener through unchanged.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import app.core.BitmapUtilKt;
import app.listener.CancelListener;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

public final class LevelLimitDialog extends ActionDialog {

    public LevelLimitDialog(Context context, int minWatermarkLevel, Function1 callback, CancelListener listener) {
        super(context, "", "1-" + minWatermarkLevel, 2, "", BitmapUtilKt.getStringRes(R.string.go), callback, listener);
        c_2.n(context, "context");
        c_2.n(listener, "cancel");
    }
}
