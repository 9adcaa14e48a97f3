/*
 * Backs the cloud restore list. While data is the ten-row placeholderList, its rows draw a loading
 * mask; the first appendItems or replaceData swaps in dataList and turns on load-more. The full
 * convert draws a row from its item and the mode. The payload convert redraws only the selection
 * views after selectAll. Both read selections by position. Slide-in animation runs only for rows
 * that attach past the highest position already animated.
 */
package com.renrafen.selvator.ui.restore;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.piccolo.view.PiccoloLayout;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import com.chad.library.adapter.base.animation.SlideInBottomAnimation;
import app.AppContextHolder;
import bitmap.BitmapSampler;
import loadmore.LoadMoreModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public final class CloudListAdapter extends BaseQuickAdapter<ScannerInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * 0 hides the checkbox and shows view_select, and 1 shows the checkbox; any other value leaves
     * the recycled holder's views as they were.
     */
    public int mode;
    /**
     * Set true by replaceData; onViewAttachedToWindow animates a row only while this is true.
     */
    public boolean animateNewItems;
    /**
     * Compared by reference with data. While they are the same list, no real page has been shown,
     * and appendItems, replaceData and CloudObserver then swap in dataList.
     */
    public final ArrayList placeholderList;
    /**
     * Once swapped in, pages are appended to it and replaceData clears and refills it in place, so
     * this one instance stays the data.
     */
    public final ArrayList dataList;
    /**
     * Keys are Integer adapter positions and values are Boolean. A missing key and a false value
     * both mean unchecked. Entries stay until they are overwritten or replaceData clears them,
     * including entries past the end of a shorter list.
     */
    public final LinkedHashMap selections = new LinkedHashMap();
    /**
     * -1 lets position 0 animate after construction or after a replaceData reset.
     */
    public int lastAnimatedPosition;

    public CloudListAdapter() {
        super(R.layout.item_cloud_list, null);
        // Placeholder rows shown until the first page of real items arrives
        ArrayList placeholders = new ArrayList();
        for (int i = 0; i < 10; i++) {
            placeholders.add(new ScannerInfo(Long.valueOf(-1L), null, 0L, 0, null, Long.valueOf(-1L), 0, 0L, false, false, 268434942));
        }
        this.placeholderList = placeholders;
        this.dataList = new ArrayList();
        this.lastAnimatedPosition = -1;
    }

    @Override
    public final void convert(BaseViewHolder holder, ScannerInfo o) {
        ScannerInfo info = o;
        com.bumptech.glide.c_2.n(holder, "holder");
        com.bumptech.glide.c_2.n(info, "item");
        // Each referenced id is a PiccoloLayout; together they form the loading mask that
        // placeholder rows show and real rows hide.
        int[] referencedIds = ((Group) holder.getView(R.id.mask_group)).getReferencedIds();
        Group fileViewGroup = (Group) holder.getView(R.id.file_view_group);
        TextView folderNumView = (TextView) holder.getView(R.id.tv_folder_num);
        ImageView typeIcon = (ImageView) holder.getView(R.id.type_iv);
        TextView typeText = (TextView) holder.getView(R.id.tv_type);
        View selectView = holder.getView(R.id.view_select);
        if (info.cloudFileId == null) {
            // Placeholder item: show the loading mask instead of content
            fileViewGroup.setVisibility(View.GONE);
            folderNumView.setVisibility(View.GONE);
            holder.setText(R.id.tv_item_name, "");
            com.bumptech.glide.c_2.m(referencedIds, "ids");
            for (int layoutId : referencedIds) {
                PiccoloLayout piccolo = (PiccoloLayout) holder.getView(layoutId);
                piccolo.setVisibility(View.VISIBLE);
                // foregroundShown guards setForeground, so a holder already showing the mask is
                // not set again; the real-item branch below undoes it with the same guard.
                if (!piccolo.foregroundShown) {
                    piccolo.foregroundShown = true;
                    piccolo.setForeground(piccolo.placeholderForeground);
                }
            }
            selectView.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled between both kinds of row, so a real item must undo every part of
        // the mask.
        fileViewGroup.setVisibility(View.VISIBLE);
        com.bumptech.glide.c_2.m(referencedIds, "ids");
        for (int layoutId : referencedIds) {
            PiccoloLayout piccolo = (PiccoloLayout) holder.getView(layoutId);
            piccolo.setVisibility(View.GONE);
            if (piccolo.foregroundShown) {
                piccolo.foregroundShown = false;
                piccolo.setForeground(null);
            }
        }
        int holderPosition = holder.getAdapterPosition();
        // fileType 1 (isFolder) takes the branch that draws a format badge, thumbnail and count;
        // every other fileType gets the folder icon and a file-count text.
        boolean isFolder = info.fileType == 1;
        boolean isChecked = com.bumptech.glide.c_2.e(this.selections.get(holderPosition), Boolean.TRUE);
        holder.setText(R.id.tv_item_name, info.name);
        long time = info.createTime;
        // createTime is read as epoch milliseconds and formatted in the default time zone, so 0
        // prints 1970-01-01 only in zones at or ahead of UTC.
        holder.setText(R.id.tv_date, new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
        ImageView selectCb = (ImageView) holder.getView(R.id.select_cb);
        ShapeableImageView coverView = (ShapeableImageView) holder.getView(R.id.img_cover);
        TextView numView = (TextView) holder.getView(R.id.tv_num);
        int currentMode = this.mode;
        if (currentMode == 0) {
            holder.itemView.setClickable(true);
            selectCb.setVisibility(View.GONE);
            holder.itemView.setAlpha(1.0F);
            selectView.setVisibility(View.VISIBLE);
        } else if (currentMode == 1) {
            holder.itemView.setClickable(true);
            selectCb.setVisibility(View.VISIBLE);
            selectCb.setSelected(isChecked);
            selectView.setVisibility(View.GONE);
        }
        List cropInfos;
        int countVal;
        if (isFolder) {
            fileViewGroup.setVisibility(View.VISIBLE);
            folderNumView.setVisibility(View.GONE);
            cropInfos = info.cropImageInfos;
            // type picks the format: 1 is PDF counted by pageCnt, 2 is images counted by
            // cropImageInfos, and 3 is Word with no count; any other type sets no icon or label
            // and keeps the recycled holder's.
            int fileType = info.type;
            if (fileType == 1) {
                typeIcon.setImageResource(R.drawable.ic_pdf);
                typeText.setText(R.string.format_PDF);
                String thumb = info.thumbnail;
                if (thumb != null) {
                    BitmapSampler.loadThumbnail(thumb, coverView, R.drawable.ic_pdf, new ImageToggleAction(this, coverView, 0));
                }
                countVal = info.pageCnt;
            } else if (fileType == 2) {
                typeIcon.setImageResource(R.drawable.ic_file);
                typeText.setText(R.string.format_jpg);
                String thumb = info.thumbnail;
                if (thumb != null) {
                    BitmapSampler.loadThumbnail(thumb, coverView, R.drawable.ic_file, new ImageToggleAction(this, coverView, 1));
                }
                // cropImageInfos is null when parseFiles found no files for this item or has not
                // listed them yet, and then the count is 0.
                countVal = cropInfos != null ? cropInfos.size() : 0;
            } else if (fileType == 3) {
                typeIcon.setImageResource(R.drawable.ic_word_color);
                typeText.setText(R.string.format_word);
                String thumb = info.thumbnail;
                if (thumb != null) {
                    BitmapSampler.loadThumbnail(thumb, coverView, R.drawable.ic_word, new ImageToggleAction(this, coverView, 2));
                }
                countVal = 0;
            } else {
                countVal = 0;
            }
            // A zero count hides the badge and also clears the cover image at this point; a type 3
            // row always ends here because its count is fixed at 0.
            if (countVal == 0) {
                numView.setBackground(null);
                numView.setVisibility(View.GONE);
                coverView.setImageURI(null);
                return;
            } else {
                numView.setVisibility(View.VISIBLE);
                numView.setBackgroundResource(R.drawable.ic_num_bg);
                numView.setText(String.valueOf(countVal));
                return;
            }
        }
        // Non-type-1 rows hide the file group and show the count as formatted text in
        // tv_folder_num instead of the badge.
        fileViewGroup.setVisibility(View.GONE);
        folderNumView.setVisibility(View.VISIBLE);
        com.bumptech.glide.c_2.n(coverView, "imageView");
        CamApplication companion = CamApplication.instance;
        CamApplication application = AppContextHolder.getApplication();
        // The constant ObjectKey(0L) signature gives every row the same cache key for the folder
        // icon.
        com.bumptech.glide.Glide.with(application).load(R.drawable.ic_folder)
                .signature(new com.bumptech.glide.signature.ObjectKey(0L)).into(coverView);
        Object[] formatArgs = new Object[1];
        cropInfos = info.cropImageInfos;
        // parseFiles fills cropImageInfos with one entry per subfolder it lists; while the list is
        // null the count is 0.
        countVal = cropInfos != null ? cropInfos.size() : 0;
        formatArgs[0] = countVal;
        String string = this.getContext().getString(R.string.files_count, formatArgs);
        folderNumView.setText(string);
        coverView.setStrokeColor(ColorStateList.valueOf(ResourcesCompat.getColor(this.getContext().getResources(), R.color.transparent, null)));
    }

    /**
     * Partial bind for payload updates. Only payload 1, which selectAll sends, is handled, and it
     * redraws just the mode-dependent selection views with the same rules as the full bind; any
     * other payload changes nothing.
     */
    @Override
    public final void convert(BaseViewHolder holder, ScannerInfo o, List list) {
        ScannerInfo info = o;
        com.bumptech.glide.c_2.n(holder, "holder");
        com.bumptech.glide.c_2.n(info, "item");
        com.bumptech.glide.c_2.n(list, "payloads");
        int holderPosition = holder.getAdapterPosition();
        if (list.contains(1)) {
            ImageView selectCb = (ImageView) holder.getView(R.id.select_cb);
            boolean isChecked = com.bumptech.glide.c_2.e(this.selections.get(holderPosition), Boolean.TRUE);
            View selectView = holder.getView(R.id.view_select);
            int currentMode = this.mode;
            if (currentMode != 0) {
                if (currentMode == 1) {
                    holder.itemView.setClickable(true);
                    selectCb.setVisibility(View.VISIBLE);
                    selectCb.setSelected(isChecked);
                    selectView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            holder.itemView.setClickable(true);
            selectCb.setVisibility(View.GONE);
            holder.itemView.setAlpha(1.0F);
            selectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int it) {
        com.bumptech.glide.c_2.n(parent, "parent");
        // The row width is forced to the RecyclerView's current width; before the parent is laid
        // out, getWidth returns 0.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, it);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = parent.getWidth();
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        com.bumptech.glide.c_2.n(holder, "holder");
        // Animate only items appearing below the last animated one
        this.animationEnable = this.animateNewItems && holder.getAdapterPosition() > this.lastAnimatedPosition;
        // Example: after a reset, rows 0 to 5 attach and animate, raising the mark to 5; if row 3
        // reattaches later it fails 3 > 5 and shows without animation.
        if (this.animationEnable) {
            this.lastAnimatedPosition = holder.getAdapterPosition();
        }

        super.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        com.bumptech.glide.c_2.n(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        SlideInBottomAnimation animation = new SlideInBottomAnimation();
        this.animationEnable = true;
        this.adapterAnimation = animation;
        this.isAnimationFirstOnly = false;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    /**
     * The first call while placeholders show swaps in dataList, enables load-more and redraws
     * everything, since the ten placeholder rows vanish. Later calls report only the inserted
     * range; for example, a page of 10 after 20 rows is inserted at positions 20 to 29.
     */
    public final void appendItems(List scannerInfoList) {
        com.bumptech.glide.c_2.n(scannerInfoList, "scannerInfoList");
        if (this.data == this.placeholderList) {
            ArrayList dataList = this.dataList;
            com.bumptech.glide.c_2.n(dataList, "<set-?>");
            this.data = dataList;
            this.getLoadMoreModule().setLoadMoreEnabled(true);
            this.data.addAll((Collection)scannerInfoList);
            this.notifyDataSetChanged();
        } else {
            int positionStart = this.data.size();
            List items = this.data;
            items.addAll((Collection)scannerInfoList);
            this.notifyItemRangeInserted(positionStart, scannerInfoList.size());
        }
    }

    /**
     * Counts true values only. Example: {0=true, 1=false, 2=true} gives 2.
     */
    public final int getSelectedCount() {
        Iterable values = this.selections.values();
        ArrayList filtered = new ArrayList();
        for (Object element : values) {
            if ((Boolean)element) {
                filtered.add(element);
            }
        }
        return filtered.size();
    }

    /**
     * Overwrites positions 0 to size-1 and leaves any entries beyond them, then refreshes every
     * row with payload 1 so only the selection views are redrawn.
     */
    public final void selectAll(boolean selected) {
        int size = this.data.size();
        for (int i = 0; i < size; i++) {
            Boolean state = selected;
            Integer index = i;
            this.selections.put(index, state);
        }
        this.notifyItemRangeChanged(0, this.data.size(), 1);
    }

    /**
     * The list is cleared and refilled in place. A null list leaves it empty. Selections are
     * cleared as well.
     */
    public final void replaceData(List list) {
        // Placeholders are swapped out first, as appendItems does, so the clear below empties
        // dataList and never placeholderList.
        if (this.data == this.placeholderList) {
            ArrayList items = this.dataList;
            com.bumptech.glide.c_2.n(items, "<set-?>");
            this.data = items;
            this.getLoadMoreModule().setLoadMoreEnabled(true);
        }
        this.data.clear();
        this.selections.clear();
        if (list != null) {
            this.data.addAll((Collection)list);
        }

        com.facebook.share.internal.d_2.j(this, "notifyNew: ", 4);
        // A fresh list re-enables slide-in and resets the mark, so rows animate again from
        // position 0.
        this.animateNewItems = true;
        this.lastAnimatedPosition = -1;
        this.notifyDataSetChanged();
    }

    /**
     * Outlines the cover in color_de when selected and sets a transparent stroke otherwise; the
     * adapter supplies only the context used to resolve the colour.
     */
    public static final void applySelectStroke(CloudListAdapter adapter, ShapeableImageView imageView, boolean selected) {
        int color;
        if (selected) {
            color = ResourcesCompat.getColor(adapter.getContext().getResources(), R.color.color_de, null);
        } else {
            color = Color.TRANSPARENT;
        }

        imageView.setStrokeColor(ColorStateList.valueOf(color));
    }
}
