/*
 * Reacts to the result of a login prompt on the preview screen by starting a background
 * compression of the scanned document. A true result sends non-VIP users to the upgrade screen.
 * For VIP users it queues a CompressTask through ThreadPoolUtil.executeSingle, unless the
 * activity's compressing flag is already set. A false result shows a login-failure toast. actionId
 * only picks the value handed to the task: 30 for action 0 and 60 for any other id.
 */
package app.preview;

import android.widget.Toast;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.core.CompressTask;
import app.core.ThreadPoolUtil;
import vip.VipManager;
import scan.editor.ScannerHelper;
import gdrive.BooleanCallback;
import preview.CompressCallbacks;

public final class CompressLoginCallback implements BooleanCallback {

    public final int actionId;
    public final PreviewActivity activity;
    public final ScannerInfo info;

    public CompressLoginCallback(PreviewActivity activity, ScannerInfo info, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onResult(boolean z) {
        switch (actionId) {
            case 0:
                PreviewActivity this$0 = activity;
                ScannerInfo it = info;
                c_2.n(this$0, "this$0");
                c_2.n(it, "$it");
                if (z) {
                    if (!VipManager.isVip()) {
                        ScannerHelper.startGoVipActivity(this$0, "file_anti");
                    } else if (!this$0.compressing.get()) {
                        this$0.compressing.set(true);
                        CompressCallbacks g = this$0.compressCallbacks;
                        c_2.n(g, "onCompressCallback");
                        // A sourceFrom of 2 passes 1 as the task's last argument, and any other
                        // source passes 0. For example, action 0 with source 2 queues
                        // CompressTask(info, callbacks, 30, 1).
                        if (it.sourceFrom == 2) {
                            ThreadPoolUtil.executeSingle(new CompressTask(it, g, 30, 1));
                        } else {
                            ThreadPoolUtil.executeSingle(new CompressTask(it, g, 30, 0));
                        }
                    }
                } else {
                    Toast.makeText(this$0.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                PreviewActivity this$02 = activity;
                ScannerInfo it2 = info;
                c_2.n(this$02, "this$0");
                c_2.n(it2, "$it");
                if (z) {
                    if (!VipManager.isVip()) {
                        ScannerHelper.startGoVipActivity(this$02, "file_anti");
                    } else if (!this$02.compressing.get()) {
                        this$02.compressing.set(true);
                        CompressCallbacks f = this$02.compressCallbacks;
                        c_2.n(f, "onCompressCallback");
                        if (it2.sourceFrom == 2) {
                            ThreadPoolUtil.executeSingle(new CompressTask(it2, f, 60, 1));
                        } else {
                            ThreadPoolUtil.executeSingle(new CompressTask(it2, f, 60, 0));
                        }
                    }
                } else {
                    Toast.makeText(this$02.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
