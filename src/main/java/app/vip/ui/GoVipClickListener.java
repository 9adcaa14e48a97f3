/*
 * Shared click handler for the VIP purchase screen: actionId picks the behaviour, which is closing
 * the activity, choosing a plan through its selectedPlan field, or buying the product that field
 * points to.
 */
package app.vip.ui;

import android.view.View;

import com.renrafen.selvator.ui.vip.GoVipActivity;

public final class GoVipClickListener implements View.OnClickListener {

    // Tells which view of the screen this listener is bound to
    public final int actionId;
    public final GoVipActivity activity;

    public GoVipClickListener(GoVipActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 1 to 3 only record a plan index and refresh the plan views; id 1 maps to plan 0 and
        // also refreshes the yearly price, id 2 to plan 2 and id 3 to plan 1.
        switch (actionId) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                this.activity.selectedPlan = 0;
                this.activity.updatePlanSelection();
                this.activity.updateYearlyPrice();
                break;
            case 2:
                this.activity.selectedPlan = 2;
                this.activity.updatePlanSelection();
                break;
            case 3:
                this.activity.selectedPlan = 1;
                this.activity.updatePlanSelection();
                break;
            default:
                // Buy the product of the currently selected plan
                int selectedPlan = this.activity.selectedPlan;
                // Plan 0 buys sub_1_year, plan 1 life_time_vip and plan 2 sub_1_month; any other
                // index starts no purchase.
                if (selectedPlan == 0) {
                    this.activity.purchase("sub_1_year", "Monthly paid VIP");
                } else if (selectedPlan == 1) {
                    this.activity.purchase("life_time_vip", "Life-time VIP service");
                } else if (selectedPlan == 2) {
                    this.activity.purchase("sub_1_month", "Annual plan VIP");
                }
        }
    }
}
