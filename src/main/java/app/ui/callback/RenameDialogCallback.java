/*
 * Receives the result of a rename dialog opened from the detail screen (type 0, owner a
 * DetailActivity) or from the home list (any other type, owner a HomeListFragment). Each outcome
 * is logged as an analytics event whose confirm flag is false on cancel and true on confirm. On
 * confirm, the rename is applied only when c_2.e(old name, new name) returns false: the name is
 * written into the ScannerInfo, its sharePath is cleared and the owning screen is updated. The
 * home branch also stores the record.
 */
package app.ui.callback;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.home.ScannerAdapter;
import com.renrafen.selvator.ui.home.ScannerInfoStoreTask;

import app.base.BaseActivity;
import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import app.dialog.InputCallback;
import databinding.ActivityDetailBinding;
import app.scanner.state.ScannerInfoTarget;
import app.tracking.codeless.Analytics;

public final class RenameDialogCallback implements InputCallback {
   public final int type;
   public final ScannerInfo info;
   public final Object owner;

   /**
    * info is changed in place, so other references to the same ScannerInfo object see the new name
    * and cleared share path.
    */
   public RenameDialogCallback(ScannerInfo info, Object owner, int type) {
      this.type = type;
      this.info = info;
      this.owner = owner;
   }

   @Override
   public final void onCancel() {
      switch(this.type) {
      case 0: {
         CamApplication app = CamApplication.instance;
         Analytics.trackEventWithParams(AppContextHolder.getContext(), "detail_more_rename", "confirm", String.valueOf(false));
         return;
      }
      default: {
         CamApplication app = CamApplication.instance;
         Analytics.trackEventWithParams(AppContextHolder.getContext(), "home_more_rename", "confirm", String.valueOf(false));
         HomeListFragment fragment = (HomeListFragment)this.owner;
         int defaultPosition = HomeListFragment.DEFAULT_POSITION;
         // The home branch resets the fragment after a cancel as well as after a confirm.
         fragment.resetIfNotSelecting();
      }
      }
   }

   @Override
   public final void onConfirm(String name) {
      switch(this.type) {
      case 0: {
         CamApplication app = CamApplication.instance;
         Analytics.trackEventWithParams(AppContextHolder.getContext(), "detail_more_rename", "confirm", String.valueOf(true));
         if(!com.bumptech.glide.c_2.e(this.info.name, name)) {
            this.info.name = name;
            this.info.sharePath = null;
            // The detail branch refreshes createTime only for fileType 1, while the home branch
            // below refreshes it on every applied rename.
            if(this.info.fileType == 1) {
               this.info.createTime = System.currentTimeMillis();
            }

            BaseActivity baseActivity = (DetailActivity)this.owner;
            int defaultIndex = DetailActivity.DEFAULT_FLAG;
            ActivityDetailBinding binding = (ActivityDetailBinding)baseActivity.getBinding();
            String newName = this.info.name;
            // The title is set from info.name, which already holds the new name at this point.
            binding.titleView.setText((CharSequence)newName);
            // The detail branch posts a ScannerInfoTarget event, which the home list saves. The home
            // branch saves through ScannerInfoStoreTask(4) on the cached pool instead.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ScannerInfoTarget(this.info));
         }
         break;
      }
      default: {
         CamApplication app = CamApplication.instance;
         Analytics.trackEventWithParams(AppContextHolder.getContext(), "home_more_rename", "confirm", String.valueOf(true));
         if(!com.bumptech.glide.c_2.e(this.info.name, name)) {
            this.info.name = name;
            HomeListFragment fragment = (HomeListFragment)this.owner;
            long now = System.currentTimeMillis();
            int defaultPosition = HomeListFragment.DEFAULT_POSITION;
            this.info.createTime = now;
            this.info.sharePath = null;
            // The store runs on the cached pool, so onConfirm returns without waiting for it. The
            // row is then redrawn from the in-memory info.
            ScannerInfoStoreTask task = new ScannerInfoStoreTask(4, this.info);
            ThreadPoolUtil.cachedPool.execute((Runnable)task);
            ScannerAdapter adapter = fragment.mAdapter;
            // findPosition gives this record's row, so only that item is rebound.
            int position = adapter.findPosition(this.info);
            adapter.notifyItemChanged(position);
         }

         // This runs whether or not the rename was applied, so confirming an unchanged name still
         // resets the fragment.
         HomeListFragment fragment = (HomeListFragment)this.owner;
         int defaultPosition = HomeListFragment.DEFAULT_POSITION;
         fragment.resetIfNotSelecting();
      }
      }

   }
}
