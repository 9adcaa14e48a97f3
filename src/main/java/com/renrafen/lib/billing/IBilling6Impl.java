package com.renrafen.lib.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.w;
import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.drive2.CloudSyncManager;
import app.camera.ScanProcessor;
import productparams.CameraUseAdapter;
import productparams.EventLogger;
import queryparams.ParamsBuilder;
import queryparams.ParamsBuilderDefaults;

/**
 * Keeps the last fetched product details per type so a purchase can start without a fresh query;
 * subscriptions and in-app items are cached separately.
 */
public class IBilling6Impl implements IBilling6 {

    private static final String TAG = "IBilling6";

    private final List<ProductDetails> mSubSkuDetailsList = new ArrayList<>();
    private final List<ProductDetails> mInAppSkuDetailList = new ArrayList<>();

    private final BillingHost mBillingHost;

    public IBilling6Impl(BillingHost helper) {
        this.mBillingHost = helper;
    }

    /**
     * An empty id list skips that query. A missing client skips the subscription query but still
     * tries the in-app one, while a missing client there simply returns.
     */
    @Override
    public void queryProductDetailAsync(List<String> subIds, List<String> inAppIds){
        if (subIds.size()>0) {
            ParamsBuilder params = new ParamsBuilder((ParamsBuilderDefaults) null);
            List products = new ArrayList<>();
            for (String id : subIds) {
                w productBuilder = new w(0);
                productBuilder.a = id;
                productBuilder.b = "subs";
                products.add(productBuilder.a());
            }
            params.setProductList(products);
            BillingClient client = mBillingHost.getClient();
            if (client!=null) {
                client.queryProductDetailsAsync(new QueryProductDetailsParams(params),
                        new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                int responseCode = billingResult.a;
                                // A failed response leaves the previous cache untouched rather
                                // than emptying it.
                                if (responseCode != BillingClient.BillingResponseCode.OK)return;

                                // Clear then add replaces the whole cache, so an OK response with
                                // an empty list empties it.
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
                w productBuilder = new w(0);
                productBuilder.a = id;
                productBuilder.b = "inapp";
                products.add(productBuilder.a());
            }

            ParamsBuilder params =new ParamsBuilder((ParamsBuilderDefaults) null);
            params.setProductList(products);
            BillingClient client = mBillingHost.getClient();
            if (client==null)return;

            client.queryProductDetailsAsync(new QueryProductDetailsParams(params),
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                            int responseCode = billingResult.a;
                            if (responseCode != BillingClient.BillingResponseCode.OK)return;

                            mInAppSkuDetailList.clear();
                            mInAppSkuDetailList.addAll(productDetailsList);

                            Log.d(TAG, "获取应用内购买商品详情: size=" + productDetailsList.size());
                        }
                    });
        }
    }

    @Override
    public void queryProductDetailsAsync(final String id,final IProductDetailsResponseListener listener) {
        Log.d(TAG, "queryProductDetailsAsync: ");
        List<String> ids=new ArrayList<>();
        ids.add(id);
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        queryProductDetailsAsync(billingTypeById,ids,listener);
    }

    @Override
    public void queryProductDetailsAsync(final String itemType, final List<String> skuList,final IProductDetailsResponseListener listener) {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                List productList = new ArrayList<>(skuList.size());
                for (String s : skuList) {
                    w productBuilder = new w(0);
                    productBuilder.b = itemType;
                    productBuilder.a = s;
                    productList.add(productBuilder.a());
                }
                ParamsBuilder params =new ParamsBuilder((ParamsBuilderDefaults) null);
                params.setProductList(productList);
                BillingClient client = mBillingHost.getClient();
                // With no client the listener is never called.
                if (client==null)return;
                client.queryProductDetailsAsync(new QueryProductDetailsParams(params), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult responseCode, @NonNull List<ProductDetails> productDetailsList) {
                        // The result is passed on for any response code, so the listener must
                        // check it.
                        listener.onProductDetailsResponse(responseCode,productDetailsList);
                    }
                });
            }
        };
        mBillingHost.executeServiceRequest(runnable);
    }

    @Override
    public void initiatePurchaseFlow(final Activity activity,
                                     final String id, final int offerIndex,@NonNull Props props,
                                     IPurchaseResponseListener listener) {
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        // The listener and props are registered before the flow is scheduled, because results are
        // reported through the host.
        mBillingHost.setCurrentPurchase(listener,id,  billingTypeById,props);

        initiatePurchaseFlow(activity,id,offerIndex,null,billingTypeById);
        // This runs right after scheduling, not after the billing screen appears.
        mBillingHost.startPurchaseFlow(id);
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String id, String accountId, int offerIndex,
                                     @NonNull Props props, IPurchaseResponseListener listener) {
        String billingTypeById = mBillingHost.getBillingTypeById(id);
        mBillingHost.setCurrentPurchase(listener, id, billingTypeById,props);

        initiatePurchaseFlow(activity,id,offerIndex,accountId,billingTypeById);
        mBillingHost.startPurchaseFlow(id);
    }

    public void initiatePurchaseFlow(Activity activity, String id, int offerIndex,@Nullable String accountId,
                                     String type) {

        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                // A cache hit launches at once; a miss costs one extra query for this single id.
                ProductDetails skuDetailsFromCache = getSkuDetailsFromCache(type,id);
                if (skuDetailsFromCache!=null){
                    Log.d(TAG, "商品缓存不为空，直接启动");
                    launchBillingFlow(activity,skuDetailsFromCache,offerIndex,accountId);
                }else{
                    Log.d(TAG, "商品缓存为空,需要重新查询");
                    List list = new ArrayList<>();
                    w productBuilder = new w(0);
                    productBuilder.a = id;
                    productBuilder.b = type;
                    list.add(productBuilder.a());
                    ParamsBuilder productParams =new ParamsBuilder((ParamsBuilderDefaults) null);
                    productParams.setProductList(list);
                    QueryProductDetailsParams prams=new QueryProductDetailsParams(productParams);
                    BillingClient client = mBillingHost.getClient();
                    // With no client neither a launch nor a result is reported.
                    if (client==null)return;

                    client.queryProductDetailsAsync(prams,
                            new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                    if (billingResult.a== BillingClient.BillingResponseCode.OK){
                                        // OK with no matching product is turned into a failure
                                        // result so the caller still gets a callback.
                                        if (productDetailsList.size()>0){
                                            launchBillingFlow(activity,productDetailsList.get(0),offerIndex,accountId);
                                        }else{
                                            i_2 resultBuilder = BillingResult.a();
                                            resultBuilder.b = -4;   ///本地错误码
                                            resultBuilder.a = billingResult.b;
                                            BillingResult res = resultBuilder.a();
                                            mBillingHost.onPurchasesUpdated(res);
                                        }
                                    }else{
                                        // Any other response code is forwarded unchanged.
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
     * Returns the first cached entry whose c equals the id, or null for an empty cache, no match,
     * or a type other than "subs" or "inapp".
     */
    private ProductDetails getSkuDetailsFromCache(String type,String id) {
        if (Objects.equals(type,"subs")){
            if (mSubSkuDetailsList.size()==0) return null;
            for (ProductDetails s : mSubSkuDetailsList) {
                if (s.c.equals(id))return s;
            }
        }else if (Objects.equals(type,"inapp")){
            if (mInAppSkuDetailList.size()==0) return null;
            for (ProductDetails s : mInAppSkuDetailList) {
                if (s.c.equals(id))return  s;
            }
        }

        return null;
    }

    private void launchBillingFlow(final Activity activity, final ProductDetails productDetails,
            final int offerIndex,@Nullable String accountId) {

        // The host is told which product is about to be bought before the flow launches.
        mBillingHost.onProductQueried(productDetails);

        List offerDetails = productDetails.h;
        EventLogger productDetailsParams = new EventLogger((CameraUseAdapter) null);
        productDetailsParams.productDetails = productDetails;
        // This offer token is the default, kept when there is no offer list.
        if (productDetails.a()!=null)
            productDetailsParams.offerToken = productDetails.a().d;
        if (offerDetails != null && !offerDetails.isEmpty()) {
            // offerIndex must be within the offer list when it is non-empty; an out-of-range index
            // throws here.
            q_2 offerDetail = (q_2) offerDetails.get(offerIndex);
            if (offerDetail!=null){
                productDetailsParams.offerToken = offerDetail.a;
            }
        }
        CloudSyncManager builder = new CloudSyncManager();

        // The account id is applied only when supplied; the first purchase overload always passes
        // null.
        if (accountId!=null){
            builder.context=accountId;
        }

        List<f_2> paramsList = new ArrayList<>();
        // Both the product details and an offer token must be set by now; the messages name each
        // as required.
        zzm.zzc((ProductDetails) productDetailsParams.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc((String) productDetailsParams.offerToken, "offerToken is required for constructing ProductDetailsParams.");
        paramsList.add(new f_2(productDetailsParams));
        builder.queuedIds = new ArrayList<>(paramsList);
        ScanProcessor build = builder.buildFlowParams();

        BillingClient client = mBillingHost.getClient();
        // If the client has gone away by now, nothing is launched and no result is reported.
        if (client!=null)
            client.launchBillingFlow(activity, build);
    }
}
