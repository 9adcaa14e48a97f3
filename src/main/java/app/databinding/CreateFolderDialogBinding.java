/*
 * Binds the create-folder dialog card: a name field, a clear icon, cancel and confirm texts, and a
 * title. inflate builds the layout without a parent, then checks each child before storing it, so
 * every field of a binding it returns is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

public final class CreateFolderDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final EditText folderNameInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView titleText;

    /**
     * Three of the arguments are TextViews, in the order cancel, confirm, title, so swapping two
     * of them still compiles.
     */
    public CreateFolderDialogBinding(@NonNull CardView rootView, @NonNull EditText folderNameInput,
            @NonNull ImageView clearIcon, @NonNull TextView cancelButton, @NonNull TextView confirmButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.folderNameInput = folderNameInput;
        this.clearIcon = clearIcon;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateFolderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no LayoutParams for the root, so the root's
        // layout_ width, height and margin attributes do not take effect until the view is added
        // somewhere.
        View rootView = inflater.inflate(R.layout.dialog_create_folder, null, false);
        // Each required child is checked in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing:
            // et_create_folder, iv_delete_all, tv_cancel, tv_ok, tv_title.
            id = R.id.et_create_folder;
            EditText etCreateFolder = ViewBindings.findChildViewById(rootView, id);
            if (etCreateFolder == null) {
                break missingId;
            }

            id = R.id.iv_delete_all;
            ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAll == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Layout ids map to fields as iv_delete_all to clearIcon, tv_ok to confirmButton and
            // tv_title to titleText. If the root is not a CardView, the cast throws
            // ClassCastException.
            return new CreateFolderDialogBinding((CardView) rootView, etCreateFolder, ivDeleteAll, tvCancel, tvOk,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
