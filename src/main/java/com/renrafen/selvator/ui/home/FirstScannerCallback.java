package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;

import java.util.List;

/**
 * Owner of the home "more" menu: gives the menu its fragment and the item the menu acts on.
 */
public final class FirstScannerCallback {
    public final HomeListFragment fragment;

    public FirstScannerCallback(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The first selected item, or null when nothing is selected.
     */
    public final ScannerInfo getFirstScanner() {
        List<ScannerInfo> selected = fragment.mAdapter.getSelectedItems();
        return selected.isEmpty() ? null : selected.get(0);
    }
}
