/*
 * Saves an edited page bitmap in two steps, chosen by action. Action 0 shows the activity's
 * loading dialog, creating it on first use, and queues a copy of this task with action 1 on the
 * cached thread pool. Action 1 writes the bitmap as a JPEG to the page's crop path and stamps the
 * page and its list entry with one shared time. It then stores the document, broadcasts the new
 * time and posts ActivityFinishTask with action 1, which dismisses the dialog and finishes the
 * activity.
 */
package app.edit;

import android.graphics.Bitmap;

import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.dialog.LoadingDialog;
import app.scanner.state.PageTimestamp;
import app.room.ScannerInfoDao;
import app.room.SharedInstances;
import org.greenrobot.eventbus.EventBus;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.edit.NewEditActivity;

import java.util.List;

public final class BitmapSaveTask implements Runnable {
    public final NewEditActivity activity;
    public final int action;
    public final Bitmap bitmap;

    public BitmapSaveTask(NewEditActivity newEditActivity, Bitmap bitmap, int action) {
        this.action = action;
        this.activity = newEditActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        int action = this.action;
        Bitmap bitmap = this.bitmap;
        NewEditActivity newEditActivity = this.activity;
        switch (action) {
            case 0:
                int defaultTarget = NewEditActivity.initialState;
                com.bumptech.glide.c_2.n(newEditActivity, "this$0");
                com.bumptech.glide.c_2.n(bitmap, "$bitmap");
                if (newEditActivity.fragmentHolder == null) {
                    newEditActivity.fragmentHolder = new LoadingDialog(newEditActivity);
                }
                LoadingDialog loadingDialog = newEditActivity.fragmentHolder;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // save on a worker thread
                BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(newEditActivity, bitmap, 1);
                // The disk and database work runs on a pool thread, and the dialog stays up until
                // the posted finish task dismisses it.
                ThreadPoolUtil.cachedPool.execute(bitmapSaveTask);
                break;
            default:
                int defaultTargetValue = NewEditActivity.initialState;
                com.bumptech.glide.c_2.n(newEditActivity, "this$0");
                com.bumptech.glide.c_2.n(bitmap, "$bitmap");
                // One timestamp is reused for the crop info, the list entry and the PageTimestamp
                // event, so all three agree.
                long currentTimeMillis = System.currentTimeMillis();
                CropImageInfo cropImageInfo = newEditActivity.cropImageInfo;
                if (cropImageInfo == null) {
                    com.bumptech.glide.c_2.e0("cropImageInfo");
                    throw null;
                }
                cropImageInfo.setUpdateTime(currentTimeMillis);
                CropImageInfo cropImageInfo2 = newEditActivity.cropImageInfo;
                if (cropImageInfo2 == null) {
                    com.bumptech.glide.c_2.e0("cropImageInfo");
                    throw null;
                }
                String cropPath = cropImageInfo2.getCropPath();
                if (cropPath != null) {
                    // Without a crop path no file is written, but the rest of the update still
                    // runs.
                    BitmapUtilKt.saveBitmapJpeg(bitmap, cropPath, false);
                }
                ScannerInfo scannerInfo2 = newEditActivity.scannerInfo;
                if (scannerInfo2 == null) {
                    com.bumptech.glide.c_2.e0("mScannerInfo");
                    throw null;
                }
                // Sync status 4 becomes 2; any other status is kept.
                if (scannerInfo2.fileSyncStatus == 4) {
                    scannerInfo2.fileSyncStatus = 2;
                }
                String sharePath = scannerInfo2.sharePath;
                if (sharePath != null) {
                    // The stored share path is handed to c_2.w and then cleared from the document.
                    com.bumptech.glide.c_2.w(sharePath);
                    ScannerInfo scannerInfo3 = newEditActivity.scannerInfo;
                    if (scannerInfo3 == null) {
                        com.bumptech.glide.c_2.e0("mScannerInfo");
                        throw null;
                    }
                    scannerInfo3.sharePath = null;
                }
                ScannerInfo scannerInfo4 = newEditActivity.scannerInfo;
                if (scannerInfo4 == null) {
                    com.bumptech.glide.c_2.e0("mScannerInfo");
                    throw null;
                }
                List cropImageInfos = scannerInfo4.cropImageInfos;
                // cropImageInfo2 is reused for the entry at cropImagePos in the document's page
                // list. The document row is updated only when that list and entry exist. A missing
                // entry skips the database write but not the event or the finish.
                if (cropImageInfos != null && (cropImageInfo2 = (CropImageInfo) cropImageInfos.get(newEditActivity.cropImagePos)) != null) {
                    cropImageInfo2.setUpdateTime(currentTimeMillis);
                    ScannerInfoDao scannerInfoDao = SharedInstances.instance;
                    ScannerInfo scannerInfo5 = newEditActivity.scannerInfo;
                    if (scannerInfo5 == null) {
                        com.bumptech.glide.c_2.e0("mScannerInfo");
                        throw null;
                    }
                    scannerInfoDao.update(scannerInfo5);
                }
                EventBus eventBus = EventBus.getDefault();
                ScannerInfo scannerInfo6 = newEditActivity.scannerInfo;
                if (scannerInfo6 == null) {
                    com.bumptech.glide.c_2.e0("mScannerInfo");
                    throw null;
                }
                Long scannerId = scannerInfo6.scannerId;
                int position = newEditActivity.cropImagePos;
                // The event carries the document id, the page position and the shared time.
                eventBus.post(new PageTimestamp(scannerId, position, currentTimeMillis));
                // Dismissing the dialog and finishing the activity are posted to mainHandler
                // rather than run on this pool thread.
                newEditActivity.mainHandler.post(new ActivityFinishTask(newEditActivity, 1));
                break;
        }
    }
}
