package app.vip.ui;

import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import app.databinding.FileItemBinding;

import billing.compat.ProductCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.m_2;

/**
 * Turns both the older SKU and the newer product details responses into ProductCompat entries, so
 * prices are applied in one place.
 */
public final class ProductDetailsListener implements ISkuDetailsResponseListener, IProductDetailsResponseListener {

    public final GoVipActivity activity;

    public ProductDetailsListener(GoVipActivity activity) {
        this.activity = activity;
    }

    /**
     * Ids other than the three known products are ignored. With duplicate ids the last entry's
     * price wins.
     */
    public final void applyPrices(j_2 billingResult, List productDetails) {
        c_2.n(billingResult, "billingResult");
        c_2.n(productDetails, "productDetails");
        d_2.j(null,
                "SkuDetails => code: " + billingResult.a + ", msg: " + billingResult.b + ", size: "
                + productDetails.size(), 5);
        Iterator it = productDetails.iterator();
        while (it.hasNext()) {
            ProductCompat product = (ProductCompat) it.next();
            String price = product.price;
            switch (product.productId) {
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
                    String text = this.activity.getString(R.string.price_monthly, this.activity.monthlyPrice);
                    binding.tvMonthlyPrice.setText(text);
                    break;
            }
        }
        // Called exactly once per response, even for an empty list.
        this.activity.onPricesLoaded();
        d_2.l("DEV", "SkuDetails: " + billingResult.b, null);
    }

    @Override
    public final void onProductDetailsResponse(j_2 result, List productDetailsList) {
        c_2.n(result, "billingResult");
        c_2.n(productDetailsList, "productDetails");
        int size = m_2.b1(productDetailsList);
        ArrayList arrayList = new ArrayList(size);
        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            r_2 productDetails = (r_2) it.next();
            c_2.n(productDetails, "<this>");
            String price = "";
            // Anything that is not "subs" is read as a one-time product.
            if (c_2.e("subs", productDetails.d)) {
                ArrayList offers = productDetails.h;
                if (!(offers == null || offers.isEmpty())) {
                    // Subscriptions show the price of their most expensive pricing phase
                    o_2 highestPhase = null;
                    // Starting at Long.MIN_VALUE lets any phase win, even a zero-priced one. For
                    // example, with a trial at 0 and a phase at 4990000 micros, the 4990000 phase
                    // is shown.
                    long highestPrice = Long.MIN_VALUE;
                    Iterator it2 = offers.iterator();
                    while (it2.hasNext()) {
                        Iterator it3 = ((q_2) it2.next()).b.b_2.iterator();
                        while (it3.hasNext()) {
                            o_2 phase = (o_2) it3.next();
                            long priceMicros = phase.b;
                            if (priceMicros > highestPrice) {
                                highestPrice = priceMicros;
                                highestPhase = phase;
                            }
                        }
                    }
                    // No offers, no phases or a null formatted price all leave the price as "".
                    if (highestPhase != null && (price = highestPhase.a) == null) {
                        price = "";
                    }
                }
            } else {
                n_2 oneTimeOffer = productDetails.a();
                // A missing one-time offer leaves the price as "".
                if (oneTimeOffer != null && (price = oneTimeOffer.a) == null) {
                    price = "";
                }
            }
            String productId = productDetails.c;
            c_2.m(productId, "productId");
            arrayList.add(new ProductCompat(productId, price));
        }
        applyPrices(result, arrayList);
    }

    @Override
    public final void onSkuDetailsResponse(j_2 result, List skuDetailsList) {
        c_2.n(result, "billingResult");
        List list = EmptyList.INSTANCE;
        // A null list is treated as empty, so applyPrices and onPricesLoaded still run.
        if (skuDetailsList != null) {
            int size = m_2.b1(skuDetailsList);
            ArrayList arrayList = new ArrayList(size);
            Iterator it = skuDetailsList.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                c_2.n(skuDetails, "<this>");
                // optString returns "" for a missing key, so absent fields give empty ids or
                // prices rather than null.
                String sku = skuDetails.b.optString("productId");
                c_2.m(sku, "sku");
                String price = skuDetails.b.optString("price");
                c_2.m(price, "price");
                arrayList.add(new ProductCompat(sku, price));
            }
            list = arrayList;
        }
        applyPrices(result, list);
    }
}
