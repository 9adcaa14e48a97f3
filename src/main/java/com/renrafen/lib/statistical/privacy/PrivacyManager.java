/*
 * Keeps, in one shared instance, the settings the privacy dialogs need: title, icon and the two
 * page addresses. It also keeps the stored answers in the "lib_privacy" preferences: the privacy
 * level, whether the notice was agreed, and the data-collection answer. Agreeing to the notice
 * sets only its own flag; the data-collection answer is written solely by
 * setUserAgreeAuthorizeDataCollection. init supplies the fallback context that prefs uses when a
 * caller passes null.
 */
package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * The privacy notice: shown once on first start until the user agrees, and the user's answer
 * about data collection. Everything is kept in the "lib_privacy" preferences.
 */
public final class PrivacyManager {

    private static final String PREFS = "lib_privacy";
    private static final String KEY_LEVEL = "privacy_level";
    private static final String KEY_AGREED_PRIVACY = "privacy_agreed";
    private static final String KEY_AGREE_COLLECTION = "agree_data_collection";
    private static final String KEY_REFUSED_COLLECTION = "refused_data_collection";

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    /**
     * Fallback used by prefs when a method gets a null context.
     */
    private Context mContext;
    private int mIconRes;
    private int mNameRes;
    private String mPrivacyUrl;
    private String mTermsUrl;

    /**
     * onShow when the dialog appears; onDismissed(index, level) when the user agreed, index 0 for
     * the agree button, level the configured privacy level.
     */
    public interface IPrivacyDialogListener {
        void onDismissed(int index, int type);

        void onShow();
    }

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public PrivacyManager init(Context context) {
        // The application context is preferred so this long-lived instance does not hold an
        // Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public PrivacyManager setIconRes(int iconRes) {
        mIconRes = iconRes;
        return this;
    }

    public PrivacyManager setNameRes(int nameRes) {
        mNameRes = nameRes;
        return this;
    }

    public PrivacyManager setPrivacyLevel(Context context, int level) {
        // apply writes in the background, while the in-memory preferences update at once, so a
        // following getPrivacyLevel already sees the new level.
        prefs(context).edit().putInt(KEY_LEVEL, level).apply();
        return this;
    }

    public int getPrivacyLevel(Context context) {
        // Returns 0 when no level was ever stored.
        return prefs(context).getInt(KEY_LEVEL, 0);
    }

    public PrivacyManager setPrivacyUrl(String url) {
        mPrivacyUrl = url;
        return this;
    }

    public PrivacyManager setTermsOfUse(String url) {
        mTermsUrl = url;
        return this;
    }

    public boolean isUserRefusedAuthorizeDataCollection(Context context) {
        // Both this flag and the agree flag read false before the user ever answers, which tells
        // "not asked yet" apart from a refusal.
        return prefs(context).getBoolean(KEY_REFUSED_COLLECTION, false);
    }

    public boolean isUserAgreeAuthorizeDataCollection(Context context) {
        return prefs(context).getBoolean(KEY_AGREE_COLLECTION, false);
    }

    public void setUserAgreeAuthorizeDataCollection(Context context, boolean agree) {
        // Both flags are written in one edit, so after any answer exactly one of them is true.
        prefs(context).edit()
                .putBoolean(KEY_AGREE_COLLECTION, agree)
                .putBoolean(KEY_REFUSED_COLLECTION, !agree)
                .apply();
    }

    /**
     * Shows the notice unless the user already agreed. Agreeing records it and calls the
     * listener; declining runs declineAction (the app closes its screen).
     */
    public void showPrivacyDialog(final Activity activity, final IPrivacyDialogListener listener,
            final Runnable declineAction) {
        // Nothing is shown for a null or finishing activity, and the listener is not called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SharedPreferences prefs = prefs(activity);
        // Once agreed, the notice never shows again; declining stores nothing, so the next call
        // shows it again.
        if (prefs.getBoolean(KEY_AGREED_PRIVACY, false)) {
            return;
        }
        StringBuilder message = new StringBuilder();
        // The message lists the privacy address, then the terms address on a new line when both
        // are set; it is empty when neither is.
        if (!TextUtils.isEmpty(mPrivacyUrl)) {
            message.append(mPrivacyUrl);
        }
        if (!TextUtils.isEmpty(mTermsUrl)) {
            message.append(message.length() > 0 ? "\n" : "").append(mTermsUrl);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(linked(message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The flag is stored before the listener runs, so the listener already sees
                    // the notice as agreed.
                    prefs.edit().putBoolean(KEY_AGREED_PRIVACY, true).apply();
                    dialog.dismiss();
                    if (listener != null) {
                        // Always index 0 for the agree button, with the level read from
                        // preferences, which is 0 if never set.
                        listener.onDismissed(0, getPrivacyLevel(activity));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Declining only dismisses and runs declineAction; the user's choice is not
                    // recorded.
                    dialog.dismiss();
                    if (declineAction != null) {
                        declineAction.run();
                    }
                });
        // 0 means "not set", so the dialog keeps no title or icon.
        if (mNameRes != 0) {
            builder.setTitle(mNameRes);
        }
        if (mIconRes != 0) {
            builder.setIcon(mIconRes);
        }
        AlertDialog dialog = builder.show();
        // Runs after show, because the message view can be found only once the dialog has been
        // shown.
        makeLinksClickable(dialog);
        if (listener != null) {
            // Called after the dialog is up, and not on the early returns above.
            listener.onShow();
        }
    }

    public void showDescOfPrivacyDialog(Activity activity, IPrivacyDialogListener listener) {
        showDesc(activity, mPrivacyUrl, listener);
    }

    public void showDescOfTermsDialog(Activity activity, IPrivacyDialogListener listener) {
        showDesc(activity, mTermsUrl, listener);
    }

    /** Opens the page in a browser; where none is installed, shows the address in a dialog. */
    private void showDesc(Activity activity, String url, final IPrivacyDialogListener listener) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // startActivity throws ActivityNotFoundException when no app handles the address,
            // which leads to the dialog fallback below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(linked(url))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
            if (mNameRes != 0) {
                builder.setTitle(mNameRes);
            }
            makeLinksClickable(builder.show());
        }
        // onShow runs both when a browser opened and when the fallback dialog appeared.
        if (listener != null) {
            listener.onShow();
        }
    }

    private static SpannableString linked(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // Marks web addresses in the text as link spans; other text stays plain.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }

    private static void makeLinksClickable(AlertDialog dialog) {
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            // Without a LinkMovementMethod the link spans are drawn but do not respond to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private SharedPreferences prefs(Context context) {
        // A null context falls back to the one stored by init.
        Context ctx = context != null ? context : mContext;
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
