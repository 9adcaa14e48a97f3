/*
 * Runs the follow-up action once a permission request completes. The action depends on kind and
 * target. The scan result and detail owners log their click event and launch a capture intent
 * through their own launcher. The home list owner launches capture only if camera permission is
 * not recorded as denied and it still has a context. Any other kind simply invokes the given
 * function. onResult starts no screen and logs nothing.
 */
package scanresult.actions;

import android.content.Context;
import android.content.Intent;

import com.renrafen.selvator.ui.camera.CaptureActivity;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;

import callbacks.PermissionResultCallback;

import app.AppContextHolder;

import kotlin.jvm.functions.Function0;

import app.permission.PermissionManagerHolder;

import app.tracking.codeless.Analytics;

import java.util.List;

/**
 * kind fixes the type of target: 0 ScannerResultActivity, 1 DetailActivity, 2 HomeListFragment,
 * and any other value a Function0. A mismatched pair throws ClassCastException in onGranted.
 */
public final class ResultActionCallback extends PermissionResultCallback {

    // Selects which owner type target holds and which action runs.
    public final int kind;
    /**
     * Held as Object and cast in onGranted according to kind.
     */
    public final Object target;

    public ResultActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGranted(List list) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ScannerResultActivity activity = (ScannerResultActivity) target;
                int captureType = activity.captureType;
                String fromForKey =
                        captureType != 0
                                ? captureType != 1
                                        ? captureType != 2 ? (captureType != 3 ? "unknown" : "add") : "batch"
                                        : "single"
                                : "ocr";
                Analytics.trackEventWithParam(
                        AppContextHolder.getApp(),
                        "capture_batch_click",
                        "from",
                        fromForKey);
                int captureDefaultValue = CaptureActivity.DEFAULT_VALUE;
                // Cases 0 and 1 build the capture intent with true, case 2 with false.
                Intent captureIntent =
                        AppContextHolder.captureIntent(activity.context, true);
                // The capture screen is started through the activity's own launcher, so its result
                // comes back to that activity.
                activity.activityLauncher.launch(captureIntent);
                return;
            case 1:
                com.bumptech.glide.c_2.n(list, "list");
                Analytics.trackEvent(
                        AppContextHolder.getApp(),
                        "detail_add_click");
                DetailActivity detailActivity = (DetailActivity) target;
                int detailCaptureDefaultValue = CaptureActivity.DEFAULT_VALUE;
                detailActivity.getResultLauncher().launch(
                        AppContextHolder.captureIntent(detailActivity.getActivityContext(), true));
                return;
            case 2:
                com.bumptech.glide.c_2.n(list, "list");
                HomeListFragment homeListFragment = (HomeListFragment) target;
                int fragmentDefaultValue = HomeListFragment.DEFAULT_VALUE;
                homeListFragment.getClass();
                // If the permission manager reports CAMERA as denied for the host activity, the
                // callback returns without launching anything.
                if (!PermissionManagerHolder.manager
                        .hasDenied(0, homeListFragment.hostActivity, "android.permission.CAMERA")) {
                    Context context = homeListFragment.getContext();
                    // A fragment with no context gets no launch; the method just returns.
                    if (context != null) {
                        int homeCaptureDefaultValue = CaptureActivity.DEFAULT_VALUE;
                        homeListFragment.startActivityLauncher.launch(
                                AppContextHolder.captureIntent(context, false));
                        return;
                    }
                    return;
                }
                return;
            default:
                com.bumptech.glide.c_2.n(list, "list");
                ((Function0) target).invoke();
                return;
        }
    }

    @Override
    public final void onResult(List list, List list2) {
        // kind 0 ignores both lists; the other kinds pass each list to the same call used in
        // onGranted and do nothing else.
        switch (this.kind) {
            case 0:
                return;
            case 2:
                com.bumptech.glide.c_2.n(list, "list");
                com.bumptech.glide.c_2.n(list2, "list1");
                return;
            case 1:
                com.bumptech.glide.c_2.n(list, "list");
                com.bumptech.glide.c_2.n(list2, "list1");
                return;
            default:
                com.bumptech.glide.c_2.n(list, "list");
                com.bumptech.glide.c_2.n(list2, "list1");
                return;
        }
    }
}
