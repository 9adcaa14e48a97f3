/*
 * Handles a boolean result in one of three ways, chosen by the index given at construction.
 * Indexes 0 and 1 act only when the result is true, opening the mode screen or a VIP screen. Any
 * other index ignores the result, refreshes the pro menu and logs an account click.
 */
package app.listener;

import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.ui.vip.VipActivity;

import app.tracking.codeless.Analytics;

import app.AppContextHolder;

import gdrive.BooleanCallback;

import scan.editor.ScannerHelper;

import vip.VipManager;

public final class NavigationCallback implements BooleanCallback
{
    public final MainActivity activity;
    public final int index;

    public NavigationCallback(MainActivity activity, int index)
    {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result)
    {
        int index = this.index;
        MainActivity activity = this.activity;

        switch (index)
        {
            case 0:
                if (result)
                {
                    // VIP users go straight to the mode screen; everyone else goes to the VIP
                    // screen with the source "nav_premium".
                    if (VipManager.isVip())
                    {
                        VipActivity.Companion.openModeScreen(activity);
                    }
                    else
                    {
                        ScannerHelper.startGoVipActivity(activity, "nav_premium");
                    }
                }

                return;
            case 1:
                if (result)
                {
                    ScannerHelper.startGoVipActivity(activity, "");
                }

                return;
            default:
                activity.updateProMenu();

                boolean isVip = VipManager.isVip();
                boolean isNew = com.bumptech.glide.c_2.F();

                // VIP takes precedence over the new-user check: if both are true the type is
                // "vip", and only when both are false is it "normal".
                Analytics.logEventWithParam(AppContextHolder.getContext(), "nav_account_click", "type", isVip ? "vip" : isNew ? "new" : "normal");

                return;
        }
    }
}
