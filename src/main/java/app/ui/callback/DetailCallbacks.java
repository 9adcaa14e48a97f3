/*
 * Event handlers for the detail screen, sharing one DetailActivity reference. A long press on the
 * page grid enters selection mode and checks the pressed page. A login result, split by mode,
 * gates either a cloud backup or the anti-copy mark editor behind login and VIP status. A launcher
 * result hands captured images to a worker thread or, when the capture source is missing, closes
 * the screen shortly after.
 */
package app.ui.callback;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleCompat;

import com.renrafen.selvator.backup.service.BackupService;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.share.internal.d_2;

import app.adapter2.PageGridAdapter;
import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import scan.editor.ScannerHelper;
import bus.DetailPresenter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import gdrive.BooleanCallback;
import app.tracking.codeless.Analytics;
import vip.VipManager;

import java.util.LinkedHashMap;

/**
 * Callback class contains event functions of DetailActivity.
 */

public final class DetailCallbacks implements OnItemLongClickListener, ActivityResultCallback<ActivityResult>, BooleanCallback {
    /**
     * Chooses the login-result branch: 0 for backup, any other value for the anti-copy editor.
     * Long-press and activity-result handling ignore it.
     */
    public final int mode;
    public final DetailActivity activity;

    public DetailCallbacks(DetailActivity _act, int _mode) {
        mode = _mode;
        activity = _act;
    }


    @Override
    public final void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        d_2.j(activity, "initData: onlongclick", 4);
        // Only presses on a PageGridAdapter act. A cachedIndex of 0 or 1 enters selection mode at
        // the pressed position, and any other value leaves the press without effect.
        if (adapter instanceof PageGridAdapter) {
            Analytics.logEvent(AppContextHolder.getContext(), "detail_item_longclick");

            DetailPresenter presenter = activity.presenter;
            c_2.k(presenter);
            PageGridAdapter pageAdapter;
            switch (((PageGridAdapter)adapter).cachedIndex) {
                case 0:
                case 1:
                    ((DetailActivity) presenter.host).enterSelectionMode(position);
                    DetailActivity hostActivity = (DetailActivity) presenter.host;
                    pageAdapter = hostActivity.adapter;
                    if (pageAdapter != null) {
                        pageAdapter.selectedIndex = position;
                        pageAdapter.selectedCountVisible = true;
                        LinkedHashMap itemMap = pageAdapter.selectedMap;
                        Boolean flag = (Boolean) itemMap.get(position);
                        // A missing or false entry counts as unchecked. For example, long-pressing
                        // unchecked position 3 stores TRUE for key 3, rebinds item 3 and refreshes
                        // the count. An already checked page skips these three steps.
                        if (flag == null || !flag) {   // Check the item
                            itemMap.put(position, Boolean.TRUE);
                            pageAdapter.notifyItemChanged(position);
                            hostActivity.updateSelectionCount();
                        }
                        // The rebind with payload 4 runs whether or not the page was newly
                        // checked.
                        pageAdapter.notifyItemChanged(position, 4);
                    }
            }
        }
    }

    @Override
    public final void onResult(boolean isLoggedIn) {
        switch (mode) {
            case 0: // Google drive backup
                if (isLoggedIn) {
                    if (!VipManager.isVip()) {    // is not vip
                        ScannerHelper.startGoVipActivity(activity, "detail_backup");
                    } else {
                        ScannerInfo info = activity.scannerInfo;
                        c_2.k(info);
                        // A status of 4 only shows the backup success message and starts nothing.
                        // Any other status is reset to 0 before the backup service starts for this
                        // document.
                        if (info.fileSyncStatus == 4) {
                            Toast.makeText(activity.getActivityContext(), R.string.backup_success, Toast.LENGTH_SHORT).show();
                        } else {
                            ScannerInfo current = activity.scannerInfo;
                            if (current != null) {
                                current.fileSyncStatus = 0;
                            }
                            BackupService.startBackup(activity, null, current, "detail_backup");
                        }
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            default: // Start ID anti-copy feature
                if (isLoggedIn) {
                    if (!VipManager.isVip()) {// is not vip
                        ScannerHelper.startGoVipActivity(activity, "file_anti");
                    } else {
                        ScannerInfo info = activity.scannerInfo;
                        if (info != null) {
                            // Opens the editor only when scanner info exists.
                            ScannerHelper.startMarkEditActivity(activity, info, 0, activity.entryFrom);
                        }
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
        if (activityResult.getResultCode() == -1) {
            Intent resultIntent = activityResult.getData();
            d_2.j(activity, "launcher: ", 4);
            // A null data intent is logged as a NullPointerException and the result is ignored.
            if (resultIntent == null) {
                d_2.l(activity, ": ", new NullPointerException("intent from launcher is null"));
                return;
            }
            // A missing CAPTURE_FROM extra yields -1. The screen then finishes through
            // DetailRunnable mode 1, posted on the main looper after 200 ms.
            int captureType = resultIntent.getIntExtra("CAPTURE_FROM", -1);
            if (captureType == -1) {
                d_2.l(activity, "launcher: from -1", null);
                new Handler(activity.getMainLooper()).postDelayed(new DetailRunnable(activity, 1), 200L);
                return;
            }

            // Capture sources 0 and 1 both read the IMAGES parcelable array and hand a non-empty
            // array to the cached thread pool. They differ only in the tag given to the task, 25
            // versus 26. Any other source is ignored.
            if (captureType == 0) {
                Parcelable[] images = null;
                Bundle bundle = resultIntent.getExtras();
                if (bundle != null) {
                    // From API 33 (TIRAMISU) the typed BundleCompat getter is used; older versions
                    // use the untyped getParcelableArray.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Parcelable[] array = BundleCompat.getParcelableArray(bundle, "IMAGES", Parcelable.class);
                        if (array instanceof Parcelable[]) {
                            images = array;
                        }
                    } else {
                        Parcelable[] array = bundle.getParcelableArray("IMAGES");
                        if (array instanceof Parcelable[]) {
                            images = array;
                        }
                    }
                }

                // A null or empty array submits nothing.
                if (images != null && images.length != 0) {
                    ThreadPoolUtil.cachedPool.execute(new androidx.browser.trusted.d_2(25, activity, images));
                }
            } else if (captureType == 1) {
                // Any Throwable while reading or submitting source 1 images is swallowed, so the
                // result ends silently.
                try {
                    Parcelable[] images = null;
                    Bundle bundle = resultIntent.getExtras();
                    if (bundle != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Parcelable[] array = BundleCompat.getParcelableArray(bundle, "IMAGES", Parcelable.class);
                            if (array instanceof Parcelable[]) {
                                images = array;
                            }
                        } else {
                            Parcelable[] array = bundle.getParcelableArray("IMAGES");
                            if (array instanceof Parcelable[]) {
                                images = array;
                            }
                        }
                    }

                    if (images != null && images.length != 0) {
                        ThreadPoolUtil.cachedPool.execute(new androidx.browser.trusted.d_2(26, activity, images));
                    }
                } catch (Throwable ignored) {
                }
            }
        }

    }
}
