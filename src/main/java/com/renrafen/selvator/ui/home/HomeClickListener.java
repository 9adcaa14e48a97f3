/*
 * Routes one click handler to several home-screen actions, chosen by the type given at
 * construction. The actions are handling items selected in adapter mode 2, opening the camera,
 * opening a PDF picker for one of four tools, starting the premium sign-in, and a folder-depth
 * check before the rename dialog. Every branch reads or writes state on the shared
 * HomeListFragment: its adapter mode, selected items, current folder, pending action and
 * launchers. Most branches end by handing off to a launcher, a dialog or
 * DriveAuthActivity.startSignIn.
 */
package com.renrafen.selvator.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;

import java.util.List;

import app.AppContextHolder;
import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import scanresult.actions.ResultActionCallback;
import app.permission.LoadingHelper;
import app.permission.PermissionManagerHolder;
import app.permission.PermissionRequestBuilder;
import app.tracking.codeless.Analytics;
import vip.VipManager;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeListFragment fragment;

    public HomeClickListener(int type, HomeListFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // depth is used only by the default branch, which counts the current folder and every
        // folder above it.
        int depth = 0;
        switch (this.type) {
            case 0: {
                HomeListFragment fragment = this.fragment;
                // Selected items are processed only in adapter select mode 2, but in any mode this
                // branch still ends by running HomeListTask mode 1 on the cached pool.
                if (fragment.mAdapter.selectMode == 2) {
                    List movingList = fragment.selectedItems;
                    if (movingList != null) {
                        int size = movingList.size();
                        for (int i = 0; i < size; i++) {
                            ScannerInfo info = (ScannerInfo) movingList.get(i);
                            // isLast is handed to the sign-in callback built for fileType 2 items.
                            boolean isLast = i == movingList.size() - 1;
                            ScannerInfo current = fragment.currentFolder;
                            boolean inCurrent;
                            // inCurrent decides whether an item is skipped. It is set when the
                            // first c_2.e check on the folder and the item holds; otherwise c_2.e
                            // on the item's parent id and the folder's id decides. With no current
                            // folder, only an item with a null parent id is treated as already in
                            // place.
                            if (!com.bumptech.glide.c_2.e(current, info)) {
                                if (current != null) {
                                    inCurrent = com.bumptech.glide.c_2.e(info.parentFolderId, current.scannerId);
                                } else if (info.parentFolderId != null) {
                                    inCurrent = false;
                                } else {
                                    inCurrent = true;
                                }
                            } else {
                                inCurrent = true;
                            }
                            if (!inCurrent) {
                                // Items of fileType 2 go through DriveAuthActivity sign-in, with a
                                // callback built from the fragment, the item and isLast; other
                                // items call moveToFolder at once.
                                if (info.fileType == 2) {
                                    DriveAuthActivity.startSignIn(fragment.requireContext(), "detail_backup",
                                            new androidx.navigation.ui.a_2(fragment, info, isLast));
                                } else {
                                    fragment.moveToFolder(info);
                                }
                            }
                        }
                        // The toast is shown once after the loop, not once per item.
                        BitmapUtilKt.showToastRes(R.string.move_success_tip);
                    }
                }
                HomeListTask task = new HomeListTask(1, fragment);
                ThreadPoolUtil.cachedPool.execute(task);
                return;
            }
            case 1: {
                HomeListFragment fragment = this.fragment;
                FragmentActivity context1 = fragment.hostActivity;
                // The event name depends on showGuideStep1, so camera clicks during the guide are
                // logged under a separate name.
                Analytics.logEvent(context1, fragment.showGuideStep1 ? "guid_main_camera_click" : "main_camera_click");
                LoadingHelper helper = PermissionManagerHolder.manager;
                // If the camera permission is not denied, capture launches at once. Otherwise the
                // helper is reset and the permission is requested, with ResultActionCallback handling
                // the result.
                if (!helper.hasDenied(0, fragment.hostActivity, "android.permission.CAMERA")) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        // The capture intent is built with false and launched through
                        // startActivityLauncher; a null context skips the launch without any
                        // message.
                        Intent intent = AppContextHolder.createCaptureIntent(context, false);
                        fragment.startActivityLauncher.launch(intent);
                    }
                } else {
                    helper.reset();
                    if (fragment.getActivity() == null) {
                        // The builder is constructed from the host activity, so a missing activity
                        // stops here with an exception instead of building a request.
                        throw new IllegalArgumentException("Activity can not be null");
                    }
                    FragmentActivity activity = fragment.getActivity();
                    PermissionRequestBuilder builder = new PermissionRequestBuilder(activity);
                    builder.permissions = new String[]{"android.permission.CAMERA"};
                    builder.requestCode = 0;
                    builder.clearSkipFlag();
                    // Flags are reset to 0 before bits 8 and 16 are added, so earlier flags do not
                    // carry into this request; request code 0 is the same code passed to
                    // hasDenied.
                    builder.flags = 0;
                    builder.updateFlags(8);
                    builder.updateFlags(16);
                    builder.callback = new ResultActionCallback(fragment, 2);
                    builder.build().request();
                }
                return;
            }
            case 2: {
                HomeListFragment fragment = this.fragment;
                // Cases 2, 3, 5 and 6 launch the same PDF picker and differ only in the logged
                // event and in pendingAction (5, 6, 8, 9). The stored code is therefore all that
                // tells the four launches apart.
                fragment.pendingAction = 5;
                Analytics.logEvent(AppContextHolder.getApplication(), "tool_import_click");
                fragment.getContentLauncher.launch("application/pdf");
                return;
            }
            case 3: {
                HomeListFragment fragment = this.fragment;
                fragment.pendingAction = 6;
                boolean isVip = VipManager.isVip();
                boolean isNew = com.bumptech.glide.c_2.F();
                // The type parameter is "vip" for VIP users, else "new" when c_2.F() holds, else
                // "normal"; VIP takes precedence.
                Analytics.logEventWithParam(AppContextHolder.getApplication(), "tool_compress_click", "type",
                        isVip ? "vip" : isNew ? "new" : "normal");
                fragment.getContentLauncher.launch("application/pdf");
                return;
            }
            case 4: {
                Fragment fragment = this.fragment;
                Context context = fragment.getContext();
                // Without a context, for example when the fragment is not attached, nothing
                // happens.
                if (context != null) {
                    DriveAuthActivity.startSignIn(context, "nav_premium", new androidx.camera.lifecycle.a_2(context));
                }
                return;
            }
            case 5: {
                HomeListFragment fragment = this.fragment;
                fragment.pendingAction = 8;
                Analytics.logEvent(AppContextHolder.getApplication(), "tool_pdf_word_click");
                fragment.getContentLauncher.launch("application/pdf");
                return;
            }
            case 6: {
                HomeListFragment fragment = this.fragment;
                fragment.pendingAction = 9;
                Analytics.logEvent(AppContextHolder.getApplication(), "tool_encrypt_click");
                fragment.getContentLauncher.launch("application/pdf");
                return;
            }
            default: {
                HomeListFragment fragment = this.fragment;
                ScannerListViewModel viewModel = fragment.getViewModel();
                ScannerInfo info = fragment.currentFolder;
                // count the folder depth by walking up the parent chain
                synchronized (viewModel.lock) {
                    if (info != null) {
                        Long parentId;
                        // Examples: a folder whose parent id is null gives depth 1, a folder
                        // inside it gives 2, and no current folder leaves depth 0. infoById is
                        // read under viewModel.lock.
                        do {
                            depth++;
                            if (info != null) {
                                parentId = info.parentFolderId;
                            } else {
                                parentId = null;
                            }
                            // The loop stops only when a parent id is null. A parent id missing
                            // from infoById gives a null info, which still adds one more level
                            // before the next pass ends the walk.
                            info = (ScannerInfo) ScannerListViewModel.infoById.get(parentId);
                        } while (parentId != null);
                    }
                }
                int folderCount = fragment.getViewModel().countChecked();
                // The rename dialog opens directly only with no current folder (depth 0) and a
                // countChecked value below 3. For example, depth 1 or a count of 3 goes through
                // sign-in, and HomeCallback then chooses between the rename dialog for VIP users
                // and ThanFolderDialog.
                if (depth < 1 && folderCount < 3) {
                    fragment.showRenameDialog(depth);
                } else {
                    DriveAuthActivity.startSignIn(fragment.requireContext(), "detail_backup",
                            new HomeCallback(folderCount, depth, fragment));
                }
                return;
            }
        }
    }
}
