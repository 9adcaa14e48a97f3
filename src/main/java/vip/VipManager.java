package vip;

import com.renrafen.lib.billing.BillingManager;
import com.renrafen.lib.billing.BillingManagerImpl;
import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;

import java.util.List;

/**
 * The purchase check for the paid features, and the paywall's product query. A user is VIP once
 * the "vip" function (sub_1_year, sub_1_month or life_time_vip, set up in CamApplication) is
 * bought.
 */
public final class VipManager {
    private VipManager() {
    }

    public static boolean isVip() {
        return BillingManager.getInstance().isFunctionSupport("vip");
    }

    /**
     * Queries the prices of productIds ("subs" or "inapp"): through product details where Play
     * Billing supports them, else through the older SKU details.
     */
    public static <T extends ISkuDetailsResponseListener & IProductDetailsResponseListener> void queryProductDetails(
            String productType, List<String> productIds, T listener) {
        BillingManager manager = BillingManager.getInstance();
        if (manager.isProductDetailsSupported()) {
            ((BillingManagerImpl) manager).queryProductDetailsAsync(productType, productIds, listener);
        } else {
            manager.querySkuDetailsAsync(productType, productIds, listener);
        }
    }
}
