package androidx.camera.lifecycle;

import android.content.Context;

import gdrive.BooleanCallback;
import scan.editor.ScannerHelper;
import com.renrafen.selvator.ui.restore.CloudListActivity;
import vip.VipManager;

/**
 * The app's sign-in callback of the home Cloud tile: once signed in, VIP users get the cloud list
 * and others the paywall.
 */
public final class a_2 implements BooleanCallback {

    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(boolean signedIn) {
        if (!signedIn) {
            return;
        }
        if (VipManager.isVip()) {
            CloudListActivity.Companion.openModeScreen(this.context);
        } else {
            ScannerHelper.startGoVipActivity(this.context, "nav_premium");
        }
    }
}
