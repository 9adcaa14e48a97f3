/*
 * Handles the outcome of one purchase started from the VIP screen, keeping the product id for
 * logging and for the report call at the end of each branch. Failure shows a short toast and
 * reports false; success broadcasts a PurchaseSuccessEvent, shows a success dialog and reports
 * true.
 */
package app.vip.ui;

import android.widget.Toast;

import app.dialog.BuySuccessDialog;
import app.scanner.state.PurchaseSuccessEvent;

import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import org.greenrobot.eventbus.EventBus;
import text.MessageFormatter;

import java.util.List;

public final class PurchaseResultListener implements IPurchaseResponseListener {

    public final GoVipActivity activity;
    public final String productId;

    public PurchaseResultListener(GoVipActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void onFailure(int resultCode, int errorCode) {
        d_2.j(null, MessageFormatter.concat("Purchase onFailure => resultCode: ", resultCode, ", ", errorCode), 5);
        Toast.makeText(this.activity, R.string.purchase_fail, Toast.LENGTH_SHORT).show();
        d_2.l("DEV", "buy fail: " + resultCode + " " + this.productId, null);
        d_2.M(this.activity, this.activity.fromSource, this.productId, false);
    }

    @Override
    public final void onSuccess(int resultCode, List list) {
        d_2.j(null,
                "Purchase onSuccess => resultCode: " + resultCode + ", size: "
                + String.valueOf(list != null ? Integer.valueOf(list.size()) : null), 5);
        // Posted on the default EventBus so that subscribers elsewhere in the app can react to the
        // new purchase.
        EventBus.getDefault().post(new PurchaseSuccessEvent());
        BuySuccessDialog dialog = new BuySuccessDialog(this.activity);
        // Dismissing the dialog finishes the activity, so the purchase screen closes only after
        // the user leaves the dialog.
        dialog.setOnDismissListener(new FinishOnDismissListener(this.activity));
        dialog.show();
        d_2.M(this.activity, this.activity.fromSource, this.productId, true);
    }
}
