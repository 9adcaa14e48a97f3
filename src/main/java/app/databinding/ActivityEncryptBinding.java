/*
 * Bundles one screen's root ConstraintLayout with seven child views: an EditText named etPwd, a
 * MaterialCardView, a TextView button, a name label and three image views. Unlike the result
 * bindings it has no alias fields, so each view has exactly one name. Fields are set only in the
 * constructor, and getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ActivityEncryptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btEncrypt;

    @NonNull
    public final MaterialCardView cardPdf;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivPdf;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final TextView tvName;

    /**
     * No validation happens here. ivPdf and ivView are adjacent ImageView parameters, so their
     * order at the call site alone decides which field receives which view.
     */
    public ActivityEncryptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btEncrypt,
            @NonNull MaterialCardView cardPdf, @NonNull EditText etPwd,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivPdf,
            @NonNull ImageView ivView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btEncrypt = btEncrypt;
        this.cardPdf = cardPdf;
        this.etPwd = etPwd;
        this.ivBack = ivBack;
        this.ivPdf = ivPdf;
        this.ivView = ivView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
