/*
 * Holds fixed references to the views of a navigation drawer header. These are an avatar image and
 * user email text, the about, feedback, privacy, user agreement, login and premium rows, the pro
 * badge images and title, and a theme switch. The constructor copies each argument into its final
 * field, and getRoot returns the LinearLayout passed first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class NavHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final LinearLayout drawerAboutParent;

    @NonNull
    public final LinearLayout drawerFeedbackParent;

    @NonNull
    public final LinearLayout drawerPrivacyParent;

    @NonNull
    public final LinearLayout drawerUserAgreementParent;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final LinearLayout loginParent;

    @NonNull
    public final LinearLayout premiumParent;

    @NonNull
    public final ImageView proTagIv;

    @NonNull
    public final SwitchCompat swTheme;

    @NonNull
    public final TextView proTitle;

    @NonNull
    public final TextView userEmailTv;

    /**
     * Parameters run in the same order as the fields. Six LinearLayout and three ImageView
     * arguments share types, so a swap compiles without error and binds the wrong view.
     */
    public NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
            @NonNull LinearLayout drawerAboutParent, @NonNull LinearLayout drawerFeedbackParent,
            @NonNull LinearLayout drawerPrivacyParent,
            @NonNull LinearLayout drawerUserAgreementParent, @NonNull ImageView ivPro,
            @NonNull LinearLayout loginParent, @NonNull LinearLayout premiumParent,
            @NonNull ImageView proTagIv, @NonNull SwitchCompat swTheme, @NonNull TextView proTitle,
            @NonNull TextView userEmailTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.drawerAboutParent = drawerAboutParent;
        this.drawerFeedbackParent = drawerFeedbackParent;
        this.drawerPrivacyParent = drawerPrivacyParent;
        this.drawerUserAgreementParent = drawerUserAgreementParent;
        this.ivPro = ivPro;
        this.loginParent = loginParent;
        this.premiumParent = premiumParent;
        this.proTagIv = proTagIv;
        this.swTheme = swTheme;
        this.proTitle = proTitle;
        this.userEmailTv = userEmailTv;
    }

    /**
     * Returns rootView, the first constructor argument, not any of the drawer rows.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
