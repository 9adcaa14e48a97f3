package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;

import app.room.SharedInstances;

/**
 * Saves a cached record that has just taken new values, then redraws its row on the main thread
 * (ScannerInfoTask 8 redraws it only when it is in the shown folder).
 */
public final class InfoUpdateTask implements Runnable {
    public final HomeListFragment fragment;
    public final ScannerInfo source;
    public final ScannerInfo cached;
    public final int kind;

    public InfoUpdateTask(HomeListFragment fragment, ScannerInfo source, ScannerInfo cached, int kind) {
        this.fragment = fragment;
        this.source = source;
        this.cached = cached;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SharedInstances.instance.update(cached);
        fragment.mainHandler.post(new ScannerInfoTask(fragment, cached, 8));
    }
}
