// Stand-in for Google Play Billing (not served): the details of one product, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    /**
     * Reads only the id, the type and the offers, whereas the library's ProductDetails also gives
     * a name, title and description.
     */
    ProductDetails(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        productId = obj.optString("productId");
        productType = obj.optString("type");
        JSONObject oneTime = obj.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime != null ? new OneTimePurchaseOfferDetails(oneTime) : null;
        JSONArray offers = obj.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOffers = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOffers.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        } else {
            subscriptionOffers = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String offerToken;

        OneTimePurchaseOfferDetails(JSONObject obj) {
            formattedPrice = obj.optString("formattedPrice");
            priceAmountMicros = obj.optLong("priceAmountMicros");
            priceCurrencyCode = obj.optString("priceCurrencyCode");
            offerToken = obj.optString("offerIdToken");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        /**
         * Only the offer token and phases are read, whereas the library's offers also carry a base
         * plan id, offer id and offer tags.
         */
        SubscriptionOfferDetails(JSONObject obj) throws JSONException {
            offerToken = obj.optString("offerIdToken");
            pricingPhases = new PricingPhases(obj.optJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases = new ArrayList<>();

        PricingPhases(JSONArray array) throws JSONException {
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    phases.add(new PricingPhase(array.getJSONObject(i)));
                }
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        /**
         * Only the price fields are read, whereas the library's pricing phases also give the
         * billing period, cycle count and recurrence mode.
         */
        PricingPhase(JSONObject obj) {
            formattedPrice = obj.optString("formattedPrice");
            priceAmountMicros = obj.optLong("priceAmountMicros");
            priceCurrencyCode = obj.optString("priceCurrencyCode");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
