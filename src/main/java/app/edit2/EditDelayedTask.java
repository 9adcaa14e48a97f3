/*
 * Runs one of several deferred actions on a CompleteEditActivity, chosen by the step number fixed
 * at construction, once the task is posted as a Runnable. EditMenuClickListener, for example,
 * posts step 2 to a main-thread Handler with a 500 ms delay. Steps 0 and 2 finish the activity.
 * Step 1 pushes the activity's page list into its result adapter and scrolls to the current
 * position. Step 3 shows a toast, and step 4 or any other value dismisses the activity's loading
 * helper if one is set. Fields are read only when the task runs, so it sees the activity as it is
 * then, not as it was when posted.
 */
package app.edit2;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.cam.pdf.R;

import app.adapter2.ScanPageAdapter;
import app.permission.LoadingHelper;

import java.util.ArrayList;

public final class EditDelayedTask implements Runnable {
    /**
     * Selects the branch in run; any value above 4 falls into the default branch, which acts
     * exactly like step 4.
     */
    public final int step;
    public final CompleteEditActivity activity;

    public EditDelayedTask(CompleteEditActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                ScanPageAdapter scanPageAdapter = activity.resultAdapter;
                if (scanPageAdapter == null) {
                    com.bumptech.glide.c_2.e0("mResultAdapter");
                    throw null;
                }
                ArrayList<CropImageInfo> list = activity.images;
                com.bumptech.glide.c_2.n(list, "list");
                // The adapter's data field now refers to the activity's own list object, so later
                // changes to activity.images are seen by the adapter; the whole list is then
                // redrawn rather than updated per item.
                scanPageAdapter.data = list;
                scanPageAdapter.notifyDataSetChanged();
                LinearLayoutManager linearLayoutManager = activity.layoutManager;
                if (linearLayoutManager != null) {
                    // Jumps without animation to the index in activity.position, which the click
                    // handlers and the scroll listener keep current.
                    linearLayoutManager.scrollToPosition(activity.position);
                    return;
                } else {
                    com.bumptech.glide.c_2.e0("layoutManager");
                    throw null;
                }
            }
            case 2: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                activity.finish();
                return;
            }
            case 3: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Toast.makeText(activity, R.string.mark_removed_successfuly, Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                com.bumptech.glide.c_2.n(activity, "this$0");
                LoadingHelper loadingHelper = activity.contentObserver;
                // When no loading helper was created, this step does nothing.
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                    return;
                }
                return;
            }
            default: {
                com.bumptech.glide.c_2.n(activity, "this$0");
                LoadingHelper loadingHelper2 = activity.contentObserver;
                if (loadingHelper2 != null) {
                    loadingHelper2.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
