package androidx.camera.camera2.interop;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;

import app.core.ThreadPoolUtil;
import gdrive.BooleanCallback;
import scan.editor.ScannerHelper;
import vip.VipManager;

/**
 * The app's merged sign-in callback: the id picks what follows a finished sign-in.
 */
public final class e implements BooleanCallback {

    public final int id;

    public final Object target;

    public final Object argument;

    public e(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean signedIn) {
        switch (this.id) {
            case 5: {
                // Remove the logo from a scan (VIP): the flag is stored off the main thread and
                // announced; without VIP the paywall opens.
                if (!signedIn) {
                    return;
                }
                CompleteEditActivity activity = (CompleteEditActivity) this.target;
                ScannerInfo scannerInfo = (ScannerInfo) this.argument;
                if (VipManager.isVip()) {
                    scannerInfo.removeLogo = true;
                    ThreadPoolUtil.cachedPool.execute(new androidx.browser.trusted.d_2(29, scannerInfo, activity));
                } else {
                    ScannerHelper.startGoVipActivity(activity, "file_remove");
                }
                return;
            }
            default:
                return;
        }
    }
}
