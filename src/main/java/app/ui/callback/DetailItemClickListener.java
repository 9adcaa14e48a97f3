/*
 * Handles taps on the detail screen's page grid. The adapter's selectionMode flag, read on each
 * tap, picks what happens. In selection mode the tap flips the page's entry in the adapter's
 * selectedMap and refreshes the selection count. Otherwise the tap opens CompleteEditActivity for
 * that page, with a shared-element transition from the tapped view. The page position is both the
 * selectedMap key and the POSITION extra.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter2.PageGridAdapter;
import app.AppContextHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.tracking.codeless.Analytics;

import java.util.LinkedHashMap;

public final class DetailItemClickListener implements OnItemClickListener {
   public final PageGridAdapter adapter;
   public final DetailActivity activity;

   public DetailItemClickListener(PageGridAdapter adapter, DetailActivity activity) {
      this.adapter = adapter;
      this.activity = activity;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
      int defaultIndex = DetailActivity.DEFAULT_FLAG;
      PageGridAdapter pageAdapter = this.adapter;
      DetailActivity detailActivity = this.activity;
      boolean selectionMode = pageAdapter.selectionMode;
      boolean toggled = false;
      if(selectionMode) {
         // In selection mode a click toggles the page's selected state
         LinkedHashMap selectedMap = pageAdapter.selectedMap;
         // A position missing from the map counts as unselected, so the first tap on page 3 stores
         // true, and a second tap reads true and stores false.
         Boolean current = (Boolean)selectedMap.get(position);
         boolean selected;
         if(current != null) {
            selected = current.booleanValue();
         } else {
            selected = false;
         }

         if(!selected) {
            toggled = true;
         }

         selectedMap.put(position, Boolean.valueOf(toggled));
         // Only the tapped cell is rebound, so its check state redraws without refreshing the
         // whole grid.
         pageAdapter.notifyItemChanged(position);
         detailActivity.updateSelectionCount();
      } else {
         CamApplication app = CamApplication.instance;
         Analytics.trackEvent(AppContextHolder.getContext(), "detail_item_click");
         // The shared-element animation matches views by transition name, so the tapped view is
         // paired with its own name.
         Pair pair = Pair.create(view, ViewCompat.getTransitionName(view));
         Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(detailActivity, pair).toBundle();
         int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
         Activity context = detailActivity.getActivityContext();
         ScannerInfo info = detailActivity.scannerInfo;
         int from = detailActivity.entryFrom;
         Intent intent = new Intent(context, CompleteEditActivity.class);
         // The edit screen receives the whole scanner record, the tapped page position and the
         // detail screen's own entry source.
         intent.putExtra("SCANNER_INFO", info);
         intent.putExtra("POSITION", position);
         intent.putExtra("FROM", from);
         // Recorded before launch. ReturnSharedElementCallback falls back to lastPos when
         // the returned bundle has no RETURN_POS.
         detailActivity.lastPos = position;
         ContextCompat.startActivity(detailActivity.getActivityContext(), intent, options);
      }

   }
}
