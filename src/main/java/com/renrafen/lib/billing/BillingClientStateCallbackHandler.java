/*
 * Fans billing connection events out to any number of registered BillingClientStateListener
 * objects, and can itself be handed to a billing client as its one state listener. Registrations
 * and removals take the write lock. Each event takes a snapshot copy under the read lock and then
 * calls listeners outside any lock, so a listener may register or unregister others while being
 * notified without disturbing the loop.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BillingClientStateCallbackHandler implements BillingClientStateListener {

    private final List<BillingClientStateListener> mBillingClientStateListeners;
    private final ReadWriteLock mBillingClientStateListenerLock = new ReentrantReadWriteLock();


    public BillingClientStateCallbackHandler() {
        mBillingClientStateListeners = new ArrayList<>();
    }

    /**
     * Returns a copy, so callers iterating it neither see nor cause concurrent changes to the live
     * list.
     */
    public List<BillingClientStateListener> getBillingClientStateListeners() {
        List<BillingClientStateListener> result;
        mBillingClientStateListenerLock.readLock().lock();
        result = new ArrayList<>(mBillingClientStateListeners);
        mBillingClientStateListenerLock.readLock().unlock();

        return result;
    }

    @Override
    public void onBillingServiceDisconnected() {
        List<BillingClientStateListener> stateListeners = getBillingClientStateListeners();

        for (BillingClientStateListener listener : stateListeners) {
            // register does not reject null, so a null entry can exist and is skipped here.
            if(listener != null){
                listener.onBillingServiceDisconnected();
            }
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        List<BillingClientStateListener> stateListeners = getBillingClientStateListeners();

        for (BillingClientStateListener listener : stateListeners) {
            if(listener != null){
                listener.onBillingSetupFinished(billingResult);
            }
        }
    }

    /**
     * Duplicate registrations are ignored via contains, so a listener registered twice is still
     * notified once per event.
     */
    public void registerBillingClientStateListener(final BillingClientStateListener listener) {

        mBillingClientStateListenerLock.writeLock().lock();
        if (!mBillingClientStateListeners.contains(listener)) {
            mBillingClientStateListeners.add(listener);
        }
        mBillingClientStateListenerLock.writeLock().unlock();
    }

    public void unregisterBillingClientStateListener(final BillingClientStateListener listener){
        mBillingClientStateListenerLock.writeLock().lock();
        // Removing a listener that was never registered is a no-op.
        mBillingClientStateListeners.remove(listener);

        mBillingClientStateListenerLock.writeLock().unlock();
    }
}
