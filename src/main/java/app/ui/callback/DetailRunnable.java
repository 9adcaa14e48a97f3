/*
 * Deferred UI step for the detail screen, run as a Runnable, for example posted with a delay by
 * DetailCallbacks. The mode selects the step: leaving selection mode, finishing the activity,
 * showing or dismissing the loading helper, sliding the tip banner away, setting sync status 3, or
 * syncing the more dialog with the page count.
 */
package app.ui.callback;

import android.view.View;

import com.renrafen.selvator.ui.detail.DetailActivity;
import com.cam.pdf.R;

import app.adapter2.PageGridAdapter;
import app.coroutines.DeviceUtils;
import databinding.ActivityDetailBinding;
import app.dialog.DetailMoreDialog;

public final class DetailRunnable implements Runnable {
    public final int mode;
    public final DetailActivity activity;

    public DetailRunnable(DetailActivity _act, int _mode) {
        mode = _mode;
        activity = _act;
    }

    @Override
    public final void run() {
        boolean flag = true;
        switch (mode) {
            case 0: {
                ((ActivityDetailBinding) activity.getBinding()).progressView.setVisibility(View.GONE);
                PageGridAdapter adapter = activity.adapter;
                if (adapter != null && adapter.selectionMode) {
                    ((ActivityDetailBinding) activity.getBinding()).titleText.setText(
                            activity.scannerInfo != null ? activity.scannerInfo.name : null);
                    ((ActivityDetailBinding) activity.getBinding()).selectBar.setVisibility(View.GONE);
                    ((ActivityDetailBinding) activity.getBinding())
                            .backIcon
                            .setImageResource(DeviceUtils.resolveThemeAttr(activity, R.attr.theme_back));
                    // Clearing the map and resetting selectionMode and cachedIndex to 0 returns
                    // the grid to normal, so a long press can enter selection mode again. The
                    // payload 2 repaint below drops the check marks.
                    adapter.selectedMap.clear();
                    adapter.selectionMode = false;
                    adapter.cachedIndex = 0;
                    activity.updateSubscriptionVisibility();
                    ((ActivityDetailBinding) activity.getBinding()).moreButton.setVisibility(View.VISIBLE);
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 2);
                    ((ActivityDetailBinding) activity.getBinding()).bottomMenu.setVisibility(View.VISIBLE);
                    activity.setActionsEnabled(true);
                }
                break;
            }
            // Modes 1 and 2 both finish the activity.
            case 1: {
                activity.finish();
                break;
            }
            case 2: {
                activity.finish();
                break;
            }
            // If the loading helper is null, modes 3, 6 and the default do nothing.
            case 3: {
                if (activity.loadingHelper != null) {
                    activity.loadingHelper.showLoading();
                }
                break;
            }
            // The slide-out animation is started on the tip layout just before it is set to GONE.
            case 4: {
                ((ActivityDetailBinding) activity.getBinding()).tipLayout.startAnimation(activity.slideOutTop);
                ((ActivityDetailBinding) activity.getBinding()).tipLayout.setVisibility(View.GONE);
                break;
            }
            case 5: {
                activity.updateSyncStatus(3);
                break;
            }
            case 6: {
                if (activity.loadingHelper != null) {
                    activity.loadingHelper.dismiss();
                }
                break;
            }
            case 7: {
                // Recomputes whether the document has more than one page and pushes the result
                // into an already built dialog. It then refreshes the selection count and the
                // subscription views.
                if (activity.pages.size() <= 1) {
                    flag = false;
                }
                DetailMoreDialog dialog = activity.moreDialog;
                if (dialog != null) {
                    dialog.hasMultiplePages = flag;
                }
                activity.updateSelectionCount();
                activity.updateSubscriptionVisibility();
                break;
            }
            default: {
                if (activity.loadingHelper != null) {
                    activity.loadingHelper.dismiss();
                }
                break;
            }
        }
    }

}
