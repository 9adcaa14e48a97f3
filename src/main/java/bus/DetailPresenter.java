package bus;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.i0_2;
import com.renrafen.selvator.bean.ScannerInfo;

import androidx.browser.trusted.d_2;

import app.core.DocumentExportHelper;
import app.core.ThreadPoolUtil;

/**
 * Presenter of the document detail screen for the actions on the whole document. context, view
 * and host are that screen.
 */
public final class DetailPresenter {
    public final Context context;
    public final Activity view;
    public final Activity host;

    public DetailPresenter(Context context, Activity view) {
        this.context = context;
        this.view = view;
        this.host = view;
    }

    /**
     * Prepares the whole document for sharing in the background and hands it to the callbacks:
     * onSave with the result, onProgress while it runs, onCancel when it stops.
     */
    public final void share(ScannerInfo info, i0_2 onSave, i0_2 onProgress, i0_2 onCancel) {
        DocumentExportHelper.openRestoredDocument(context, info, onSave, onCancel, onProgress);
    }

    /**
     * Deletes the document, its files and its record in the background, then closes the screen.
     */
    public final void delete(ScannerInfo info) {
        ThreadPoolUtil.executeAsync(new d_2(27, info, this));
    }
}
