package app.billing;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds the in-app billing service interface stored by BillingServiceConnection. */
public final class PurchaseTracker {
    public static final AtomicBoolean tracking = new AtomicBoolean(false);
    public static volatile Object billingService;
}
