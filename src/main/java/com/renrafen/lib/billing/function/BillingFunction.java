/*
 * Describes one sellable function by its type, the function types bound to it, and two ordered SKU
 * lists, subscriptions and in-app, filled through chainable adders. getSkuIds builds a fresh list
 * with subscriptions first and in-app ids after, so changes to it leave the function untouched,
 * while the per-type getters return the live lists.
 */
package com.renrafen.lib.billing.function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A function the app sells (e.g. "vip") and the SKUs that unlock it. The function also counts as
 * supported when one of its bind functions is.
 */
public class BillingFunction {
    private final String functionType;
    private final String[] bindFunctions;
    private final List<String> subsSkuIds = new ArrayList<>();
    private final List<String> inAppSkuIds = new ArrayList<>();

    /**
     * With no bind functions given, the array is empty, not null.
     */
    public BillingFunction(String functionType, String... bindFunctions) {
        this.functionType = functionType;
        this.bindFunctions = bindFunctions;
    }

    /**
     * Duplicates are kept, so an id added twice appears twice in getSkuIds.
     */
    public BillingFunction addSubsSkuId(String skuId) {
        subsSkuIds.add(skuId);
        return this;
    }

    public BillingFunction addInAppSkuId(String skuId) {
        inAppSkuIds.add(skuId);
        return this;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String[] getBindFunctions() {
        return bindFunctions;
    }

    public List<String> getSubsSkuIds() {
        return subsSkuIds;
    }

    public List<String> getInAppSkuIds() {
        return inAppSkuIds;
    }

    public List<String> getSkuIds() {
        List<String> skuIds = new ArrayList<>(subsSkuIds);
        skuIds.addAll(inAppSkuIds);
        return skuIds;
    }

    @Override
    public String toString() {
        return "BillingFunction{" + functionType + ", subs=" + subsSkuIds + ", inapp=" + inAppSkuIds
                + ", bind=" + Arrays.toString(bindFunctions) + "}";
    }
}
