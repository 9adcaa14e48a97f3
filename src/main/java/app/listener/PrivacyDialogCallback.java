/*
 * When the privacy dialog is dismissed, records in the "cam_pdf" preferences that the start page
 * has been seen and that the user is new. It then posts a LoginEvent and sets data collection
 * consent according to the privacy level.
 */
package app.listener;

import android.content.Context;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.MainActivity;
import com.renrafen.lib.statistical.privacy.PrivacyManager;

import app.base.BaseActivity;

import app.scanner.state.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class PrivacyDialogCallback implements PrivacyManager.IPrivacyDialogListener
{
    public final MainActivity activity;

    public PrivacyDialogCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismissed(int index, int type)
    {
        BaseActivity activity = this.activity;

        // The index and type arguments are ignored, so every dismissal writes the same flags.
        activity.context.getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).edit()
                .putBoolean("startpage_start_visible", false).apply();

        CamApplication.getInstance().getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).edit()
                .putBoolean("user_is_new", true).apply();

        final int LEVEL_INNER_USE = 2;

        EventBus.getDefault().post(new LoginEvent());

        // At level 2 or above, consent is set only if the user has not refused it; below 2, say at
        // level 1, it is set to true even after a refusal.
        if (PrivacyManager.getInstance().getPrivacyLevel(activity.context) >= LEVEL_INNER_USE)
        {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(activity.context))
            {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity.context, true);
            }
        }
        else
        {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity.context, true);
        }
    }

    @Override
    public void onShow()
    {
    }
}
