/*
 * Wraps one ScannerInfo with the view type that ScannerAdapter maps to a layout: 1 for
 * item_home_file, 2 for item_home_folder.
 */
package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;

import listitem.ViewTypeItem;

public final class HomeItem implements ViewTypeItem {
    public final ScannerInfo scannerInfo;
    public final int viewType;

    public HomeItem(int i, ScannerInfo scannerInfo2) {
        this.viewType = i;
        this.scannerInfo = scannerInfo2;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
