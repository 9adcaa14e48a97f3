package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;

import app.permission.LoadingHelper;
import listener.ProcessingListener;

/**
 * List steps of HomeListFragment, picked by kind. Kind 0 reloads the shown folder through the view
 * model (its list LiveData redraws); kind 1 reloads it on the calling (pool) thread and then ends
 * select mode; kind 3 and 8 switch the header after entering or
 * leaving a folder; 5 and 6 after going back to the root (5 while moving, 6 otherwise); 7 shows
 * the progress dialog; 10 ends select mode; the other kinds redraw the list from itemList.
 */
public final class HomeListTask implements Runnable {
    public final int kind;
    public final HomeListFragment fragment;

    public HomeListTask(int kind, HomeListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ScannerInfo folder = fragment.currentFolder;
                fragment.getViewModel().refreshAsync(folder != null ? folder.scannerId : null);
                return;
            case 1:
                fragment.reloadFolder(fragment.currentFolder);
                fragment.mainHandler.post(new HomeListTask(10, fragment));
                return;
            case 3:
            case 8:
                if (fragment.isRootFolder) {
                    fragment.updateHomeBar(4, 1);
                } else {
                    fragment.updateHomeBar(1, 4);
                }
                return;
            case 5:
                fragment.updateHomeBar(1, 3);
                return;
            case 6:
                fragment.updateHomeBar(4, 1);
                return;
            case 7:
                if (fragment.getActivity() != null) {
                    LoadingHelper helper = new LoadingHelper(fragment.mainHandler, fragment.requireActivity(), (ProcessingListener) null);
                    fragment.pendingHelper = helper;
                    helper.showLoading();
                }
                return;
            case 10:
                fragment.enterNormalMode();
                return;
            default:
                fragment.mAdapter.notifyDataSetChanged();
                fragment.updateEmptyTip();
        }
    }
}
