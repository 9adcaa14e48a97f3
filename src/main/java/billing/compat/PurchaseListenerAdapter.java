/*
 * Forwards purchase success and failure events from the billing library to an optional
 * PurchaseResultListener, passing the codes and purchase list through unchanged. With no listener
 * set, both events are dropped.
 */
package billing.compat;

import com.renrafen.lib.billing.callback.IPurchaseResponseListener;

import java.util.List;

import app.vip.ui.PurchaseResultListener;

public final class PurchaseListenerAdapter implements IPurchaseResponseListener {
    /**
     * Chooses a branch in each callback; both the 0 branch and the default branch forward
     * identically, so this value does not change what reaches listener.
     */
    public final int type;
    public final PurchaseResultListener listener;

    public PurchaseListenerAdapter(PurchaseResultListener purchaseResultListener, int type) {
        this.type = type;
        this.listener = purchaseResultListener;
    }

    @Override
    public void onSuccess(int code, List list) {
        switch (type) {
            case 0:
                // The null check lets the adapter be built without a listener; events then end
                // here.
                if(listener != null) {
                    listener.onSuccess(code, list);
                }
                return;
            default:
                if(listener != null) {
                    listener.onSuccess(code, list);
                }
                return;
        }
    }

    @Override
    public void onFailure(int error, int subError) {
        switch (type) {
            case 0:
                if(listener != null) {
                    listener.onFailure(error, subError);
                }
                return;
            default:
                if(listener != null) {
                    listener.onFailure(error, subError);
                }
                return;
        }
    }
}
