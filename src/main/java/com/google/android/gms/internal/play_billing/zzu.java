package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Play Billing's immutable list helpers, merged into this app by the shrinker.
 */
public final class zzu {
    private zzu() {
    }

    /** An unmodifiable copy of items. */
    public static List zzj(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public static List zzk() {
        return Collections.emptyList();
    }
}
