/*
 * Reacts to the stages of a Drive backup for an owner whose type depends on mode. In mode 0 the
 * owner is a CloudSyncManager running a batch: each failure or cancel adds the scanner id to
 * failedIds and each success adds it to doneIds. Once those two sets together match the size of
 * queuedIds, running is cleared. In mode 1 the owner is a DetailActivity and stages become sync
 * status codes. Mode 2 has its own branches in onCanceled and onUploading and uses the default
 * branches elsewhere, where onSuccess treats the owner as a HomeListFragment.
 */
package app.drive2;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.cam.pdf.R;
import com.google.api.services.drive.model.File;
import app.drive.DriveTaskListener;
import backup.BackupErrorHandler;
import app.listeners.NullHandlerHolder;
import app.listeners.TypedHolder;
import app.core.BitmapUtilKt;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class BackupTaskListener extends DriveTaskListener {
    /**
     * 0 means a CloudSyncManager owner and 1 a DetailActivity; any other value uses the default
     * branches. The object in manager must match the casts of its mode, or they throw
     * ClassCastException.
     */
    public final int mode;

    public final Object manager;

    @Override
    public final void onCanceled(ScannerInfo info) {
        switch (this.mode) {
            case 0: {
                CloudSyncManager syncManager = (CloudSyncManager) this.manager;
                // Ids that are not queued in the current batch are ignored, so they never change
                // the batch counts.
                if (((Set) syncManager.queuedIds).contains(info.scannerId)) {
                    Set failedIds = (Set) syncManager.failedIds;
                    failedIds.add(info.scannerId);
                    // Example: with 5 queued, 3 done and 1 failed, this cancel raises failed to 2,
                    // and 2 + 3 = 5 ends the batch.
                    int queued = ((Set) syncManager.queuedIds).size();
                    int done = ((Set) syncManager.doneIds).size();
                    // All queued tasks have finished.
                    if (queued == failedIds.size() + done) {
                        NullHandlerHolder.EMPTY.lockAndCheck();
                        syncManager.running = false;
                    }
                }
                break;
            }
            case 2: {
                com.facebook.share.internal.d_2.i("TAG", "onCanceled-->taskId:!" + info.name);
                BitmapUtilKt.showToastRes(R.string.backup_stopped);
                break;
            }
            default: {
                com.facebook.share.internal.d_2.i("TAG", "onCanceled-->taskId:!" + info.name);
                break;
            }
        }

    }

    @Override
    public final void onFailure(ScannerInfo info, Exception e) {
        switch (this.mode) {
            case 0: {
                com.facebook.share.internal.d_2.l("TAG", String.format("onFailure-->taskId:%s!", info.name), e);
                CloudSyncManager syncManager = (CloudSyncManager) this.manager;
                // Same batch accounting as onCanceled: a failed upload counts toward completion as
                // a failed id.
                if (((Set) syncManager.queuedIds).contains(info.scannerId)) {
                    Set failedIds = (Set) syncManager.failedIds;
                    failedIds.add(info.scannerId);
                    int queued = ((Set) syncManager.queuedIds).size();
                    int done = ((Set) syncManager.doneIds).size();
                    if (queued == failedIds.size() + done) {
                        NullHandlerHolder.EMPTY.lockAndCheck();
                        syncManager.running = false;
                    }
                }
                break;
            }
            case 1: {
                com.bumptech.glide.c_2.n(info, "after");
                com.bumptech.glide.c_2.n(e, "e");
                ((DetailActivity) this.manager).updateSyncStatus(3);
                break;
            }
            default: {
                com.bumptech.glide.c_2.n(info, "after");
                com.bumptech.glide.c_2.n(e, "e");
                com.facebook.share.internal.d_2.l("TAG", String.format("onFailure-->taskId:%s!", info.name), e);
                BitmapUtilKt.showToastRes(R.string.backup_stopped);
                break;
            }
        }

    }

    @Override
    public final void onSuccess(ScannerInfo info, File file) {
        switch (this.mode) {
            case 0: {
                // The base class onSuccess runs in mode 0 and in the default branch; mode 1 skips
                // it.
                super.onSuccess(info, file);
                CloudSyncManager syncManager = (CloudSyncManager) this.manager;
                if (((Set) syncManager.queuedIds).contains(info.scannerId)) {
                    ((Set) syncManager.doneIds).add(info.scannerId);
                    int queued = ((Set) syncManager.queuedIds).size();
                    int done = ((Set) syncManager.doneIds).size();
                    Set failedIds = (Set) syncManager.failedIds;
                    if (queued == failedIds.size() + done) {
                        // Only a batch with no failures goes through holder.first's lock and
                        // holder.third. A batch with failures calls lockAndCheck instead, and both
                        // paths then clear running.
                        if (failedIds.size() == 0) {
                            TypedHolder holder = NullHandlerHolder.EMPTY;
                            ((ReentrantLock) holder.first).lock();
                            Iterator iterator = ((Set) holder.third).iterator();
                            if (iterator.hasNext()) {
                                BackupErrorHandler.handle(iterator.next());
                                throw null;
                            }

                            ((ReentrantLock) holder.first).unlock();
                        } else {
                            NullHandlerHolder.EMPTY.lockAndCheck();
                        }

                        syncManager.running = false;
                    }
                }
                break;
            }
            case 1: {
                com.bumptech.glide.c_2.n(info, "after");
                ((DetailActivity) this.manager).updateSyncStatus(4);
                break;
            }
            default: {
                super.onSuccess(info, file);
                HomeListFragment fragment = (HomeListFragment) this.manager;
                // Mode 2 and any value other than 0 or 1 land here and assume a HomeListFragment
                // owner.
                fragment.updateInfoInPlace(info);
                fragment.resetIfNotSelecting();
                BitmapUtilKt.showToastRes(R.string.backup_success);
            }
        }

    }

    @Override
    public final void onUploading(ScannerInfo info) {
        switch (this.mode) {
            case 1: {
                ((DetailActivity) this.manager).updateSyncStatus(1);
                break;
            }
            case 2: {
                com.facebook.share.internal.d_2.i("TAG", String.format("onUploading-->taskId:%s!", info.name));
                BitmapUtilKt.showToastRes(R.string.backing_up);
                break;
            }
            default: {
                com.facebook.share.internal.d_2.i("TAG", String.format("onUploading-->taskId:%s!", info.name));
            }
        }

    }

    /**
     * ob is stored untyped, and each callback casts it according to mode.
     */
    public BackupTaskListener(Object ob, int mode) {
        super();
        this.mode = mode;
        this.manager = ob;
    }
}
