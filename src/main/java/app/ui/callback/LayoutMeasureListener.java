/*
 * Runs one piece of layout-dependent work once a view first reports a nonzero measured size, then
 * unregisters itself from global layout callbacks. The type given at construction picks both the
 * work and how owner and anchor are cast. Type 0 expects a DetailActivity and a RecyclerView
 * anchor, which it hands to a TransitionPreDrawListener. Any other type expects a HomeListFragment
 * and lengthens its list's bottom padding by the anchor's height.
 */
package app.ui.callback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;

import app.base.BaseBindingFragment;
import app.databinding.FolderBrowserBinding;

public final class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final int type;
   public final View view;
   public final Object owner;
   public final View anchor;

   /**
    * The type must match the kinds of owner and anchor passed, because onGlobalLayout casts them
    * by type.
    */
   public LayoutMeasureListener(ViewGroup view, Object owner, ViewGroup anchor, int type) {
      this.type = type;
      this.view = (View)view;
      this.owner = owner;
      this.anchor = (View)anchor;
   }

   @Override
   public final void onGlobalLayout() {
      int type = this.type;
      View anchor = this.anchor;
      Object owner = this.owner;
      View view = this.view;
      switch(type) {
      case 0:
         // Detail screen: wait for the list to be measured before scrolling
         if(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            // Removing the listener first keeps the work from repeating on later layout passes.
            // Passes that still report a zero width or height leave it registered.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            DetailActivity detailActivity = (DetailActivity)owner;
            com.facebook.share.internal.d_2.j(detailActivity, "scrollToPosition: after measure", 4);
            View recyclerView = (RecyclerView)anchor;
            recyclerView.getViewTreeObserver().addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)(new TransitionPreDrawListener(recyclerView, detailActivity, 2)));
         }
         return;
      default:
         // Home list: pad the list bottom by the anchor's height
         if(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            BaseBindingFragment fragment = (HomeListFragment)owner;
            int defaultPosition = HomeListFragment.DEFAULT_POSITION;
            FolderBrowserBinding binding = (FolderBrowserBinding)fragment.binding;
            // With no binding or no list, the listener has still been removed, so no padding is
            // ever added.
            if(binding != null) {
               View list = binding.coordsList;
               if(list != null) {
                  com.facebook.share.internal.d_2.j(list, "showMoreDialog: ", 4);
                  int height = anchor.getHeight();
                  // This adds to the existing bottom padding: 16 px plus a 120 px anchor gives 136
                  // px. The one-shot removal above keeps it from stacking.
                  list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), list.getPaddingBottom() + height);
               }
            }
         }
         return;
      }
   }
}
