/*
 * Turns billing-library price query results into the prices shown on the VIP purchase screen. Both
 * the newer product-details callback and the older SKU-details callback convert their entries into
 * ProductCompat pairs of product id and formatted price, then hand them to applyPrices.
 * applyPrices stores each known price on the activity and updates the matching views, then asks
 * the activity to refresh its price description text.
 */
package app.vip.ui;

import kotlin.collections.CollectionsKt;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import app.databinding.FileItemBinding;

import billing.compat.ProductCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ProductDetailsListener implements ISkuDetailsResponseListener, IProductDetailsResponseListener {

    public final GoVipActivity activity;

    public ProductDetailsListener(GoVipActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores prices only for the three product ids it knows, and entries with any other id are
     * skipped. updatePriceDesc runs after the loop even when the list is empty, so the description
     * is refreshed on every response.
     */
    public final void applyPrices(BillingResult billingResult, List productDetails) {
        c_2.n(billingResult, "billingResult");
        c_2.n(productDetails, "productDetails");
        d_2.j(null,
                "SkuDetails => code: " + billingResult.getResponseCode() + ", msg: " + billingResult.getDebugMessage() + ", size: "
                + productDetails.size(), 5);
        Iterator it = productDetails.iterator();
        while (it.hasNext()) {
            ProductCompat product = (ProductCompat) it.next();
            String price = product.price;
            switch (product.sku) {
                // No view is written here for the yearly price; it reaches the screen through the
                // activity's updateYearlyPrice.
                case "sub_1_year":
                    this.activity.yearlyPrice = price;
                    this.activity.updateYearlyPrice();
                    break;
                case "life_time_vip":
                    this.activity.lifetimePrice = price;
                    ((FileItemBinding) this.activity.getBinding()).tvLifetimePrice.setText(this.activity.lifetimePrice);
                    break;
                case "sub_1_month":
                    this.activity.monthlyPrice = price;
                    FileItemBinding binding = (FileItemBinding) this.activity.getBinding();
                    // The monthly price is placed inside the price_monthly string resource rather
                    // than set as it is.
                    String text = this.activity.getString(R.string.price_monthly, this.activity.monthlyPrice);
                    binding.tvMonthlyPrice.setText(text);
                    break;
            }
        }
        this.activity.updatePriceDesc();
        d_2.l("DEV", "SkuDetails: " + billingResult.getDebugMessage(), null);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List productDetailsList) {
        c_2.n(result, "billingResult");
        c_2.n(productDetailsList, "productDetails");
        // For a collection, collectionSizeOrDefault returns its size, so the ArrayList is sized
        // for one entry per product.
        int size = CollectionsKt.collectionSizeOrDefault(productDetailsList, 10);
        ArrayList arrayList = new ArrayList(size);
        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            c_2.n(productDetails, "<this>");
            // Stays empty when a product has no usable offer, so every product still yields an
            // entry.
            String price = "";
            if (c_2.e("subs", productDetails.getProductType())) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (!(offers == null || offers.isEmpty())) {
                    // Subscriptions show the price of their most expensive pricing phase
                    ProductDetails.PricingPhase highestPhase = null;
                    // Starting at Long.MIN_VALUE lets any phase win the first comparison, and the
                    // strict greater-than keeps the first phase seen when prices tie. For example,
                    // a free trial phase at 0 micros and a regular phase at 4990000 micros yield
                    // the regular phase's formatted price.
                    long highestPrice = Long.MIN_VALUE;
                    Iterator it2 = offers.iterator();
                    while (it2.hasNext()) {
                        Iterator it3 = ((ProductDetails.SubscriptionOfferDetails) it2.next()).getPricingPhases().getPricingPhaseList().iterator();
                        while (it3.hasNext()) {
                            ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) it3.next();
                            long priceMicros = phase.getPriceAmountMicros();
                            if (priceMicros > highestPrice) {
                                highestPrice = priceMicros;
                                highestPhase = phase;
                            }
                        }
                    }
                    // The assignment runs only when a phase was found, so with no phases the price
                    // stays empty; a null formatted price also becomes empty.
                    if (highestPhase != null && (price = highestPhase.getFormattedPrice()) == null) {
                        price = "";
                    }
                }
            } else {
                // Products of any type other than subs are read through their one-time purchase
                // offer, with the same empty-string fallback.
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
                if (oneTimeOffer != null && (price = oneTimeOffer.getFormattedPrice()) == null) {
                    price = "";
                }
            }
            String productId = productDetails.getProductId();
            c_2.m(productId, "productId");
            arrayList.add(new ProductCompat(productId, price));
        }
        applyPrices(result, arrayList);
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        c_2.n(result, "billingResult");
        // A null list is replaced by an empty one, so applyPrices still runs and the price
        // description is still refreshed.
        List list = EmptyList.INSTANCE;
        if (skuDetailsList != null) {
            int size = CollectionsKt.collectionSizeOrDefault(skuDetailsList, 10);
            ArrayList arrayList = new ArrayList(size);
            Iterator it = skuDetailsList.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                c_2.n(skuDetails, "<this>");
                // Absent fields give empty ids or prices rather than null.
                String sku = skuDetails.getSku();
                c_2.m(sku, "sku");
                String price = skuDetails.getPrice();
                c_2.m(price, "price");
                arrayList.add(new ProductCompat(sku, price));
            }
            list = arrayList;
        }
        applyPrices(result, list);
    }
}
