/*
 * Billing listener that reacts only to the end of setup, by refreshing the pro menu of the
 * MainActivity given at construction; every other billing callback is left empty.
 */
package app.listener;

import com.renrafen.selvator.MainActivity;
import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;

import java.util.List;

public final class BillingCallback implements IBillingCallback
{
    public final MainActivity activity;

    public BillingCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBeginSetUp() {
    }

    @Override
    public void onSetUpFinished(boolean success, int statusCode)
    {
        // Runs whether setup succeeded or not, since neither success nor statusCode is checked.
        activity.updateProMenu();
    }

    @Override
    public void onPurchaseSuccess(CallBackInfo info) {
    }

    @Override
    public void onFirstQueryResponse(int statusCode, List testResults)
    {
    }

    @Override
    public void startPurchaseFlow(CallBackInfo info) {
    }

    @Override
    public void onPurchaseFailure(CallBackInfo info) {
    }

    @Override
    public void onRetrySetUp() {
    }
}
