package com.renrafen.lib.billing;

import android.content.Context;
import android.util.Log;

/**
 * Reads another app's billing state (same signer) by loading that app's BillingDb through its
 * own class loader, for when it offers no billing content provider.
 */
public class BillingHelper {

    private static final String TAG = "BillingHelper";

    public static boolean isFunctionSupported(Context context, String pkgName, String function) {
        try {
            Context other = context.createPackageContext(pkgName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Class<?> dbClass = other.getClassLoader().loadClass(BillingDb.class.getName());
            Object db = dbClass.getConstructor(Context.class).newInstance(other);
            return (Boolean) dbClass.getMethod("isFunctionSpport", String.class).invoke(db, function);
        } catch (Exception e) {
            Log.d(TAG, "isFunctionSupported: " + pkgName + " " + e);
            return false;
        }
    }
}
