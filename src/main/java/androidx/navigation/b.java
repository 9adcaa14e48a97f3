/*
 * Shares one click listener class across several screens and dialogs, with the id choosing what a
 * click does on the captured target. The actions are a drawer toggle, back press, closing dialogs
 * or screens, a password visibility toggle, and Drive sign-in or sign-out. Id 4 and any unlisted
 * id fall to the default branch and do nothing. Ids 5 and 9 share togglePassword, with two
 * different bindings.
 */
package androidx.navigation;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.restore.RestoreActivity;

import app.base.BaseActivity;
import app.databinding.ActivityEncryptBinding;
import app.databinding.PwdInputBinding;
import app.dialog.BuySuccessDialog;
import app.dialog.PwdInputDialog;
import app.pelterex.PelteRexResultFragment;
import gdrive.BackupController;

/**
 * The app's merged click listener: the id picks the action, run on the target it was made with.
 */
public final class b implements View.OnClickListener {

    /**
     * Its type depends on id: an activity, dialog, fragment or view binding, cast inside the
     * matching branch.
     */
    public final Object target;

    /**
     * Fixed at construction; picks the onClick branch.
     */
    public final int id;

    public b(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 1: {
                // Toolbar navigation icon of the main screen opens the drawer.
                MainActivity activity = (MainActivity) this.target;
                // The same icon closes the drawer if it is open and opens it otherwise.
                if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    activity.drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
            }
            case 2:
                ((BaseActivity) this.target).onBackPressed();
                return;
            case 3:
                ((BuySuccessDialog) this.target).dismiss();
                return;
            // The password dialog and the encrypt screen both expose an eye icon and a password
            // field, so they share the same toggle.
            case 5: {
                PwdInputBinding binding = (PwdInputBinding) this.target;
                togglePassword(binding.ivView, binding.etPwd);
                return;
            }
            case 6:
                ((PwdInputDialog) this.target).dismiss();
                return;
            case 7:
                ((PelteRexResultFragment) this.target).finishHostActivity();
                return;
            case 8:
                ((EncryptActivity) this.target).finish();
                return;
            case 9: {
                ActivityEncryptBinding binding = (ActivityEncryptBinding) this.target;
                togglePassword(binding.ivView, binding.etPwd);
                return;
            }
            case 10: {
                // The same view signs out when an account is present and signs in otherwise.
                RestoreActivity activity = (RestoreActivity) this.target;
                BackupController controller = BackupController.getInstance(activity);
                // Whether an account is signed in is checked at click time, so one view serves as
                // both the sign-in and sign-out control.
                if (controller.getGoogleSignInAccount() != null) {
                    controller.signOut(activity);
                } else {
                    controller.signIn(activity);
                }
                return;
            }
            default:
                return;
        }
    }

    /** The eye icon's selected state shows the password in plain text. */
    private static void togglePassword(ImageView eye, EditText field) {
        // The eye's selected state is the only record of visibility: flipping unselected to
        // selected shows plain text, and the next tap hides it again.
        boolean show = !eye.isSelected();
        eye.setSelected(show);
        field.setTransformationMethod(show
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor after the last character so typing continues at the end once the
        // transformation has changed.
        field.setSelection(field.getText().length());
    }
}
