/*
 * Runs one of eleven small jobs for a single ScannerInfo in HomeListFragment, chosen by action.
 * Cases 0, 1 and the default change the database and the view model's data, then refresh the list.
 * Cases 2 and 3 reload a folder and post case 7 or 6 of this same class to mainHandler to redraw
 * the adapter, empty tip and path bar; case 5 starts a backup, case 9 deletes, and cases 4 and 8
 * only update adapter rows. The default case finishes a restore begun by RestoreTask by consuming
 * the extraInfos entry that task parked and registering the result in the static maps under
 * viewModel.lock.
 */
package com.renrafen.selvator.ui.home;

import android.os.Handler;

import com.renrafen.selvator.backup.service.BackupService;
import com.renrafen.selvator.bean.ScannerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.databinding.FolderBrowserBinding;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;

import java.util.ArrayList;
import java.util.List;

public final class ScannerInfoTask implements Runnable {
    public final int action;
    public final ScannerInfo scannerInfo;
    public final HomeListFragment fragment;

    /**
     * Both constructors store the same three fields; they differ only in parameter order.
     */
    public ScannerInfoTask(ScannerInfo scannerInfo, HomeListFragment homeListFragment, int i) {
        this.action = i;
        this.scannerInfo = scannerInfo;
        this.fragment = homeListFragment;
    }

    public ScannerInfoTask(HomeListFragment homeListFragment, ScannerInfo scannerInfo, int i) {
        this.action = i;
        this.fragment = homeListFragment;
        this.scannerInfo = scannerInfo;
    }

    @Override
    public final void run() {
        int i = this.action;
        ScannerInfo scannerInfo = this.scannerInfo;
        HomeListFragment homeListFragment;
        ScannerInfo findParent;
        Long l;
        switch (i) {
            case 0:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                ScannerInfoDao dao = SharedInstances.scannerInfoDao;
                dao.update(scannerInfo);
                // After the item is saved, its parent as found by the view model gets the current
                // time as createTime and is saved as well; a null parent skips that step.
                findParent = homeListFragment.getViewModel().findParent(scannerInfo);
                if (findParent != null) {
                    findParent.createTime = System.currentTimeMillis();
                    dao.update(findParent);
                }
                l = scannerInfo.parentFolderId;
                ScannerInfo scannerInfo2 = homeListFragment.currentFolder;
                // The view model reloads only when the item lives in the folder on screen, using
                // the current folder's id, or null when there is no current folder.
                if (com.bumptech.glide.c_2.e(l, scannerInfo2 != null ? scannerInfo2.scannerId : null)) {
                    ScannerListViewModel viewModel = homeListFragment.getViewModel();
                    ScannerInfo scannerInfo3 = homeListFragment.currentFolder;
                    viewModel.refreshAsync(scannerInfo3 != null ? scannerInfo3.scannerId : null);
                    return;
                }
                return;
            case 1:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(scannerInfo, "$newInfo");
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                // The item is inserted into the database before the view model adds it under its
                // parent folder id.
                SharedInstances.scannerInfoDao.insert(scannerInfo);
                homeListFragment.getViewModel().addInfo(scannerInfo, scannerInfo.parentFolderId);
                ScannerInfo scannerInfo4 = homeListFragment.currentFolder;
                if (com.bumptech.glide.c_2.e(scannerInfo4 != null ? scannerInfo4.scannerId : null, scannerInfo.parentFolderId)) {
                    // Type 2 items are prepended to itemList, and one HomeUpdateTask is posted
                    // with the size taken before the add, e.g. 4 for a list that grows to 5; other
                    // types reload the whole folder and post HomeListTask 2.
                    if (scannerInfo.fileType == 2) {
                        ArrayList arrayList = homeListFragment.itemList;
                        int size = arrayList.size();
                        arrayList.add(0, new HomeItem(scannerInfo.fileType, scannerInfo));
                        homeListFragment.mainHandler.post(new HomeUpdateTask(size, homeListFragment));
                        return;
                    }
                    homeListFragment.reloadFolder(homeListFragment.currentFolder);
                    homeListFragment.mainHandler.post(new HomeListTask(2, homeListFragment));
                    return;
                }
                return;
            case 2:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$currentScannerInfo");
                // isRootFolder is read before reloadFolder because the reload can change it;
                // HomeListTask 8 is posted only when it flips in either direction.
                boolean z2 = homeListFragment.isRootFolder;
                homeListFragment.reloadFolder(scannerInfo);
                Handler handler = homeListFragment.mainHandler;
                // Case 7 of this class then runs through mainHandler to redraw the adapter and
                // push the folder onto the path bar.
                handler.post(new ScannerInfoTask(homeListFragment, scannerInfo, 7));
                if (z2 != homeListFragment.isRootFolder) {
                    handler.post(new HomeListTask(8, homeListFragment));
                    return;
                }
                return;
            case 3:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$currentScannerInfo");
                boolean z3 = homeListFragment.isRootFolder;
                homeListFragment.reloadFolder(scannerInfo);
                Handler handler2 = homeListFragment.mainHandler;
                handler2.post(new ScannerInfoTask(homeListFragment, scannerInfo, 6));
                // Unlike case 2, HomeListTask 3 is posted only when moving from the root into a
                // subfolder, and the redraw is done by case 6.
                if (z3 && !homeListFragment.isRootFolder) {
                    handler2.post(new HomeListTask(3, homeListFragment));
                    return;
                }
                return;
            case 4:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                ScannerAdapter scannerAdapter = homeListFragment.mAdapter;
                int position = scannerAdapter.findPosition(scannerInfo);
                // -1 means the item is not in the adapter, so there is no row to remove.
                if (position != -1) {
                    scannerAdapter.deselectItem(position);
                    return;
                }
                return;
            case 5:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                // The backup list comes from expandToLeaves, while the item itself is passed
                // separately along with the "detail_backup" tag.
                ArrayList expandToLeaves = homeListFragment.getViewModel().expandToLeaves(scannerInfo);
                BackupService.startBackup(homeListFragment.requireContext(), expandToLeaves, scannerInfo, "detail_backup");
                return;
            case 6:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$currentScannerInfo");
                // Cases 6 and 7 have the same body and are posted by cases 3 and 2 after
                // reloadFolder. When binding is null, only the adapter and empty tip are refreshed
                // and the path bar is left as is.
                homeListFragment.mAdapter.notifyDataSetChanged();
                homeListFragment.updateEmptyTip();
                FolderBrowserBinding folderBrowserBinding = homeListFragment.binding;
                if (folderBrowserBinding != null) {
                    folderBrowserBinding.folderPath.getMAdapter().pushPath(scannerInfo);
                    return;
                }
                return;
            case 7:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$currentScannerInfo");
                homeListFragment.mAdapter.notifyDataSetChanged();
                homeListFragment.updateEmptyTip();
                FolderBrowserBinding folderBrowserBinding2 = homeListFragment.binding;
                if (folderBrowserBinding2 != null) {
                    folderBrowserBinding2.folderPath.getMAdapter().pushPath(scannerInfo);
                    return;
                }
                return;
            case 8:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(scannerInfo, "$it");
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                ScannerInfo currentFolder = homeListFragment.currentFolder;
                // The row is redrawn only if the item sits in the shown folder and findPosition
                // finds it.
                if (com.bumptech.glide.c_2.e(scannerInfo.parentFolderId, currentFolder != null ? currentFolder.scannerId : null)) {
                    ScannerAdapter scannerAdapter2 = homeListFragment.mAdapter;
                    int findPosition = scannerAdapter2.findPosition(scannerInfo);
                    if (findPosition != -1) {
                        scannerAdapter2.notifyItemChanged(findPosition);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                // Reached from ScannerActionCallback for items that have no cloud id.
                homeListFragment.deleteInfo(scannerInfo);
                return;
            default:
                homeListFragment = this.fragment;
                com.bumptech.glide.c_2.n(homeListFragment, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$data");
                ScannerListViewModel viewModel2 = homeListFragment.getViewModel();
                viewModel2.getClass();
                String str = scannerInfo.cloudFileId;
                // A missing cloud id is logged and leaves the maps untouched, but execution still
                // falls through to the adapter search below.
                if (str == null) {
                    com.facebook.share.internal.d_2.l(viewModel2, "restore: ", new NullPointerException("restore cloud id is null"));
                } else {
                    int hashCode = str.hashCode();
                    synchronized (viewModel2.lock) {
                        // Reading and then removing the entry means a parked item is consumed
                        // once; a second call with the same id finds nothing pending.
                        ScannerInfo pendingInfo = (ScannerInfo) ScannerListViewModel.extraInfos.get(Integer.valueOf(hashCode));
                        ScannerListViewModel.extraInfos.remove(Integer.valueOf(hashCode));
                        Long existingId = (Long) ScannerListViewModel.idByHash.get(Integer.valueOf(hashCode));
                        // There are three outcomes. An indexed id merges the restored data into
                        // the cached item and updates it. With no index and nothing pending, the
                        // item is added under its parent, or logged if it has no parent. A pending
                        // item takes the restored data, is inserted and is registered in the maps.
                        if (existingId != null) {
                            ScannerInfo scannerInfo6 = (ScannerInfo) ScannerListViewModel.infoById.get(existingId);
                            if (scannerInfo6 != null) {
                                scannerInfo6.copyFrom(scannerInfo);
                                SharedInstances.scannerInfoDao.update(scannerInfo6);
                            }
                        } else if (pendingInfo == null) {
                            l = scannerInfo.parentFolderId;
                            if (l != null) {
                                viewModel2.addInfo(scannerInfo, l);
                            } else {
                                com.facebook.share.internal.d_2.l(viewModel2, "restored: ", new NullPointerException("restore list not contains"));
                            }
                        } else {
                            com.facebook.share.internal.d_2.j(viewModel2, "restored: from" + pendingInfo.createTime + " to " + scannerInfo.createTime, 4);
                            pendingInfo.copyFrom(scannerInfo);
                            SharedInstances.scannerInfoDao.insert(pendingInfo);
                            Number number = pendingInfo.scannerId;
                            // Without a scannerId after insert, the pending item is stored in the
                            // database but not added to any of the maps.
                            if (number != null) {
                                long longValue = number.longValue();
                                List list = (List) ScannerListViewModel.childrenByParent.get(pendingInfo.parentFolderId);
                                if (list != null) {
                                    list.add(Long.valueOf(longValue));
                                }
                                l = pendingInfo.parentFolderId;
                                Integer num = (Integer) ScannerListViewModel.childCounts.get(l);
                                // A parent missing from childCounts starts at 0, so its first
                                // child makes it 1; a parent with 3 becomes 4.
                                ScannerListViewModel.childCounts.put(l, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                                ScannerListViewModel.infoById.put(Long.valueOf(longValue), pendingInfo);
                                ScannerListViewModel.idByHash.put(Integer.valueOf(hashCode), Long.valueOf(longValue));
                            }
                        }
                    }
                }
                ScannerInfo currentFolder2 = homeListFragment.currentFolder;
                if (com.bumptech.glide.c_2.e(currentFolder2 != null ? currentFolder2.scannerId : null, scannerInfo.parentFolderId)) {
                    int i3;
                    BaseQuickAdapter baseQuickAdapter = homeListFragment.mAdapter;
                    int size2 = baseQuickAdapter.data.size();
                    // i3 is declared outside the loop so it keeps the matching index; with no
                    // match it ends at size2 and becomes -1, e.g. 3 rows and no match give 3, then
                    // -1.
                    for (i3 = 0; i3 < size2; i3++) {
                        if (com.bumptech.glide.c_2.e(scannerInfo.cloudFileId, ((HomeItem) baseQuickAdapter.data.get(i3)).scannerInfo.cloudFileId)) {
                            break;
                        }
                    }
                    if (i3 >= size2) {
                        i3 = -1;
                    }
                    if (i3 != -1) {
                        // The HomeUpdateTask for the matched row is posted to mainHandler rather
                        // than run on the current thread.
                        homeListFragment.mainHandler.post(new HomeUpdateTask(homeListFragment, i3, 2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
