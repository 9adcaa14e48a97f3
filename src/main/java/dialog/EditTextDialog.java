package dialog;

import android.content.Context;

import com.cam.pdf.R;

import app.core.BitmapUtilKt;
import app.dialog.ActionDialog;
import app.listener.CancelListener;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a watermark's text, starting from text; confirm hands the new text to onConfirm.
 */
public final class EditTextDialog extends ActionDialog {
    public EditTextDialog(Context context, String text, CancelListener onCancel, Function1 onConfirm) {
        super(context, BitmapUtilKt.getStringRes(R.string.add_mark), BitmapUtilKt.getStringRes(R.string.add_mark), 1,
                text, BitmapUtilKt.getStringRes(android.R.string.ok), onConfirm, onCancel);
    }
}
