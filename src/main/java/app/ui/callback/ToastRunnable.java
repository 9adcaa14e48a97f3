/*
 * Shows one string-resource toast, chosen by an integer code given at construction. Callers such
 * as ScannerActionRunnable pass new ToastRunnable(code) to runOnUiThread. Codes 0 to 18 each map
 * to a single message, and several codes share one: save_fail for 2, 4, 6, 8, 10, 12, 13, 15 and
 * 18, and save_success_tip for 1, 3, 7, 9 and 11.
 */
package app.ui.callback;

import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.cam.pdf.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.core.BitmapUtilKt;
import scan.editor.ScannerHelper;
import app.pdf.PreviewPdfCompanion;

public final class ToastRunnable implements Runnable {
   /**
    * The code is fixed for the object's lifetime, so one instance always does the same thing when
    * run. Any value outside 0 to 18 falls to the default branch.
    */
   public final int type;

   public ToastRunnable(int type) {
      this.type = type;
   }

   @Override
   public final void run() {
      int type = this.type;
      switch(type) {
      case 0:
         // Code 0 is the one ScannerActionRunnable queues after its non-zero-type path.
         BitmapUtilKt.showToastRes(R.string.mark_removed_successfuly);
         return;
      case 1:
         BitmapUtilKt.showToastRes(R.string.save_success_tip);
         return;
      case 2:
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      case 3:
         BitmapUtilKt.showToastRes(R.string.save_success_tip);
         return;
      case 4:
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      case 5: {
         int defaultPosition = HomeListFragment.DEFAULT_POSITION;
         // Code 5 is the only code that reports a copy failure.
         BitmapUtilKt.showToastRes(R.string.copy_failed);
         return;
      }
      case 6:
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      case 7: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_success_tip);
         return;
      }
      case 8: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      }
      case 9: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_success_tip);
         return;
      }
      case 10: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      }
      case 11: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_success_tip);
         return;
      }
      case 12: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      }
      case 13: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      }
      case 14: {
         PreviewPdfCompanion companion = PreviewPdfActivity.Companion;
         // Code 14 is the only code that reports a wrong password.
         BitmapUtilKt.showToastRes(R.string.invalid_pwd);
         return;
      }
      case 15:
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      case 16: {
         ScannerHelper companion = EncryptActivity.Companion;
         // Code 16 is the only encryption-failure message, and code 17 below the only open-failure
         // message.
         BitmapUtilKt.showToastRes(R.string.enccrypt_fail);
         return;
      }
      case 17: {
         ScannerHelper companion = PreviewActivity.sharedConfig;
         BitmapUtilKt.showToastRes(R.string.open_failed);
         return;
      }
      case 18:
         BitmapUtilKt.showToastRes(R.string.save_fail);
         return;
      default:
         // An unknown code shows no toast and calls
         // AlarmManagerSchedulerBroadcastReceiver.onUploadDone() instead.
         AlarmManagerSchedulerBroadcastReceiver.onUploadDone();
      }
   }
}
