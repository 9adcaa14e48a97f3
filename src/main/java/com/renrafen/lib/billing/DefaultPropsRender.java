/*
 * Fills a Props object with order id, currency and price taken from Play Billing purchases, legacy
 * SkuDetails or ProductDetails. Each join creates a PropsImpl when given null and returns the
 * object it wrote to, so calls can be chained to accumulate fields. Prices arrive in micros and
 * are stored as float units.
 */
package com.renrafen.lib.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renrafen.lib.billing.params.BasicProp;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.PropsImpl;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class DefaultPropsRender implements PropsRender {

    private static final String TAG = "DefaultPropsRender";

    /**
     * Scans every pricing phase of every subscription offer and returns the one with the highest
     * micros price. The strict comparison keeps the earlier phase on ties, and starting from
     * Long.MIN_VALUE guarantees the first phase is taken. Returns null when there are no offers.
     * For phases priced 0 and 9990000, the 9990000 phase wins.
     */
    public ProductDetails.PricingPhase getSubscriptionMostPricedOfferPhase(ProductDetails skuDetails) {
        ProductDetails.PricingPhase mostPricedOfferPhase = null;
        List<ProductDetails.SubscriptionOfferDetails> offersDetails = skuDetails.getSubscriptionOfferDetails();
        if (offersDetails == null || offersDetails.isEmpty()) {
            return mostPricedOfferPhase;
        }
        long mostPricedOfferPhasePriceMicros = Long.MIN_VALUE;
        for (ProductDetails.SubscriptionOfferDetails offerDetails: offersDetails) {
            List<ProductDetails.PricingPhase> pricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
            for (ProductDetails.PricingPhase pricingPhase: pricingPhases) {
                if (pricingPhase.getPriceAmountMicros() > mostPricedOfferPhasePriceMicros) {
                    mostPricedOfferPhasePriceMicros = pricingPhase.getPriceAmountMicros();
                    mostPricedOfferPhase = pricingPhase;
                }
            }
        }
        return mostPricedOfferPhase;
    }



    @Override
    public Props join(@Nullable Props props, @Nullable List<Purchase> purchases) {
        if (props == null) {
            props = new PropsImpl();
        }
        Purchase purchase = null;
        if (purchases != null && !purchases.isEmpty()) {
            purchase = purchases.get(0);
        }
        // Three outcomes: no purchase gives an empty string, a purchase with an empty order id
        // gives null, and otherwise the real id is stored.
        String orderId = purchase != null? purchase.getOrderId(): "";
        if (purchase != null && TextUtils.isEmpty(orderId)) {
            orderId = null;
        }
        props.set(BasicProp.orderId, orderId);
        return props;
    }

    @Override
    public Props join(@Nullable Props props, @Nullable SkuDetails details) {
        if (props == null) {
            props = new PropsImpl();
        }
        String currency = "";
        float price = 0;
        if (details != null) {
            currency = details.getPriceCurrencyCode();
            // Dividing by 1000000f converts micros to units, e.g. 4990000 becomes 4.99.
            price = details.getPriceAmountMicros() / 1000000f;
        }

        props.set(BasicProp.currency, currency);
        props.set(BasicProp.price, price);
        return props;
    }

    @Override
    public Props join(@Nullable Props props, @Nullable ProductDetails product) {
        Log.d(TAG, String.format("join: product %s", product != null? product.toString(): ""));
        if (props == null) {
            props = new PropsImpl();
        }
        String currency = "";
        float price = 0;
        if (product != null) {
            String productType = product.getProductType();

            // Subscriptions report their most expensive phase, so a trial phase priced 0 is not
            // chosen over the paid one; product types other than subs and inapp leave currency
            // empty and price 0.
            if ("subs".equals(productType)) {
                ProductDetails.PricingPhase pricingPhase = getSubscriptionMostPricedOfferPhase(product);
                if (pricingPhase != null) {
                    currency = pricingPhase.getPriceCurrencyCode();
                    // price holds raw micros here; the single division when storing converts it
                    // for both branches.
                    price = pricingPhase.getPriceAmountMicros();
                }
            } else if ("inapp".equals(productType)) {
                ProductDetails.OneTimePurchaseOfferDetails prices = product.getOneTimePurchaseOfferDetails();
                if (prices != null) {
                    currency = prices.getPriceCurrencyCode();
                    price = prices.getPriceAmountMicros();
                }
            }
        }

        props.set(BasicProp.currency, currency);
        // Example: 2990000 micros is stored as 2.99; with no usable details, 0 stays 0.
        props.set(BasicProp.price, price / 1000000f);

        return props;
    }
}
