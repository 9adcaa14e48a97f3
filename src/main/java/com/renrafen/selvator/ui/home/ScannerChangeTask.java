/*
 * Applies a change to one ScannerInfo, or asks the user how to redo a conversion, depending on
 * action. With action 0 it keeps ScannerListViewModel.idByHash in step with the new cloud id of
 * sourceInfo. It then writes targetInfo to the database and posts a row refresh for targetInfo to
 * mainHandler when that item is shown in the current folder. Any other action opens a
 * TripleChoiceDialog whose RedoConvertCallback receives both items and the fragment.
 */
package com.renrafen.selvator.ui.home;

import androidx.fragment.app.FragmentActivity;

import com.renrafen.selvator.bean.ScannerInfo;

import java.util.Map;

import app.dialog.TripleChoiceDialog;
import app.room.SharedInstances;

public final class ScannerChangeTask implements Runnable {
    public final int action;
    public final HomeListFragment fragment;
    public final ScannerInfo sourceInfo;
    public final ScannerInfo targetInfo;

    public ScannerChangeTask(HomeListFragment homeListFragment, ScannerInfo scannerInfo, ScannerInfo scannerInfo2, int i) {
        this.action = i;
        this.fragment = homeListFragment;
        this.sourceInfo = scannerInfo;
        this.targetInfo = scannerInfo2;
    }

    @Override
    public final void run() {
        int i = this.action;
        ScannerInfo scannerInfo = this.targetInfo;
        HomeListFragment homeListFragment = this.fragment;
        ScannerInfo scannerInfo2 = this.sourceInfo;
        if (i == 0) {
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            com.bumptech.glide.c_2.n(scannerInfo2, "$changed");
            com.bumptech.glide.c_2.n(scannerInfo, "$it");
            ScannerListViewModel viewModel = homeListFragment.getViewModel();
            viewModel.getClass();
            Number number = scannerInfo2.scannerId;
            // Without a scannerId, or with no cached entry in infoById, the index is left alone,
            // but targetInfo is still saved below.
            if (number != null) {
                long longValue = number.longValue();
                ScannerInfo scannerInfo3 = (ScannerInfo) ScannerListViewModel.infoById.get(Long.valueOf(longValue));
                if (scannerInfo3 != null) {
                    // Keep the cloud-id index in step with the changed item.
                    String str2 = scannerInfo3.cloudFileId;
                    String str = scannerInfo2.cloudFileId;
                    Map map = ScannerListViewModel.idByHash;
                    // The cases compare the old id (cached copy) with the new id (sourceInfo). A
                    // null new id drops the old key, a different new id drops the old key and maps
                    // the new one, and an equal id just rewrites the same key. For example, old a
                    // and new b remove the hash of a and map the hash of b to the scannerId.
                    if (str == null) {
                        if (str2 != null) {
                            map.remove(Integer.valueOf(str2.hashCode()));
                        }
                    } else {
                        if (str2 != null && !str2.equals(str)) {
                            map.remove(Integer.valueOf(str2.hashCode()));
                        }
                        map.put(Integer.valueOf(str.hashCode()), Long.valueOf(longValue));
                    }
                }
            }
            // It is targetInfo, not sourceInfo, that is written to the database and looked up in
            // the adapter.
            SharedInstances.scannerInfoDao.update(scannerInfo);
            Long l = scannerInfo2.parentFolderId;
            ScannerInfo currentFolder = homeListFragment.currentFolder;
            if (com.bumptech.glide.c_2.e(l, currentFolder != null ? currentFolder.scannerId : null)) {
                int findPosition = homeListFragment.mAdapter.findPosition(scannerInfo);
                // findPosition returns -1 when targetInfo has no row, and then nothing is posted;
                // otherwise a HomeUpdateTask for that position goes to mainHandler.
                if (findPosition != -1) {
                    homeListFragment.mainHandler.post(new HomeUpdateTask(homeListFragment, findPosition, 1));
                }
            }
        } else {
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            com.bumptech.glide.c_2.n(scannerInfo2, "$anchor");
            FragmentActivity context = homeListFragment.hostActivity;
            com.bumptech.glide.c_2.m(context, "mContext");
            new TripleChoiceDialog(context, new RedoConvertCallback(scannerInfo2, scannerInfo, homeListFragment)).show();
        }
    }
}
