/*
 * Click handler for the detail screen, where mode picks the action. 0 goes back, 1 opens the
 * preview, 2 requests the camera permission, 3 shows the more-options dialog, 4 toggles select-all
 * in the page grid, and any other value prints the selected pages. State comes from the shared
 * DetailActivity, and analytics events are logged for preview, more, select-all and print.
 */
package app.ui.callback;

import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;

import scanresult.actions.ResultActionCallback;
import app.adapter2.GridPageAdapter;
import app.adapter2.PageGridAdapter;
import app.AppContextHolder;
import app.dialog.DetailMoreDialog;
import app.permission.PermissionManagerHolder;
import app.permission.PermissionRequestBuilder;
import app.print.PrintHelper;
import app.tracking.codeless.Analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Click listener class contains event functions of DetailActivity.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity _act, int _mode) {
        mode = _mode;
        activity = _act;
    }

    @Override
    public final void onClick(View v) {
        // flag starts true and is reused. In mode 3 it becomes whether the document has more than
        // one page. In the print branch it stays true only while nothing is selected.
        boolean flag = true;
        ArrayList rawPages = null;
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            case 1: {
                ScannerInfo info = activity.scannerInfo;
                if (info != null) {
                    PreviewActivity.sharedConfig.navigateByMode(activity, info);
                }

                Analytics.logEvent(AppContextHolder.getContext(), "detail_preview_click");
                break;
            }
            case 2: {
                // The shared permission manager is reset before a fresh camera request is built,
                // and the result goes to ResultActionCallback in mode 1.
                PermissionManagerHolder.manager.reset();
                PermissionRequestBuilder builder = new PermissionRequestBuilder(activity);
                builder.permissions = new String[]{"android.permission.CAMERA"};
                builder.requestCode = 0;
                builder.clearSkipFlag();
                builder.resultFlags = 0;
                builder.updateFlags(8);
                builder.updateFlags(16);
                builder.callback = new ResultActionCallback(activity, 1);
                builder.build().request();
                break;
            }

            case 3: {
                if (activity.pages.size() <= 1) {
                    flag = false;
                }

                // The dialog is built once and reused, so the page-count flag passed here applies
                // only at creation. DetailRunnable mode 7 later updates hasMultiplePages.
                if (activity.moreDialog == null) {
                    activity.moreDialog = new DetailMoreDialog(
                            activity, flag,
                            new DetailActivityHolder(activity));
                }
                DetailMoreDialog dialog = activity.moreDialog;
                if (dialog != null) {
                    dialog.show();
                }
                Analytics.logEvent(AppContextHolder.getContext(), "detail_more_click");
                break;
            }

            case 4: {
                PageGridAdapter pageAdapter = activity.adapter;
                if (pageAdapter != null) {
                    Analytics.logEvent(AppContextHolder.getContext(), "detail_select_all");
                    int currState = pageAdapter.countSelected();
                    int allItemCount = pageAdapter.getItemCount();
                    LinkedHashMap itemMap = pageAdapter.selectedMap;
                    // Toggles all or nothing. For example, with 5 pages and 3 selected, indices 0
                    // to 4 are all marked selected, while 5 of 5 clears the map. Both paths
                    // repaint every item with payload 2 and refresh the count.
                    if (currState == allItemCount) {
                        itemMap.clear();
                        pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 2);
                    } else {
                        int itemCount = pageAdapter.getItemCount();
                        for (int idx = 0; idx < itemCount; ++idx) {
                            itemMap.put(idx, true);
                        }
                        pageAdapter.notifyItemRangeChanged(0, itemCount, 2);
                    }

                    activity.updateSelectionCount();
                }

                break;
            }

            default: {
                Analytics.logEvent(AppContextHolder.getContext(), "detail_select_print");
                GridPageAdapter adapter = activity.adapter;
                if (adapter != null) {
                    rawPages = adapter.getSelectedItems();
                }

                // Printing goes ahead only with a non-empty selection; otherwise the click does
                // nothing beyond the analytics event.
                if (rawPages != null && !rawPages.isEmpty()) {
                    flag = false;
                }

                if (!flag) {
                    String printName = null;
                    if (activity.scannerInfo == null) {
                        printName = null;
                    } else {
                        printName = activity.scannerInfo.name;
                    }

                    // The document name labels the print job. It falls back to the current time in
                    // milliseconds when there is no document or no name.
                    if (printName == null) {
                        printName = String.valueOf(System.currentTimeMillis());
                    }

                    // Without scanner info, a default WatermarkInfo is built in place of the
                    // document's own.
                    PrintHelper.print(
                            activity, printName,
                            activity.scannerInfo == null ? new WatermarkInfo(0, 12, null, 40, false) : activity.scannerInfo.toWatermarkInfo(),
                            rawPages);
                }

                break;
            }
        }
    }
}
