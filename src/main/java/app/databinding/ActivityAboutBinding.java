/*
 * Holds the about screen's views, so the screen reaches the version text, the delete-account entry
 * and the privacy and terms texts without lookups by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final AppCompatTextView tvDeleteAccount;

    @NonNull
    public final TextView tvPrivacyInfo;

    @NonNull
    public final TextView tvTermsOfUse;

    /**
     * Each view arrives already found; the constructor only stores it, and every field is
     * non-null.
     */
    public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersionTv,
            @NonNull AppCompatTextView tvDeleteAccount, @NonNull TextView tvPrivacyInfo,
            @NonNull TextView tvTermsOfUse) {
        this.rootView = rootView;
        this.appVersionTv = appVersionTv;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvPrivacyInfo = tvPrivacyInfo;
        this.tvTermsOfUse = tvTermsOfUse;
    }

    /**
     * The root is the outer ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
