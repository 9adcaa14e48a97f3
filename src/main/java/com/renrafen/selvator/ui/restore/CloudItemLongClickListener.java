/*
 * Handles long presses on the cloud file list and loads more of the current folder. A long press
 * on a real row starts selection mode at that position. loadScannerList reads the folder shown in
 * the path view and finds its cached ScannerListState in the view model's resultsByHash map by the
 * hash of its cloudFileId. It then submits a CloudTask for the next page on
 * ThreadPoolUtil.cachedPool.
 */
package com.renrafen.selvator.ui.restore;

import app.databinding.ActivityCloudListBinding;
import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.core.ThreadPoolUtil;

public final class CloudItemLongClickListener implements OnItemLongClickListener {
    public final CloudListActivity activity;

    public CloudItemLongClickListener(CloudListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean isPlaceholder;
        CloudListActivity cloudListActivity = this.activity;
        if (baseQuickAdapter instanceof CloudListAdapter) {
            CloudListAdapter cloudListAdapter = (CloudListAdapter) baseQuickAdapter;
            if (cloudListAdapter.data == cloudListAdapter.placeholderList) {
                isPlaceholder = true;
            } else {
                isPlaceholder = false;
            }
            // Long presses on the placeholder list, recognised by identity, are ignored, and so
            // are presses while the adapter is already in mode 1, so selection is not restarted
            // partway through.
            if (!isPlaceholder && cloudListAdapter.mode != 1) {
                cloudListActivity.enterSelectionMode(i);
            }
        }
    }

    /** Requests the next page of the currently selected scanner folder, if its list is cached. */
    public final void loadScannerList() {
        CloudListActivity cloudListActivity = this.activity;
        ScannerInfo currentScannerInfo = ((ActivityCloudListBinding) cloudListActivity.getBinding()).folderPathView.getCurrentScannerInfo();
        // Same key rule as the path-bar click: a null folder or a null cloudFileId gives 0.
        int hashCode = (currentScannerInfo != null ? currentScannerInfo.cloudFileId : null) != null ? currentScannerInfo.cloudFileId.hashCode() : 0;
        LinkedHashMap linkedHashMap = cloudListActivity.getViewModel().resultsByHash;
        Object cached = linkedHashMap.get(hashCode);
        ScannerListState scannerListState = (ScannerListState) cached;
        String nextPageToken;
        if (scannerListState != null) {
            nextPageToken = scannerListState.nextPageToken;
        } else {
            nextPageToken = null;
        }
        com.facebook.share.internal.d_2.j(cloudListActivity, "initView: " + nextPageToken, 4);
        // Without a cached state nothing is requested, so a folder must already have a page stored
        // before more can be loaded. The task gets the stored parent ids, the value 10 and the
        // stored nextPageToken, which may be null.
        if (scannerListState != null) {
            CloudViewModel viewModel = cloudListActivity.getViewModel();
            ThreadPoolUtil.cachedPool.execute(new CloudTask(viewModel, scannerListState.parentCloudId, scannerListState.parentId, 10, scannerListState.nextPageToken));
        }
    }
}
