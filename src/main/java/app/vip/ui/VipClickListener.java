/*
 * Click handler for the VIP status screen: action 0 opens the Play Store subscription page through
 * BillingManager, and any other id behaves like the back button.
 */
package app.vip.ui;

import android.view.View;

import com.renrafen.selvator.ui.vip.VipActivity;
import com.renrafen.lib.billing.BillingManager;

public final class VipClickListener implements View.OnClickListener {

    public final int actionId;
    public final VipActivity activity;

    public VipClickListener(VipActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                BillingManager.getInstance().openPlayStoreSubscriptions(this.activity);
                break;
            default:
                this.activity.onBackPressed();
        }
    }
}
