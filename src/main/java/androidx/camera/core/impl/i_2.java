/*
 * Serves as an item-click, activity-result and sign-in callback at once, with the id picking the
 * branch inside whichever callback fires. Item clicks act for ids 0 and 1, activity results for
 * ids 7 and 9, and sign-in results for id 8. Any other pairing of method and id returns without
 * doing anything. The target is cast to the class each branch needs, so an instance must be built
 * with the target type that matches its id.
 */
package androidx.camera.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cam.pdf.R;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.adapter.FolderPathAdapter;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.ui.preview.PreviewActivity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.edit2.TaskRunnable;
import app.ui.callback.ToastRunnable;
import gdrive.BooleanCallback;
import scan.editor.ScannerHelper;
import vip.VipManager;

/**
 * The app's merged callback (item click, activity result, sign-in result): the id picks the
 * action, run on the target it was made with.
 */
public final class i_2 implements OnItemClickListener, ActivityResultCallback<ActivityResult>, BooleanCallback {

    /**
     * A HomeListFragment (0), SignatureActivityBase (1), ScannerResultActivity (7),
     * PreviewActivity (9) or CompleteEditActivity (8).
     */
    public final Object target;

    /**
     * Chooses the branch inside each of the three callbacks; an id a callback does not handle
     * makes that callback a no-op.
     */
    public final int id;

    public i_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (this.id) {
            case 0: {
                // A tap on a folder of the path bar goes back up to that folder.
                HomeListFragment fragment = (HomeListFragment) this.target;
                FolderPathAdapter pathAdapter = (FolderPathAdapter) adapter;
                ScannerInfo clicked = (ScannerInfo) pathAdapter.getItem(position);
                // A tap on the current folder (the same object) changes nothing, and nothing
                // happens once the fragment's binding is gone.
                if (pathAdapter.currentInfo != clicked && fragment.binding != null) {
                    pathAdapter.removeFrom(position);
                    // The list reload runs on the cached pool, off the caller's thread, after the
                    // path bar has been trimmed.
                    ThreadPoolUtil.cachedPool.execute(new TaskRunnable(2, fragment, fragment.binding));
                }
                return;
            }
            case 1: {
                // A tap on a saved signature places it on the current page.
                SignatureActivityBase activity = (SignatureActivityBase) this.target;
                // The adapter's items are signature file paths, so the tapped entry is cast to
                // String.
                String path = (String) adapter.getData().get(position);
                if (activity.signaturePinAdapter == null) {
                    com.bumptech.glide.c_2.e0("signaturePinAdapter");
                    throw null;
                }
                // The path is sent as a change payload for the pin item at the activity's current
                // page index, not as a full rebind.
                activity.signaturePinAdapter.notifyItemChanged(activity.position, path);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.id) {
            case 7: {
                // Pages added to this scan (the review's Add) come back in the result intent; add
                // mode (captureType 3) appends them to the pages already shown.
                Intent data = result.getData();
                // Results from a cancelled screen, or without an intent, leave the pages as they
                // are.
                if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                    ((ScannerResultActivity) this.target).captureType = 3;
                    ((ScannerResultActivity) this.target).handleIntent(data);
                }
                return;
            }
            case 9: {
                // "Save as": the exported PDF (path kept in title) is copied to the picked place.
                PreviewActivity activity = (PreviewActivity) this.target;
                Intent data = result.getData();
                Uri uri = data != null ? data.getData() : null;
                String source = activity.title;
                // Nothing is copied unless the picker returned RESULT_OK with a uri and an
                // exported file path is known.
                if (result.getResultCode() != Activity.RESULT_OK || uri == null || source == null) {
                    return;
                }
                // The copy runs on the cached pool, and each outcome is reported back through the
                // activity's main handler.
                ThreadPoolUtil.cachedPool.execute(() -> {
                    // Try-with-resources closes both streams even when copying fails, closing the
                    // output before the input.
                    try (InputStream in = new FileInputStream(source);
                         OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        // openOutputStream can return null, and turning that into an IOException
                        // sends the case down the same failure path.
                        if (out == null) {
                            throw new java.io.IOException("no output stream for " + uri);
                        }
                        // Copies with an 8192-byte buffer until the input ends.
                        kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
                        activity.mainHandler.post(() -> BitmapUtilKt.showToast(BitmapUtilKt.getStringRes(R.string.save_success_tip)));
                    } catch (Exception e) {
                        com.facebook.share.internal.d_2.l(activity, "saveAs: ", e);
                        activity.mainHandler.post(new ToastRunnable(18));
                    }
                });
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onResult(boolean signedIn) {
        switch (this.id) {
            case 8: {
                // Watermark on a scan page: signed in, then VIP, else the paywall.
                if (!signedIn) {
                    // A failed or cancelled sign-in ends the flow with nothing opened.
                    return;
                }
                CompleteEditActivity activity = (CompleteEditActivity) this.target;
                if (VipManager.isVip()) {
                    ScannerInfo scannerInfo = activity.scannerInfo;
                    // A VIP user with no scanner info loaded gets no reaction to the tap.
                    if (scannerInfo != null) {
                        ScannerHelper.startMarkEditActivity(activity, scannerInfo, activity.position, activity.fromSource);
                    }
                } else {
                    ScannerHelper.startGoVipActivity(activity, "file_anti");
                }
                return;
            }
            default:
                return;
        }
    }
}
