/*
 * A map-backed Props whose methods all lock on the instance, so calls from different threads do
 * not interleave. Insertion order is kept, which fixes the order of toString and toBundle, and
 * copy gives an independent shallow copy.
 */
package com.renrafen.lib.billing.params;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropsImpl implements Props {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Props for a purchase of productId, named productName, started from placement. */
    public static Props with(String productId, String productName, String placement) {
        return new PropsImpl()
                .set(BasicProp.productId, productId)
                .set(BasicProp.productName, productName)
                .set(BasicProp.placement, placement);
    }

    @Override
    public synchronized Props set(String key, Object value) {
        // Setting a key that already exists replaces its value but keeps its first position; a
        // null value is stored as well.
        values.put(key, value);
        return this;
    }

    @Override
    public synchronized Object get(String key) {
        return values.get(key);
    }

    @Override
    public synchronized Props copy() {
        PropsImpl copy = new PropsImpl();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public synchronized void clearAll() {
        values.clear();
    }

    @Override
    public synchronized Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Floats keep their type, and every other non-null value becomes a string, so an
            // Integer 5 arrives as "5"; null entries are dropped.
            if (value instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float) value);
            } else if (value != null) {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }

    @Override
    public synchronized String toString() {
        return "Props" + values;
    }
}
