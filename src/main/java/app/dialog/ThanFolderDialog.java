/*
 * Shows a card dialog with a description and two buttons: close, which only dismisses, and
 * goProView, which calls ScannerHelper.startGoVipActivity with the tag "detail_backup" and then
 * dismisses. createBinding looks up four views of the layout and fails with the name of the first
 * missing one. initViews reads the binding, hooks both buttons to onClick and picks one of two
 * description strings by sizeMode. onCreate sets the window width as a fixed fraction of the
 * screen width.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.databinding.ThanFolderDialogBinding;
import com.cam.pdf.R;
import scan.editor.ScannerHelper;

public final class ThanFolderDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set at construction: true shows the size description, false the level description.
     */
    public final boolean sizeMode;
    public TextView descView;

    public ThanFolderDialog(Context context, boolean sizeMode) {
        super(context);
        this.sizeMode = sizeMode;
        // Touches outside the card do not dismiss it; the buttons wired in initViews are the shown
        // ways to close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void initViews() {
        descView = ((ThanFolderDialogBinding) binding).tvDes;
        ((ThanFolderDialogBinding) binding).ivClose.setOnClickListener(this);
        ((ThanFolderDialogBinding) binding).goProView.setOnClickListener(this);

        if (sizeMode) {
            // The size description is a format string, filled here with the number 3.
            descView.setText(getContext().getString(R.string.than_folder_size_des, 3));
        } else {
            descView.setText(R.string.than_folder_level_des);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_than_folder_dialog, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int id = R.id.goProView;
        TextView goProView = ViewBindings.findChildViewById(view, R.id.goProView);
        if (goProView != null) {
            id = R.id.image;
            // The image view must exist for the layout check to pass, but it is not kept in the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.image) != null) {
                id = R.id.iv_close;
                ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
                if (ivClose != null) {
                    id = R.id.tv_des;
                    TextView tvDes = ViewBindings.findChildViewById(view, R.id.tv_des);
                    if (tvDes != null) {
                        return new ThanFolderDialogBinding((CardView) view, goProView, ivClose, tvDes);
                    }
                }
            }
        }
        // id holds the last view looked up, so the message names the first missing one; a missing
        // iv_close, for example, reports the resource name of iv_close.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goProView) {
            ScannerHelper.startGoVipActivity(getContext(), "detail_backup");
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision, because 328 / 360 alone would be 0;
        // a 1080-pixel screen gives 328 * 1080 / 360 = 984.
        params.width = 328 * BitmapUtilKt.getScreenWidth() / 360;
        getWindow().setAttributes(params);
    }

}
