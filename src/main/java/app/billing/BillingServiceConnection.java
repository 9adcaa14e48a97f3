package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.FacebookSdk;

import com.bumptech.glide.c_2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On connect, stores the billing service interface in PurchaseTracker.billingService.
 */
public final class BillingServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        c_2.n(name, "name");
        c_2.n(service, "service");
        AtomicBoolean atomicBoolean = PurchaseTracker.tracking;
        Context context = FacebookSdk.getApplicationContext();
        HashMap methodCache = EditResultCallback.cache;
        boolean disabled = CrashShieldHandler.isObjectCrashing(EditResultCallback.class);
        Object obj = null;
        // If CrashShieldHandler has disabled EditResultCallback, no reflection runs and null is stored.
        if (!disabled) {
            try {
                c_2.n(context, "context");
                // Obtains the billing service interface from the binder through reflection.
                obj = EditResultCallback.invoker.invoke(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, new Object[]{service});
            } catch (Throwable th) {
                // A failed reflective call is passed to CrashShieldHandler, and billingService becomes
                // null.
                CrashShieldHandler.handleThrowable(th, EditResultCallback.class);
            }
        }
        // Always overwritten, even with null, so a failed reconnect clears an earlier service.
        PurchaseTracker.billingService = obj;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Disconnecting leaves billingService as it was.
        c_2.n(componentName, "name");
    }
}
