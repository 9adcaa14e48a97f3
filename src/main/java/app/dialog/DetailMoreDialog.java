/*
 * Shows a more-actions sheet for a document's detail screen with rename, mark and select rows.
 * createBinding inflates dialog_detail_more and stores the three rows in fields, and bindListeners
 * sends their clicks to onClick. show hides the select row when the document has one page. onClick
 * dismisses the sheet, logs an analytics event, then opens a rename InputDialog, starts sign-in
 * for the mark flow, or enters page selection.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;

import app.AppContextHolder;
import app.tracking.codeless.Analytics;
import app.ui.callback.DetailActivityHolder;
import app.ui.callback.DetailCallbacks;
import app.ui.callback.RenameDialogCallback;

/**
 * More menu of the page grid: rename the document, add the anti-copy mark (sign-in, then VIP),
 * and select pages. Selecting is offered only while the document has more than one page.
 */
public final class DetailMoreDialog extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Not final and read in show(), so the select row reflects its value at the moment the sheet
     * is shown.
     */
    public boolean hasMultiplePages;
    public final DetailActivityHolder holder;
    public LinearLayout renameLayout;
    public LinearLayout markLayout;
    public LinearLayout selectLayout;

    public DetailMoreDialog(DetailActivity activity, boolean hasMultiplePages, DetailActivityHolder holder) {
        super(activity);
        this.hasMultiplePages = hasMultiplePages;
        this.holder = holder;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail_more, null, false);
        // id is advanced before each lookup, so when a row is missing it still holds that row's id
        // and the exception names it; a missing mark_layout, for example, reports mark_layout's
        // resource name.
        int id = R.id.rename_layout;
        renameLayout = ViewBindings.findChildViewById(view, id);
        if (renameLayout != null) {
            id = R.id.mark_layout;
            markLayout = ViewBindings.findChildViewById(view, id);
            if (markLayout != null) {
                id = R.id.select_layout;
                selectLayout = ViewBindings.findChildViewById(view, id);
                if (selectLayout != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // A lambda serves as the ViewBinding; its getRoot returns the inflated
                    // ConstraintLayout.
                    return () -> root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void bindListeners() {
        // The row fields are set by createBinding, which must have run first or these calls fail
        // on null.
        renameLayout.setOnClickListener(this);
        markLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
    }

    @Override
    public final void show() {
        super.show();
        // selectLayout stays null until createBinding has run, so the check avoids a null
        // dereference.
        if (selectLayout != null) {
            selectLayout.setVisibility(hasMultiplePages ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        DetailActivity activity = holder.activity;
        ScannerInfo info = activity.scannerInfo;
        // Dismisses before branching, so the sheet closes even when rename stops on a null
        // scannerInfo.
        dismiss();
        if (v == renameLayout) {
            if (info == null) {
                return;
            }
            Analytics.logEvent(AppContextHolder.getContext(), "detail_more_rename");
            // The rename dialog starts with the document's current name.
            InputDialog dialog = new InputDialog(activity, info.name, 1);
            dialog.listener = new RenameDialogCallback(info, activity, 0);
            dialog.show();
        } else if (v == markLayout) {
            Analytics.logEvent(AppContextHolder.getContext(), "detail_more_mark");
            // The mark flow first goes through sign-in, tagged "file_anti", with a DetailCallbacks
            // of kind 1.
            DriveAuthActivity.startSignIn(activity, "file_anti", new DetailCallbacks(activity, 1));
        } else if (v == selectLayout) {
            Analytics.logEvent(AppContextHolder.getContext(), "detail_more_select");
            activity.enterSelectionMode(-1);
        }
    }
}
