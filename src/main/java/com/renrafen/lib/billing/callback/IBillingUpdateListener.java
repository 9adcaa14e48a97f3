package com.renrafen.lib.billing.callback;

/**
 * Registered with BillingManager.registerBillingUpdatesListener.
 */
public interface IBillingUpdateListener {
}
