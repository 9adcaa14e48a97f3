/*
 * Three paths run on one object: progress percentages, the end of a job (saved or cancelled, both
 * through hideLoading), and failure. Each path switches on kind to reach the owner's main thread,
 * either through runOnUiThread or a handler post, and then updates or hides that owner's loading
 * indicator. d and a are aliases of onSaved and onScanFailed.
 */
package com.android.billingclient.api;

import androidx.room.e;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;

import app.edit2.TaskRunnable;
import app.permission.LoadingHelper;
import app.preview.PreviewActionTask;
import app.preview.PreviewProgressTask;
import app.scan.callback.ExportCanceller;
import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import app.ui.callback.DetailRunnable;
import preview.ProgressUpdateTask;

/**
 * The save, progress and cancel callbacks a screen hands to the export and share jobs. The case
 * id names the owner: 0 DetailActivity, 1 CompleteEditActivity, 2 HomeListFragment,
 * 3 PreviewPdfActivity, 4 EncryptResultActivity, 5 PreviewActivity. Every callback comes from a
 * worker thread and touches the owner's loading indicator on its main thread.
 */
public final class i0_2 implements ExportCanceller, ProgressListener, ScanListener {
    /**
     * Every switch casts owner by this value. Any kind other than 0 to 4 takes the default branch
     * and casts to PreviewActivity, so a mismatched owner throws ClassCastException only when a
     * callback fires, on the worker thread.
     */
    public final int kind;
    /**
     * As a final field, this keeps the screen reachable for as long as the callback object is held
     * by a job.
     */
    public final Object owner;

    public i0_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The job stopped (cancelled): the loading indicator goes away. */
    public final void j() {
        // Cancel shares the success path, so a stopped job leaves the screen exactly as a finished
        // one.
        hideLoading();
    }

    @Override
    public final void onProgress(int percent) {
        switch (kind) {
            case 0: {
                DetailActivity activity = (DetailActivity) owner;
                // Kinds 0 and 1 use runOnUiThread, which runs at once when already on the main
                // thread; the other kinds always queue a post. The helper field is read when the
                // lambda runs, not when it is queued.
                activity.runOnUiThread(() -> setProgress(activity.loadingHelper, percent));
                break;
            }
            case 1: {
                CompleteEditActivity activity = (CompleteEditActivity) owner;
                activity.runOnUiThread(() -> setProgress(activity.contentObserver, percent));
                break;
            }
            case 2: {
                HomeListFragment fragment = (HomeListFragment) owner;
                fragment.mainHandler.post(() -> setProgress(fragment.pendingHelper, percent));
                break;
            }
            case 3: {
                PreviewPdfActivity activity = (PreviewPdfActivity) owner;
                // Kinds 3 and 5 use their screen's own runnable instead of the shared setProgress
                // helper.
                activity.mainHandler.post(new ProgressUpdateTask(activity, percent, 1));
                break;
            }
            case 4: {
                EncryptResultActivity activity = (EncryptResultActivity) owner;
                activity.handler.post(() -> setProgress(activity.shareHelper, percent));
                break;
            }
            default: {
                PreviewActivity activity = (PreviewActivity) owner;
                activity.mainHandler.post(new PreviewProgressTask(activity, percent, 1));
                break;
            }
        }
    }

    /** The file was written (and handed to the share sheet): the loading indicator goes away. */
    @Override
    public final void onSaved(SaveResult result) {
        hideLoading();
    }

    public final void d(SaveResult result) {
        onSaved(result);
    }

    /** The job failed: the owner hides its indicator, logs the error and shows "failed". */
    @Override
    public final void onScanFailed(ScannerInfo fileInfo, int errorCode, Throwable error) {
        switch (kind) {
            case 0: {
                DetailActivity activity = (DetailActivity) owner;
                // fileInfo and errorCode are forwarded in no case. Every branch except case 1
                // passes the error on; TaskRunnable receives only this callback.
                activity.runOnUiThread(new e(activity, 12, this, error));
                break;
            }
            case 1: {
                CompleteEditActivity activity = (CompleteEditActivity) owner;
                activity.runOnUiThread(new TaskRunnable(0, activity, this));
                break;
            }
            case 2: {
                HomeListFragment fragment = (HomeListFragment) owner;
                fragment.mainHandler.post(new e(fragment, 16, this, error));
                break;
            }
            case 3: {
                PreviewPdfActivity activity = (PreviewPdfActivity) owner;
                activity.mainHandler.post(new e(activity, 17, this, error));
                break;
            }
            case 4: {
                EncryptResultActivity activity = (EncryptResultActivity) owner;
                activity.handler.post(new e(activity, 22, this, error));
                break;
            }
            default: {
                PreviewActivity activity = (PreviewActivity) owner;
                activity.mainHandler.post(new e(activity, 24, this, error));
                break;
            }
        }
    }

    public final void a(ScannerInfo fileInfo, int errorCode, Throwable error) {
        onScanFailed(fileInfo, errorCode, error);
    }

    /**
     * Kinds 0 and 5 hide through their screen's own runnable. Kinds 1 to 4 hide a LoadingHelper
     * field, which for kind 3 is pendingTask rather than a helper used for progress.
     */
    private void hideLoading() {
        switch (kind) {
            case 0: {
                DetailActivity activity = (DetailActivity) owner;
                activity.runOnUiThread(new DetailRunnable(activity, 6));
                break;
            }
            case 1: {
                CompleteEditActivity activity = (CompleteEditActivity) owner;
                activity.runOnUiThread(() -> hide(activity.contentObserver));
                break;
            }
            case 2: {
                HomeListFragment fragment = (HomeListFragment) owner;
                fragment.mainHandler.post(() -> hide(fragment.pendingHelper));
                break;
            }
            case 3: {
                PreviewPdfActivity activity = (PreviewPdfActivity) owner;
                activity.mainHandler.post(() -> hide(activity.pendingTask));
                break;
            }
            case 4: {
                EncryptResultActivity activity = (EncryptResultActivity) owner;
                activity.handler.post(() -> hide(activity.shareHelper));
                break;
            }
            default: {
                PreviewActivity activity = (PreviewActivity) owner;
                activity.mainHandler.post(new PreviewActionTask(activity, 12));
                break;
            }
        }
    }

    private static void hide(LoadingHelper helper) {
        // A null helper means no dialog is showing, so hiding is skipped instead of throwing.
        if (helper != null) {
            helper.hideDialog();
        }
    }

    private static void setProgress(LoadingHelper helper, int percent) {
        // Same null rule as hide: progress that arrives when no helper is set is dropped.
        if (helper != null) {
            helper.setProgress(percent);
        }
    }
}
