/*
 * Stores the billing service interface in PurchaseTracker.billingService when a bind to the
 * service completes. The interface is derived from the binder by
 * InAppPurchaseEventManager.asInterface using the Facebook SDK application context. The call runs
 * under CrashShieldHandler, so a disabled or throwing manager leaves null stored rather than
 * raising into the caller. A disconnect only checks its argument and leaves the stored value
 * unchanged.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.FacebookSdk;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.appevents.iap.InAppPurchaseEventManager;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Both arguments are checked before any state is read or written.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        AtomicBoolean atomicBoolean = PurchaseTracker.tracking;
        Context context = FacebookSdk.getApplicationContext();
        Object eventManager = InAppPurchaseEventManager.INSTANCE;
        boolean disabled = CrashShieldHandler.isObjectCrashing(InAppPurchaseEventManager.class);
        Object obj = null;
        // If CrashShieldHandler has disabled InAppPurchaseEventManager, no reflection runs and null is stored.
        if (!disabled) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                // Obtains the billing service interface from the binder through reflection.
                obj = InAppPurchaseEventManager.asInterface(context, service);
            } catch (Throwable th) {
                // A failed reflective call is passed to CrashShieldHandler, and billingService becomes
                // null.
                CrashShieldHandler.handleThrowable(th, InAppPurchaseEventManager.class);
            }
        }
        // Written on every connection, so a null result replaces any interface stored by an
        // earlier bind.
        PurchaseTracker.billingService = obj;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
    }
}
