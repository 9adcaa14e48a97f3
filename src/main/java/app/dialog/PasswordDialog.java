/*
 * Builds its view by inflating a layout once and wraps it in a ViewBinding lambda. initViews then
 * looks views up by id in that root and fills them from the constructor's values. Cancelling is
 * routed to a DialogCancelListener tagged with mode.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cam.pdf.R;

import app.base.BaseDialog;
import preview.PdfActivityHolder;

/**
 * Shows a PDF's stored password and whether it is asked for on every opening; OK closes it.
 */
public final class PasswordDialog extends BaseDialog {
    /** The DialogCancelListener kind of this dialog. */
    public static final int mode = 3;

    public final String password;
    public final boolean requirePwd;
    public final PdfActivityHolder preview;

    public PasswordDialog(Context context, String password, boolean requirePwd, PdfActivityHolder preview) {
        super(context);
        this.password = password;
        this.requirePwd = requirePwd;
        this.preview = preview;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pwd_view, null, false);
        // ViewBinding has the single method getRoot, so the lambda just hands back the view
        // inflated above.
        return () -> view;
    }

    @Override
    public final void initViews() {
        View root = getBinding().getRoot();
        ((TextView) root.findViewById(R.id.tv_pwd)).setText(password);
        ((ImageView) root.findViewById(R.id.iv_check)).setSelected(requirePwd);
        // dismiss does not cancel, so the listener set next runs only when the dialog is
        // cancelled, for example with back.
        root.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        setOnCancelListener(new DialogCancelListener(this, mode));
    }
}
