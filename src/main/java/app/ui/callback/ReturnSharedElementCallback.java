/*
 * Overrides the shared-element mapping when the detail screen is re-entered. It reads the page
 * position from the activity's reenterBundle and maps one generated name to that grid cell's item
 * view.
 */
package app.ui.callback;

import android.os.BaseBundle;
import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.detail.DetailActivity;

import databinding.ActivityDetailBinding;
import text.MessageFormatter;

import java.util.List;
import java.util.Map;

public final class ReturnSharedElementCallback extends SharedElementCallback {
   public final DetailActivity activity;

   public ReturnSharedElementCallback(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onMapSharedElements(List names, Map sharedElements) {
      DetailActivity detailActivity = this.activity;
      BaseBundle bundle = detailActivity.reenterBundle;
      // With no reenterBundle, the default mapping is left untouched.
      if(bundle != null) {
         int position = bundle.getInt("RETURN_POS", detailActivity.lastPos);
         RecyclerView.ViewHolder holder = ((ActivityDetailBinding)detailActivity.getBinding()).recyclerView.findViewHolderForAdapterPosition(position);
         if(holder == null) {
            // If that cell is not laid out, the names and map stay unchanged and reenterBundle is
            // kept.
            return;
         }

         String name = MessageFormatter.format("Image_", position);
         StringBuilder message = new StringBuilder();
         message.append("onMapSharedElements: ");
         message.append(name);
         com.facebook.share.internal.d_2.j(this, message.toString(), 4);
         // The list is replaced by a single name, so only this cell takes part in the transition.
         names.clear();
         names.add(name);
         View itemView = holder.itemView;
         sharedElements.put(name, itemView);
         // Clearing the bundle makes the override apply once per return.
         detailActivity.reenterBundle = null;
      }

   }
}
