// Stand-in for Google Play Billing (not served): connects at once and answers unpaid. No product
// is known and no purchase is owned; a purchase flow ends with SERVICE_UNAVAILABLE. Only test code
// (in this package) may fill the test* fields to make it answer as a store that sells and owns.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {

    /** Test-only: products the store knows. Production code never sets it. */
    static final List<ProductDetails> testProducts = new ArrayList<>();
    /** Test-only: owned purchases, answered to the "inapp" purchase query. */
    static final List<Purchase> testOwnedPurchases = new ArrayList<>();
    /** Test-only: when set, a purchase flow completes with this purchase. */
    static Purchase testPurchaseToComplete;

    private static final Set<String> SUPPORTED_FEATURES = new HashSet<>(Arrays.asList(
            FeatureType.SUBSCRIPTIONS, FeatureType.SUBSCRIPTIONS_UPDATE,
            FeatureType.PRICE_CHANGE_CONFIRMATION, FeatureType.IN_APP_MESSAGING,
            FeatureType.PRODUCT_DETAILS));

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private volatile boolean closed;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * No billing service is bound: setup succeeds at once unless the client was closed, and
     * onBillingServiceDisconnected is never called, whereas the library connects to the Play Store
     * service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result;
        if (closed) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed and can't be reused.");
        } else {
            connected = true;
            result = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        connected = false;
        closed = true;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        }
        return SUPPORTED_FEATURES.contains(feature) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Unsupported feature: " + feature);
    }

    /**
     * Products come only from testProducts rather than from the store, so with that list empty the
     * answer is OK while connected but holds no products.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : testProducts) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    /**
     * The answer is always an empty list, unlike the library, which queries the store.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, new ArrayList<SkuDetails>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = ProductType.INAPP.equals(params.getProductType())
                ? new ArrayList<>(testOwnedPurchases) : new ArrayList<Purchase>();
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /**
     * The history is always empty, unlike the library, which reads it from the store.
     */
    public void queryPurchaseHistoryAsync(String productType, final PurchaseHistoryResponseListener listener) {
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result, new ArrayList<PurchaseHistoryRecord>()));
    }

    /**
     * No purchase screen is shown. A set testPurchaseToComplete is added to testOwnedPurchases and
     * reported as bought, and without one the flow fails with SERVICE_UNAVAILABLE.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = testPurchaseToComplete;
        if (connected && purchase != null) {
            testOwnedPurchases.add(purchase);
            final BillingResult ok = result(BillingResponseCode.OK, "");
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(ok, new ArrayList<>(Arrays.asList(purchase))));
            return ok;
        }
        final BillingResult failed = connected
                ? result(BillingResponseCode.SERVICE_UNAVAILABLE, "Google Play Billing is not available here.")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(failed, null));
        return failed;
    }

    /**
     * Only the connection state decides the result, and no purchase is marked as acknowledged.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * The purchase stays in testOwnedPurchases, unlike the library, where consuming removes it
     * from what is owned.
     */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = connectedResult();
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /**
     * Nothing is shown, and the listener hears NO_ACTION_NEEDED even when the client is not
     * connected.
     */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, final InAppMessageResponseListener listener) {
        final BillingResult result = connectedResult();
        if (listener != null) {
            mainHandler.post(() -> listener.onInAppMessageResponse(
                    new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        }
        return result;
    }

    private BillingResult connectedResult() {
        return connected ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
        public static final String PRICE_CHANGE_CONFIRMATION = "priceChangeConfirmation";
        public static final String IN_APP_MESSAGING = "bbb";
        public static final String PRODUCT_DETAILS = "fff";

        private FeatureType() {
        }
    }
}
