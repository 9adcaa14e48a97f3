/*
 * Drives a breadcrumb row of folder entries. pushPath appends a folder, or restarts the path from
 * a null root. removeFrom trims everything after a tapped entry. currentInfo, shared by both,
 * marks the entry convert draws in the highlight colour. A null item is the root, labelled "All
 * files" or "My drive" according to allFilesRoot.
 */
package com.renrafen.selvator.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.bean.ScannerInfo;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.share.internal.d_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import app.core.BitmapUtilKt;

public final class FolderPathAdapter extends BaseQuickAdapter {
   /**
    * The highlighted entry; convert compares rows to it by reference, so it must be the same
    * object stored in the list.
    */
   public ScannerInfo currentInfo;
   /**
    * Picks the root's icon and label: home and "All files" when true, the sync icon and "My drive"
    * when false.
    */
   public boolean allFilesRoot = true;
   /** While false, taps on the entries are ignored (the cloud list waits for its first page). */
   public boolean enableClick = true;

   public FolderPathAdapter(int i) {
      // Starts with an empty list; every row uses item_folder_path.
      super(R.layout.item_folder_path, new ArrayList<>());
   }

   public FolderPathAdapter() {
      this(0);
   }

   /** Rows are FolderPathViewHolders, which the raw supertype cannot name. */
   @Override
   protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      return new FolderPathViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_path, parent, false));
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      c_2.n(recyclerView, "recyclerView");
      super.onAttachedToRecyclerView(recyclerView);
      // With isAnimationFirstOnly false, rows animate each time they appear, not only on their
      // first display.
      animationEnable = true;
      isAnimationFirstOnly = false;
   }

   @Override
   public final void onViewAttachedToWindow(BaseViewHolder holder) {
      FolderPathViewHolder pathHolder = (FolderPathViewHolder)holder;
      c_2.n(pathHolder, "holder");
      // animationEnable is shared by all rows and is reset on every attach, so the root at
      // position 0 appears without animation while deeper entries animate.
      animationEnable = pathHolder.getAdapterPosition() != 0;
      super.onViewAttachedToWindow(pathHolder);
   }

   public final void setEnableClick(boolean enableClick) {
      this.enableClick = enableClick;
   }

   public final void pushPath(ScannerInfo itemData) {
      // A null entry marks the root: the path restarts from it
      if (itemData == null) {
         // Clearing first leaves a path with only the root (null) entry, which also becomes
         // current.
         data.clear();
         data.add(itemData);
         this.currentInfo = itemData;
         this.notifyDataSetChanged();
      } else {
         // The count before adding is the new row's index. With 3 entries, the new one lands at 3
         // and row 2 is refreshed so it loses its highlight.
         int itemCount = this.getItemCount();
         data.add(itemData);
         this.currentInfo = itemData;
         this.notifyItemInserted(itemCount);
         if (itemCount > 0) {
            this.notifyItemChanged(itemCount - 1);
         }
      }
   }

   // Drops every path entry after the given position and makes that entry current
   public final void removeFrom(int position) {
      // Positions at or past the end are ignored. Example: 5 entries and position 1 removes
      // indexes 4, 3 and 2 (removeTimes 3), then reports rows 2 to 4 removed and row 1 changed.
      if (position < data.size()) {
         d_2.j(this, "removeFrom: " + position, 4);
         int index = data.size() - 1;
         int removeTimes = 0;
         if (index >= 0) {
            while (index > position) {
               ++removeTimes;
               data.remove(index);
               // Stops the countdown before index would drop below zero.
               if (index - 1 < 0) {
                  break;
               }

               --index;
            }
         }

         // currentInfo moves to the entry at position even when nothing was removed; in that case
         // no notification is sent, so the highlight redraws only on a later bind.
         this.currentInfo = (ScannerInfo)this.getItem(position);
         if (removeTimes > 0) {
            this.notifyItemRangeRemoved(position + 1, removeTimes);
            if (position >= 0) {
               this.notifyItemChanged(position);
            }
         }
      }
   }

   @Override
   public final void convert(BaseViewHolder baseHolder, Object item) {
      FolderPathViewHolder holder = (FolderPathViewHolder)baseHolder;
      ScannerInfo info = (ScannerInfo)item;
      c_2.n(holder, "holder");
      if (this.getItemCount() > 0) {
         ImageView iconView = holder.iconView;
         TextView titleView = holder.titleView;
         // A null item is the root entry.
         if (info == null) {
            d_2.j(this, "convert: " + this.allFilesRoot, 4);
            if (this.allFilesRoot) {
               iconView.setImageResource(R.drawable.ic_home);
               titleView.setText(R.string.all_files);
            } else {
               iconView.setImageResource(R.drawable.ic_sync_normal);
               titleView.setText(R.string.my_drive);
            }
         } else {
            titleView.setText(info.name);
            iconView.setImageResource(R.drawable.ic_breadcrumb);
         }

         // Hands on to the payload overload, which applies the current-entry colour after the icon
         // and text are set.
         convert(holder, info, EmptyList.INSTANCE);
      }
   }

   public final void convert(FolderPathViewHolder holder, ScannerInfo item, List payloads) {
      c_2.n(holder, "holder");
      c_2.n(payloads, "payloads");
      super.convert(holder, item, payloads);
      // Compared by identity; the null root counts as current only while currentInfo is null.
      ScannerInfo current = this.currentInfo;
      TextView titleView = holder.titleView;
      // The current folder is highlighted, the rest are grey
      if (item != current) {
         titleView.setTextColor(BitmapUtilKt.getColor(R.color.color_888));
      } else {
         titleView.setTextColor(BitmapUtilKt.getColor(R.color.color_1f6dc5));
      }
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item, List payloads) {
      // Bridges the raw supertype's call to the typed overload.
      convert((FolderPathViewHolder)holder, (ScannerInfo)item, payloads);
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      FolderPathViewHolder pathHolder = (FolderPathViewHolder)holder;
      c_2.n(pathHolder, "holder");
      // Same per-row rule as the BaseViewHolder overload: position 0 turns animation off.
      this.animationEnable = pathHolder.getAdapterPosition() != 0;
      super.onViewAttachedToWindow(pathHolder);
   }

   public static final class FolderPathViewHolder extends BaseViewHolder {
      public final ImageView iconView;
      public final TextView titleView;

      public FolderPathViewHolder(View itemView) {
         super(itemView);
         // Both views are looked up once per holder, so convert can use the fields without
         // searching again.
         View view = this.itemView.findViewById(R.id.ct_folder_path);
         c_2.m(view, "itemView.findViewById(R.id.ct_folder_path)");
         this.titleView = (TextView)view;
         view = this.itemView.findViewById(R.id.indicator);
         c_2.m(view, "itemView.findViewById(R.id.indicator)");
         this.iconView = (ImageView)view;
      }
   }
}
