package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;

import java.util.List;

import app.core.ThreadPoolUtil;
import app.dialog.ConfirmCallback;

/**
 * Delete confirmation that offers removing the cloud copies too. confirmFlags[0] is the dialog's
 * checkbox (set by ToggleListener). With it, the cloud delete goes through sign-in and the VIP
 * check (ScannerActionCallback 2); without it, the records and files are deleted here.
 */
public final class DeleteConfirmCallback implements ConfirmCallback {
    public final boolean[] confirmFlags;
    public final HomeListFragment fragment;
    public final List<ScannerInfo> items;

    public DeleteConfirmCallback(boolean[] confirmFlags, HomeListFragment fragment, List<ScannerInfo> items) {
        this.confirmFlags = confirmFlags;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onConfirm() {
        if (confirmFlags[0]) {
            DriveAuthActivity.startSignIn(fragment.requireContext(), "detail_delete",
                    new ScannerActionCallback(2, fragment, items));
        } else {
            for (ScannerInfo info : items) {
                ThreadPoolUtil.cachedPool.execute(new ScannerInfoTask(fragment, info, 9));
            }
        }
        fragment.resetIfNotSelecting();
    }

    @Override
    public final void onCancel() {
    }
}
