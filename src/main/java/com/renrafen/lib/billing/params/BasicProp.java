/*
 * Fixed string keys under which purchase props store product, placement, price, currency and order
 * details; PropsImpl.with sets the first three.
 */
package com.renrafen.lib.billing.params;

/**
 * Keys of the purchase props.
 */
public final class BasicProp {
    public static final String productId = "product_id";
    public static final String productName = "product_name";
    public static final String placement = "placement";
    public static final String currency = "currency";
    public static final String price = "price";
    public static final String orderId = "order_id";

    private BasicProp() {
    }
}
