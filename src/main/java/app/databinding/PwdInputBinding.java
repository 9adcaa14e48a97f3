/*
 * Holds fixed references to a password input card's views: the etPwd field, the ivView and ivCheck
 * images with the viewCheck view, and the tvOk, tvCancel and tvErrorTip texts. The constructor
 * copies each argument into its final field, and getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class PwdInputBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvErrorTip;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final View viewCheck;

    /**
     * Three TextView parameters sit side by side (tvCancel, tvErrorTip, tvOk), so passing them out
     * of order compiles and swaps those views.
     */
    public PwdInputBinding(@NonNull CardView rootView, @NonNull EditText etPwd,
            @NonNull ImageView ivCheck, @NonNull ImageView ivView, @NonNull TextView tvCancel,
            @NonNull TextView tvErrorTip, @NonNull TextView tvOk, @NonNull View viewCheck) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.ivCheck = ivCheck;
        this.ivView = ivView;
        this.tvCancel = tvCancel;
        this.tvErrorTip = tvErrorTip;
        this.tvOk = tvOk;
        this.viewCheck = viewCheck;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
