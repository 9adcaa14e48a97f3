package com.renrafen.lib.billing.params;

import android.os.Bundle;

/**
 * Named values that travel with a purchase (see BasicProp for the keys).
 */
public interface Props {
    Props set(String key, Object value);

    Object get(String key);

    Props copy();

    void clearAll();

    Bundle toBundle();
}
