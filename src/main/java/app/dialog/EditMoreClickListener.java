/*
 * Carries out the action behind one entry of the edit screen's "more" menu, chosen by the index
 * the menu assigned when wiring its rows. Each entry reads the current page from the
 * CompleteEditActivity reachable through the dialog's presenter, then closes the menu whether the
 * action ran or not. The four editing entries reopen the editor on a different tool. Delete hands
 * off to a confirmation dialog, print and share act on the single image at the activity's
 * position, and save is gated behind a storage permission request.
 */
package app.dialog;

import android.view.View;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.edit.NewEditActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.cam.pdf.R;

import app.adapter2.ScanPageAdapter;
import app.core.DocumentExportHelper;
import app.core.BitmapUtilKt;
import app.coroutines.DeviceUtils;
import app.edit2.ActivityHolder;
import app.edit2.EditDialogCallback;
import app.edit2.EditSaveAction;
import app.print.PrintHelper;
import app.tracking.codeless.Analytics;
import app.AppContextHolder;

public final class EditMoreClickListener implements View.OnClickListener {
    // Index of the "more" menu entry this listener handles
    public final int n;
    public final EditMoreDialog dialog;

    public EditMoreClickListener(EditMoreDialog dialog, int n) {
        this.n = n;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.n;
        EditMoreDialog dialog = this.dialog;
        // Indexes match EditMoreDialog.initViews: 0 rescan, 1 brightness, 2 filter, 3 crop, 4
        // delete, 5 print, 6 share, and any other value save.
        switch (n) {
            case 0: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_rescan");
                CompleteEditActivity activity = presenter.activity;
                ScannerInfo scannerInfo = activity.scannerInfo;
                // With no ScannerInfo loaded the editor is not opened, yet the event is still
                // logged and the menu still closes.
                if (scannerInfo != null) {
                    int defaultId = NewEditActivity.initialState;
                    // The second argument equals the menu index, so entries 0 to 3 pass 0 to 3 to
                    // the same openEditor call.
                    AppContextHolder.openEditor(activity.position, 0, activity, scannerInfo);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_brightness");
                CompleteEditActivity activity = presenter.activity;
                ScannerInfo scannerInfo = activity.scannerInfo;
                if (scannerInfo != null) {
                    int defaultId = NewEditActivity.initialState;
                    AppContextHolder.openEditor(activity.position, 1, activity, scannerInfo);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_filter");
                CompleteEditActivity activity = presenter.activity;
                ScannerInfo scannerInfo = activity.scannerInfo;
                if (scannerInfo != null) {
                    int defaultId = NewEditActivity.initialState;
                    AppContextHolder.openEditor(activity.position, 2, activity, scannerInfo);
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_crop");
                CompleteEditActivity activity = presenter.activity;
                ScannerInfo scannerInfo = activity.scannerInfo;
                if (scannerInfo != null) {
                    int defaultId = NewEditActivity.initialState;
                    AppContextHolder.openEditor(activity.position, 3, activity, scannerInfo);
                }
                dialog.dismiss();
                return;
            }
            case 4: {
                // Unlike the other entries, delete logs no analytics event; it only asks for
                // confirmation first.
                CompleteEditActivity activity = dialog.presenter.activity;
                int position = activity.position;
                ScanPageAdapter adapter = activity.resultAdapter;
                String tip = activity.getString(R.string.delete_img_tip);
                ExitConfirmDialog confirmDialog = new ExitConfirmDialog(activity, tip);
                // The page position and adapter are captured now, so the callback acts on the page
                // that was current when the menu was tapped.
                confirmDialog.controller = new EditDialogCallback(position, activity, adapter);
                confirmDialog.show();
                // The menu closes at once; the confirmation dialog it opened lives on
                // independently.
                dialog.dismiss();
                return;
            }
            case 5: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_print");
                CompleteEditActivity activity = presenter.activity;
                ScannerInfo scannerInfo = activity.scannerInfo;
                // Guards the list lookup below: with 3 images, position 3 or -1 shows the error
                // toast instead of throwing IndexOutOfBoundsException. Without ScannerInfo neither
                // branch runs and nothing is printed.
                if (scannerInfo != null && (activity.position >= activity.images.size() || activity.position < 0)) {
                    BitmapUtilKt.showToastRes(R.string.unknown_error);
                } else if (scannerInfo != null) {
                    String name = scannerInfo.name;
                    // A document without a name is printed under the current time in milliseconds,
                    // e.g. "1700000000000".
                    PrintHelper.print(activity, name == null ? String.valueOf(System.currentTimeMillis()) : name,
                            scannerInfo.toWatermarkInfo(),
                            kotlin.collections.CollectionsKt.listOf(activity.images.get(activity.position)));
                }
                dialog.dismiss();
                return;
            }
            case 6: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_share");
                CompleteEditActivity activity = presenter.activity;
                // Only a position within 0 to images.size() - 1 is exported; the ScannerInfo may
                // be passed through as null here.
                if (activity.position < activity.images.size() && activity.position >= 0) {
                    DocumentExportHelper.saveScannedPages(activity, activity.scannerInfo,
                            kotlin.collections.CollectionsKt.listOf(activity.images.get(activity.position)),
                            activity.cropListener, activity.markListener, activity.filterListener);
                } else {
                    com.facebook.share.internal.d_2.l(presenter, "share: ", new RuntimeException("current pos invalid"));
                    // An invalid position is reported both to the log call above and to the user
                    // as an unknown error.
                    BitmapUtilKt.showToastRes(R.string.unknown_error);
                }
                dialog.dismiss();
                return;
            }
            default: {
                ActivityHolder presenter = dialog.presenter;
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_save");
                CompleteEditActivity activity = presenter.activity;
                // Saving waits on the storage permission with request code 29, and EditSaveAction
                // is handed over to run later; the menu closes without waiting for the result.
                DeviceUtils.requestStoragePermission(activity, 29, new EditSaveAction(activity, presenter));
                dialog.dismiss();
                return;
            }
        }
    }
}
