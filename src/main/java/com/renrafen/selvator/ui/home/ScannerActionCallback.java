/*
 * Handles the result of a login request for a list of selected ScannerInfo items and dispatches
 * one of three batch jobs. Every branch applies the same gate: a failed login shows a toast, a
 * user who is not VIP is sent to the VIP screen with the "detail_backup" tag, and only a logged-in
 * VIP user reaches the work. Backup runs one ScannerInfoTask per item and restore runs a single
 * RestoreTask over the whole list. Delete splits items by whether they have a cloud id, and these
 * tasks run on ThreadPoolUtil.cachedPool rather than on the caller's thread.
 */
package com.renrafen.selvator.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;

import java.util.List;

import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import gdrive.BooleanCallback;
import scan.editor.ScannerHelper;
import vip.VipManager;

public final class ScannerActionCallback implements BooleanCallback {
    public final int action;
    public final HomeListFragment fragment;
    public final List scannerInfoList;

    public ScannerActionCallback(int i, HomeListFragment homeListFragment, List list) {
        this.action = i;
        this.fragment = homeListFragment;
        this.scannerInfoList = list;
    }

    // Runs after a login attempt: action 0 backs up, 1 restores, any other deletes.
    @Override
    public final void onResult(boolean z) {
        Context requireContext;
        int i2 = this.action;
        HomeListFragment homeListFragment = this.fragment;
        List list;
        if (i2 == 0) {
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            list = this.scannerInfoList;
            com.bumptech.glide.c_2.n(list, "$scannerInfoList");
            if (!z) {
                Toast.makeText(homeListFragment.hostActivity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            } else if (!VipManager.isVip()) {
                requireContext = homeListFragment.requireContext();
                com.bumptech.glide.c_2.m(requireContext, "requireContext()");
                ScannerHelper.startGoVipActivity(requireContext, "detail_backup");
            } else {
                for (ScannerInfo scannerInfo : (List<ScannerInfo>) list) {
                    // Action 5 of ScannerInfoTask expands the item to its leaves and starts
                    // BackupService for them, so each selected item becomes its own backup call.
                    ScannerInfoTask scannerInfoTask = new ScannerInfoTask(homeListFragment, scannerInfo, 5);
                    ThreadPoolUtil.cachedPool.execute(scannerInfoTask);
                }
            }
        } else if (i2 == 1) {
            list = this.scannerInfoList;
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            com.bumptech.glide.c_2.n(list, "$scannerInfoList");
            if (!z) {
                Toast.makeText(homeListFragment.hostActivity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            } else if (!VipManager.isVip()) {
                requireContext = homeListFragment.requireContext();
                com.bumptech.glide.c_2.m(requireContext, "requireContext()");
                ScannerHelper.startGoVipActivity(requireContext, "detail_backup");
            } else {
                // The whole list goes to one RestoreTask, so the items are timestamped and
                // registered in a single pass, in list order.
                RestoreTask restoreTask = new RestoreTask(1, homeListFragment, list);
                ThreadPoolUtil.cachedPool.execute(restoreTask);
            }
        } else {
            list = this.scannerInfoList;
            com.bumptech.glide.c_2.n(homeListFragment, "this$0");
            com.bumptech.glide.c_2.n(list, "$scannerInfoList");
            if (!z) {
                Toast.makeText(homeListFragment.hostActivity, R.string.login_fail, Toast.LENGTH_SHORT).show();
            } else if (!VipManager.isVip()) {
                requireContext = homeListFragment.requireContext();
                com.bumptech.glide.c_2.m(requireContext, "requireContext()");
                ScannerHelper.startGoVipActivity(requireContext, "detail_backup");
            } else {
                for (ScannerInfo scannerInfo : (List<ScannerInfo>) list) {
                    // Items never uploaded are only removed locally.
                    if (TextUtils.isEmpty(scannerInfo.cloudFileId)) {
                        // TextUtils.isEmpty treats both null and an empty id as not uploaded;
                        // ScannerInfoTask action 9 then calls deleteInfo for the item on the pool.
                        ScannerInfoTask scannerInfoTask = new ScannerInfoTask(homeListFragment, scannerInfo, 9);
                        ThreadPoolUtil.cachedPool.execute(scannerInfoTask);
                        continue;
                    }
                    // requireContext is called per item and throws IllegalStateException if the
                    // fragment has been detached by then; items with a cloud id go through
                    // AppContextHolder.startDelete with the "detail_delete" tag.
                    requireContext = homeListFragment.requireContext();
                    com.bumptech.glide.c_2.m(requireContext, "requireContext()");
                    AppContextHolder.startDelete(requireContext, scannerInfo, "detail_delete");
                }
            }
        }
    }
}
