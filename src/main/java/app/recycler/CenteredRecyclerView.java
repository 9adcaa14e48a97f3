/*
 * Base for a horizontal list whose end items can be dragged but snap back to the centre.
 * Subclasses name three adapter positions: one whose view posts a task when it attaches, and the
 * start and end positions checked when a touch ends. On release, if the start item sits at or past
 * centre toward the start, or the end item at or past centre toward the end, the list
 * smooth-scrolls that item back to centre and consumes the event. Otherwise normal touch handling
 * runs.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.edit2.TaskRunnable;

public abstract class CenteredRecyclerView extends RecyclerView {
   public static final int DEFAULT_MODE = 0;
   /**
    * While this is false, each attach of the init-position view posts the task again.
    */
   public boolean initScrollDone = false;

   public CenteredRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public abstract int getInitPosition();

   public abstract int getStartPosition();

   public abstract int getEndPosition();

   @Override
   public final void onChildAttachedToWindow(View child) {
      super.onChildAttachedToWindow(child);
      LayoutManager layoutManager = this.getLayoutManager();
      if (layoutManager == null) {
         return;
      }

      // findViewByPosition returns null when that position has no laid-out view, so the match only
      // succeeds for the target child itself.
      View mostLeftView = layoutManager.findViewByPosition(this.getInitPosition());
      if (child == mostLeftView && !this.initScrollDone) {
         // Posting runs the task on a later turn of the UI thread's message queue instead of
         // during the attach.
         child.post(new TaskRunnable(20, this, child));
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent e) {
      LayoutManager layoutManager = this.getLayoutManager();
      if (layoutManager == null) {
         return super.onTouchEvent(e);
      } else if (e.getAction() != 1) {
         return super.onTouchEvent(e);
      } else {
         // On release, pull the first or last item back to the centre if it was dragged past it.
         View mostLeftView = layoutManager.findViewByPosition(this.getStartPosition());
         View lastRightView = layoutManager.findViewByPosition(this.getEndPosition());
         boolean isLtr = this.getLayoutDirection() == 0;
         if (mostLeftView != null) {
            // sp is the x at which the view would be centred; e.g. a width of 1080 and an item of
            // 600 give 240.
            float sp = (this.getWidth() - mostLeftView.getWidth()) / 2.0F;
            boolean pastStart = isLtr && sp <= mostLeftView.getX();
            if (!pastStart) {
               pastStart = !isLtr && sp >= mostLeftView.getX();
            }

            if (pastStart) {
               // Scrolling by x − sp brings the item to sp; e.g. an item at x 300 scrolls by 60
               // px.
               this.smoothScrollBy((int) (mostLeftView.getX() - sp), 0);
               return true;
            }
         }

         if (lastRightView != null) {
            float sp = (this.getWidth() - lastRightView.getWidth()) / 2.0F;
            boolean pastEnd = isLtr && sp >= lastRightView.getX();
            if (!pastEnd) {
               pastEnd = !isLtr && sp <= lastRightView.getX();
            }

            if (pastEnd) {
               this.smoothScrollBy((int) (lastRightView.getX() - sp), 0);
               return true;
            }
         }

         // Reached when neither end item is visible or past the centre.
         return super.onTouchEvent(e);
      }
   }
}
