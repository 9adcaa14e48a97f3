package app.convert.callbacks;

import android.view.View;

import com.cam.pdf.R;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;

import app.core.BitmapUtilKt;
import app.core.DocumentExportHelper;

/**
 * Clicks on the conversion result screen: type 0 back, 1 opens the Word file in a viewer app,
 * 2 shares it.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final ConvertResultActivity activity;
    public final int type;

    public ResultClickListener(ConvertResultActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        ConvertResultActivity activity = this.activity;
        if (type == 0) {
            activity.onBackPressed();
            return;
        }
        ScannerInfo info = activity.scannerInfo;
        // Without the document, or without its file, there is nothing to open or share.
        if (info == null) {
            return;
        }
        String filePath = info.filePath;
        if (filePath == null) {
            BitmapUtilKt.showToastRes(R.string.file_empty);
            return;
        }
        if (type == 1) {
            DocumentExportHelper.openWordFile(activity, filePath);
        } else {
            DocumentExportHelper.shareWordDocument(activity, filePath);
        }
    }
}
