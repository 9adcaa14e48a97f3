/*
 * Runs a batch operation over a list of ScannerInfo items for HomeListFragment. Action 0 passes
 * each item to deleteInfo, and any other value prepares a cloud restore. The restore path stamps
 * each item and records it in ScannerListViewModel's static maps under the hash of its cloud id,
 * while holding viewModel.lock. It then refreshes the list and sends the whole batch to
 * RestoreService. Entries it parks in extraInfos are later consumed by ScannerInfoTask's default
 * case under the same lock.
 */
package com.renrafen.selvator.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renrafen.selvator.backup.service.RestoreService;
import com.renrafen.selvator.bean.ScannerInfo;

import java.util.List;

public final class RestoreTask implements Runnable {
    public final int action;
    public final List scannerInfoList;
    public final HomeListFragment fragment;

    public RestoreTask(int i, HomeListFragment homeListFragment, List list) {
        this.action = i;
        this.scannerInfoList = list;
        this.fragment = homeListFragment;
    }

    // Action 0 deletes every item locally; any other action restores them from the cloud.
    @Override
    public final void run() {
        int i = this.action;
        List list = this.scannerInfoList;
        HomeListFragment homeListFragment;
        ScannerListViewModel viewModel;
        if (i == 0) {
            com.bumptech.glide.c_2.n(list, "$scannerInfoList");
            homeListFragment = this.fragment;
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            for (ScannerInfo deleteInfo : (List<ScannerInfo>) list) {
                homeListFragment.deleteInfo(deleteInfo);
            }
        } else {
            List<ScannerInfo> list2 = scannerInfoList;
            homeListFragment = fragment;
            com.bumptech.glide.c_2.n(list2, "$scannerInfoList");
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            // Incrementing before each assignment gives every item a distinct createTime above the
            // start time, in list order: three items at start T get T+1, T+2 and T+3.
            long currentTimeMillis = System.currentTimeMillis();
            for (ScannerInfo scannerInfo : list2) {
                scannerInfo.fileSyncStatus = 7;
                currentTimeMillis++;
                scannerInfo.createTime = currentTimeMillis;
                viewModel = homeListFragment.getViewModel();
                viewModel.getClass();
                synchronized (viewModel.lock) {
                    String str = scannerInfo.cloudFileId;
                    // An item without a cloud id is only logged here and skips the maps, but it
                    // still stays in the array sent to RestoreService below.
                    if (str == null) {
                        com.facebook.share.internal.d_2.l(viewModel, "restore: ", new NullPointerException("restore cloud id is null"));
                    } else {
                        com.facebook.share.internal.d_2.j(viewModel, "restore: " + scannerInfo.createTime + ", " + scannerInfo.pageCnt + ", " + scannerInfo.type, 4);
                        Long l = (Long) ScannerListViewModel.idByHash.get(Integer.valueOf(str.hashCode()));
                        // A cloud id that is already indexed means the item is known locally, so
                        // its cached copy only gets the new time and the isNew flag instead of a
                        // second entry.
                        if (l != null) {
                            ScannerInfo scannerInfo2 = (ScannerInfo) ScannerListViewModel.infoById.get(l);
                            if (scannerInfo2 != null) {
                                scannerInfo2.createTime = scannerInfo.createTime;
                                scannerInfo2.isNew = true;
                            }
                        } else {
                            // Unknown cloud ids are parked in extraInfos, keyed by the id's
                            // hashCode, until the restored data arrives and ScannerInfoTask's
                            // default case takes them out.
                            ScannerListViewModel.extraInfos.put(str.hashCode(), scannerInfo);
                        }
                    }
                }
            }
            homeListFragment.reloadFolder(null);
            homeListFragment.mainHandler.post(new HomeListTask(11, homeListFragment));
            Context requireContext = homeListFragment.requireContext();
            Intent intent = new Intent(requireContext, RestoreService.class);
            ScannerInfo[] infos = new ScannerInfo[list2.size()];
            for (int i4 = 0; i4 < list2.size(); i4++) {
                infos[i4] = list2.get(i4);
            }
            intent.putExtra("RESTORE_LIST", infos);
            // From Android 8.0 (API 26) a background app must use startForegroundService, after
            // which the service has to call startForeground promptly; older versions use plain
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.ContextCompat.startForegroundService(requireContext, intent);
            } else {
                requireContext.startService(intent);
            }
        }
    }
}
