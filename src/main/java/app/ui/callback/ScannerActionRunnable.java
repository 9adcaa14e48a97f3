/*
 * Applies a ScannerInfo change and then notifies the detail screen, with the work chosen by type.
 * Type 0 saves the record through SharedInstances and posts DetailRunnable(5) to the activity's
 * handler. Any other type either passes a non-null sharePath to c_2.w and clears it, or saves the
 * record when there is none. It then posts a LongHolder event carrying the scanner id and shows
 * toast code 0 on the UI thread.
 */
package app.ui.callback;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;

import app.room.SharedInstances;
import app.scanner.state.LongHolder;

public final class ScannerActionRunnable implements Runnable {
   public final int type;
   public final ScannerInfo info;
   public final DetailActivity activity;

   public ScannerActionRunnable(int type, ScannerInfo info, DetailActivity activity) {
      this.type = type;
      this.info = info;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int type;
      DetailActivity detailActivity;
      ScannerInfo scannerInfo;
      label13: {
         type = this.type;
         detailActivity = this.activity;
         scannerInfo = this.info;
         switch(type) {
         case 0:
            int defaultIndex = DetailActivity.DEFAULT_FLAG;
            SharedInstances.instance.save(scannerInfo);
            detailActivity.handler.post((Runnable)(new DetailRunnable(detailActivity, 5)));
            return;
         default:
            break label13;
         }
      }

      String sharePath = scannerInfo.sharePath;
      if(sharePath != null) {
         com.bumptech.glide.c_2.w(sharePath);
         // When a share path existed, this branch clears it through setSharePath and skips the
         // SharedInstances save used in the other case.
         scannerInfo.setSharePath((String)null);
      } else {
         SharedInstances.instance.save(scannerInfo);
      }

      long scannerId = scannerInfo.scannerId;
      org.greenrobot.eventbus.EventBus.getDefault().post(new LongHolder(scannerId));
      detailActivity.runOnUiThread((Runnable)(new ToastRunnable(0)));
   }
}
