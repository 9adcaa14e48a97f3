/*
 * Dispatches item clicks on the cloud list screen by the type given at construction: type 0 serves
 * the folder path bar and any other value serves the file list. For a path click it trims the path
 * at the tapped entry, looks up that folder's cached page in the view model's resultsByHash map by
 * the hash of its cloudFileId, and puts that page into the activity's cloudAdapter. For a file
 * click it either starts selection mode or, when the adapter's mode is 1, flips that row's entry
 * in the adapter's selections map.
 */
package com.renrafen.selvator.ui.restore;

import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.adapter.FolderPathAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import text.MessageFormatter;

/**
 * Item clicks of the cloud list screen: type 0 handles the folder path bar,
 * any other type handles the cloud file list.
 */
public final class CloudItemClickListener implements OnItemClickListener {
    /**
     * Chooses the branch in onItemClick and never changes, so the path bar and the file list each
     * need their own instance.
     */
    public final int type;
    public final CloudListActivity activity;

    public CloudItemClickListener(CloudListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean isPlaceholder;
        int type = this.type;
        CloudListActivity cloudListActivity = this.activity;
        switch (type) {
            case 0:
                // Clicks are ignored when enableClick is off or the adapter is not a
                // FolderPathAdapter.
                if (baseQuickAdapter instanceof FolderPathAdapter && ((FolderPathAdapter) baseQuickAdapter).enableClick) {
                    FolderPathAdapter folderPathAdapter = (FolderPathAdapter) baseQuickAdapter;
                    ScannerInfo scannerInfo = (ScannerInfo) folderPathAdapter.getItem(i);
                    ScannerInfo currentInfo = folderPathAdapter.currentInfo;
                    com.facebook.share.internal.d_2.j(cloudListActivity,
                            MessageFormatter.concat("initView: ", currentInfo != null ? currentInfo.name : null, ", ",
                                    scannerInfo != null ? scannerInfo.name : null), 4);
                    // Tapping the entry that is already current does nothing; the comparison is by
                    // reference, so only the same object counts as current.
                    if (folderPathAdapter.currentInfo != scannerInfo) {
                        folderPathAdapter.removeFrom(i);
                        // A null entry or a null cloudFileId gives key 0, so all such folders
                        // share one cache slot, as does any folder whose id happens to hash to 0;
                        // the int is boxed to an Integer key for the map lookup.
                        int hashCode = (scannerInfo != null ? scannerInfo.cloudFileId : null) != null ? scannerInfo.cloudFileId.hashCode() : 0;
                        LinkedHashMap linkedHashMap = cloudListActivity.getViewModel().resultsByHash;
                        Object cached = linkedHashMap.get(hashCode);
                        ScannerListState scannerListState = (ScannerListState) cached;
                        // Show the already loaded content of the chosen folder
                        if (scannerListState != null) {
                            CloudListAdapter cloudListAdapter = cloudListActivity.cloudAdapter;
                            cloudListAdapter.replaceData(scannerListState.scannerInfos);
                        }
                        // Runs even on a cache miss, in which case the file list keeps showing the
                        // previous folder's items.
                        cloudListActivity.updateFolderPathVisibility();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (baseQuickAdapter instanceof CloudListAdapter) {
                    CloudListAdapter cloudListAdapter2 = (CloudListAdapter) baseQuickAdapter;
                    // The placeholder list is recognised by identity, not by its contents, and
                    // while it is shown clicks do nothing, so placeholder rows can never be
                    // selected.
                    if (cloudListAdapter2.data == cloudListAdapter2.placeholderList) {
                        isPlaceholder = true;
                    } else {
                        isPlaceholder = false;
                    }
                    if (!isPlaceholder) {
                        ScannerInfo item = cloudListAdapter2.getItem(i);
                        int mode = cloudListAdapter2.mode;
                        // Any mode other than 1 counts as browsing: the click switches to
                        // selection mode and passes the clicked position along.
                        if (mode != 1) {
                            cloudListActivity.enterSelectionMode(i);
                            return;
                        }
                        // Selection mode: toggle the clicked position
                        LinkedHashMap selections = cloudListAdapter2.selections;
                        boolean selected = com.bumptech.glide.c_2.e(selections.get(i), Boolean.TRUE);
                        // The flipped flag is stored under the position as a boxed Integer key,
                        // which is the key type the toolbar's take action reads back.
                        selections.put(i, Boolean.valueOf(!selected));
                        // Passes 1 as the change payload, and updateSelectionText then refreshes
                        // the activity's selection text after the map has changed.
                        cloudListAdapter2.notifyItemChanged(i, 1);
                        cloudListActivity.updateSelectionText();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
