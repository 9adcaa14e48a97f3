/*
 * Wraps Play Billing product queries and purchase launches around a BillingHost, which supplies
 * the client, maps product ids to types, runs queued requests and receives purchase results.
 * queryProductDetailAsync fills two caches, one for subscriptions and one for in-app products, and
 * each successful response replaces its cache in full. initiatePurchaseFlow records the current
 * purchase with the host, then queues a request that launches from a cached product or first
 * queries that single product. A failed or empty query is reported through the host's
 * onPurchasesUpdated instead of launching.
 */
package com.renrafen.lib.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IBilling6Impl implements IBilling6 {

    private static final String TAG = "IBilling6";

    /**
     * Subscription details from the last successful "subs" query in queryProductDetailAsync;
     * getSkuDetailsFromCache reads it when a purchase is started.
     */
    private final List<ProductDetails> mSubSkuDetailsList = new ArrayList<>();
    /**
     * In-app details from the last successful "inapp" query, filled and read the same way as the
     * subscription cache.
     */
    private final List<ProductDetails> mInAppSkuDetailList = new ArrayList<>();

    /**
     * Every client access below goes through the host, and each step skips its work when getClient
     * returns null.
     */
    private final BillingHost mBillingHost;

    public IBilling6Impl(BillingHost helper) {
        this.mBillingHost = helper;
    }

    /**
     * Sends up to two independent queries, and an empty id list skips its query; for example
     * subIds ["a"] with empty inAppIds sends one "subs" query. Results reach only the caches, and
     * no caller is notified.
     */
    @Override
    public void queryProductDetailAsync(List<String> subIds, List<String> inAppIds){
        if (subIds.size()>0) {
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            List products = new ArrayList<>();
            for (String id : subIds) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
            }
            params.setProductList(products);
            BillingClient client = mBillingHost.getClient();
            if (client!=null) {
                client.queryProductDetailsAsync(params.build(),
                        new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                int responseCode = billingResult.getResponseCode();
                                // A failed response leaves the previous cache contents unchanged.
                                if (responseCode != BillingClient.BillingResponseCode.OK)return;

                                // Clearing before addAll makes the cache equal this response, so
                                // ids missing from the new result drop out of it.
                                mSubSkuDetailsList.clear();
                                mSubSkuDetailsList.addAll(productDetailsList);

                                Log.d(TAG, "获取订阅商品详情: size=" + productDetailsList.size());
                            }
                        });
            }
        }

        if (inAppIds.size()>0) {
            List products = new ArrayList<>();
            for (String id : inAppIds) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("inapp").build());
            }

            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            params.setProductList(products);
            BillingClient client = mBillingHost.getClient();
            if (client==null)return;

            client.queryProductDetailsAsync(params.build(),
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode != BillingClient.BillingResponseCode.OK)return;

                            mInAppSkuDetailList.clear();
                            mInAppSkuDetailList.addAll(productDetailsList);

                            Log.d(TAG, "获取应用内购买商品详情: size=" + productDetailsList.size());
                        }
                    });
        }
    }

    /**
     * Resolves the product type through the host and delegates to the list form with a one-element
     * list.
     */
    @Override
    public void queryProductDetailsAsync(final String id,final IProductDetailsResponseListener listener) {
        Log.d(TAG, "queryProductDetailsAsync: ");
        List<String> ids=new ArrayList<>();
        ids.add(id);
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        queryProductDetailsAsync(billingTypeById,ids,listener);
    }

    /**
     * The query is built inside a runnable passed to executeServiceRequest; the listener gets the
     * raw result whatever the response code, and the caches are not updated. If the client is null
     * when the runnable runs, the listener is never called.
     */
    @Override
    public void queryProductDetailsAsync(final String itemType, final List<String> skuList,final IProductDetailsResponseListener listener) {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                List productList = new ArrayList<>(skuList.size());
                for (String s : skuList) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(s).setProductType(itemType).build());
                }
                QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
                params.setProductList(productList);
                BillingClient client = mBillingHost.getClient();
                if (client==null)return;
                client.queryProductDetailsAsync(params.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult responseCode, @NonNull List<ProductDetails> productDetailsList) {
                        listener.onProductDetailsResponse(responseCode,productDetailsList);
                    }
                });
            }
        };
        mBillingHost.executeServiceRequest(runnable);
    }

    /**
     * The purchase is registered with the host before the launch is queued so the host holds the
     * listener, id, type and props when results arrive; no account id is passed.
     */
    @Override
    public void initiatePurchaseFlow(final Activity activity,
                                     final String id, final int offerIndex,@NonNull Props props,
                                     IPurchaseResponseListener listener) {
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        mBillingHost.setCurrentPurchase(listener,id,  billingTypeById,props);

        initiatePurchaseFlow(activity,id,offerIndex,null,billingTypeById);
        // This runs right after the request is handed to executeServiceRequest and does not wait
        // for the product query, which on a cache miss completes asynchronously.
        mBillingHost.startPurchaseFlow(id);
    }

    /**
     * Same order as the overload without an account id, but accountId is carried through to the
     * flow parameters.
     */
    @Override
    public void initiatePurchaseFlow(Activity activity, String id, String accountId, int offerIndex,
                                     @NonNull Props props, IPurchaseResponseListener listener) {
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        mBillingHost.setCurrentPurchase(listener, id, billingTypeById,props);

        initiatePurchaseFlow(activity,id,offerIndex,accountId,billingTypeById);
        mBillingHost.startPurchaseFlow(id);
    }

    /**
     * The type picks which cache is searched; a hit launches at once, and a miss queries only this
     * id and launches with the first product returned.
     */
    public void initiatePurchaseFlow(Activity activity, String id, int offerIndex,@Nullable String accountId,
                                     String type) {

        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                // For example, type "subs" with an id already loaded by queryProductDetailAsync
                // launches immediately, while an empty "inapp" cache forces a query.
                ProductDetails skuDetailsFromCache = getSkuDetailsFromCache(type,id);
                if (skuDetailsFromCache!=null){
                    Log.d(TAG, "商品缓存不为空，直接启动");
                    launchBillingFlow(activity,skuDetailsFromCache,offerIndex,accountId);
                }else{
                    Log.d(TAG, "商品缓存为空,需要重新查询");
                    List list = new ArrayList<>();
                    list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
                    QueryProductDetailsParams.Builder productParams = QueryProductDetailsParams.newBuilder();
                    productParams.setProductList(list);
                    QueryProductDetailsParams prams=productParams.build();
                    BillingClient client = mBillingHost.getClient();
                    // With no client the runnable ends here and the host is not notified.
                    if (client==null)return;

                    client.queryProductDetailsAsync(prams,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                    if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                                        // An OK response with an empty list, such as an id the
                                        // store does not return, is turned into a locally built
                                        // result that keeps the query's debug message.
                                        if (productDetailsList.size()>0){
                                            launchBillingFlow(activity,productDetailsList.get(0),offerIndex,accountId);
                                        }else{
                                            BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                                            resultBuilder.setResponseCode(-4);   ///本地错误码
                                            resultBuilder.setDebugMessage(billingResult.getDebugMessage());
                                            BillingResult res = resultBuilder.build();
                                            mBillingHost.onPurchasesUpdated(res);
                                        }
                                    }else{
                                        // Non-OK results go to the host unchanged, so the
                                        // registered purchase listener sees the store's own code.
                                        mBillingHost.onPurchasesUpdated(billingResult);
                                    }
                                }
                            });
                }
            }
        };
        mBillingHost.executeServiceRequest(purchaseFlowRequest);
    }

    /**
     * Returns the first cached entry whose product id equals the id, or null for an empty cache, no match,
     * or a type other than "subs" or "inapp".
     */
    private ProductDetails getSkuDetailsFromCache(String type,String id) {
        // Objects.equals accepts a null type, which matches neither branch and yields null.
        if (Objects.equals(type,"subs")){
            if (mSubSkuDetailsList.size()==0) return null;
            for (ProductDetails s : mSubSkuDetailsList) {
                if (s.getProductId().equals(id))return s;
            }
        }else if (Objects.equals(type,"inapp")){
            if (mInAppSkuDetailList.size()==0) return null;
            for (ProductDetails s : mInAppSkuDetailList) {
                if (s.getProductId().equals(id))return  s;
            }
        }

        return null;
    }

    /**
     * Tells the host which product was chosen, then builds flow parameters for exactly one
     * product. The one-time offer token is set first; when subscription offers exist, the offer at
     * offerIndex replaces it.
     */
    private void launchBillingFlow(final Activity activity, final ProductDetails productDetails,
            final int offerIndex,@Nullable String accountId) {

        mBillingHost.onProductQueried(productDetails);

        List offerDetails = productDetails.getSubscriptionOfferDetails();
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParams.setProductDetails(productDetails);
        if (productDetails.getOneTimePurchaseOfferDetails()!=null)
            productDetailsParams.setOfferToken(productDetails.getOneTimePurchaseOfferDetails().getOfferToken());
        if (offerDetails != null && !offerDetails.isEmpty()) {
            // offerIndex is used directly as a list index, so it must lie in 0..size-1; for
            // example 1 selects the second subscription offer, and an index past the end makes get
            // throw.
            ProductDetails.SubscriptionOfferDetails offerDetail = (ProductDetails.SubscriptionOfferDetails) offerDetails.get(offerIndex);
            if (offerDetail!=null){
                productDetailsParams.setOfferToken(offerDetail.getOfferToken());
            }
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        if (accountId!=null){
            builder.setObfuscatedAccountId(accountId);
        }

        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        // Both the product details and an offer token must be set by now; build() names each
        // as required.
        paramsList.add(productDetailsParams.build());
        builder.setProductDetailsParamsList(paramsList);
        BillingFlowParams build = builder.build();

        BillingClient client = mBillingHost.getClient();
        // Without a client nothing is launched, although onProductQueried has already been called.
        if (client!=null)
            client.launchBillingFlow(activity, build);
    }
}
