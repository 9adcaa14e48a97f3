/*
 * Binds the home list rows for file and folder records and keeps a selection state alongside them.
 * selectedMap holds a Boolean per adapter position, and selectMode (0, 1 or 2) decides how each
 * row shows its checkbox and select overlay. toggleItemSelection and setAllSelected move the
 * adapter into mode 1, update the map and post the mode on EventBus. getSelectedItems maps the
 * true positions back to records. convertItem redraws a row from its ScannerInfo and from these
 * two fields.
 */
package com.renrafen.selvator.ui.home;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.mark.MarkView;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.cam.pdf.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;

import adapterbase.MultiTypeAdapter;
import app.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import text.MessageFormatter;
import app.selvator.callbacks.MultiCallback;
import app.core.BitmapUtilKt;
import app.scanner.state.IntHolder;
import bitmap.BitmapSampler;
import app.lazy.Lazy;
import com.bumptech.glide.signature.ObjectKey;
import app.coroutines.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScannerAdapter extends MultiTypeAdapter<HomeItem, BaseViewHolder> {
    /**
     * Read once from color_cd and used as the card stroke on image rows where a crop was loaded.
     */
    public final int selectedColor;
    /**
     * Keys are row positions and values are Boolean flags; rows never touched have no entry at
     * all.
     */
    public final HashMap selectedMap = new HashMap();
    /**
     * Mode 0 shows the select overlay, mode 1 shows checkboxes, and mode 2 hides both and changes
     * which rows are disabled.
     */
    public int selectMode;

    public ScannerAdapter(ArrayList arrayList) {
        super(arrayList);
        // layouts maps view type to layout, 1 to item_home_file and 2 to item_home_folder, the
        // same two types HomeItem carries.
        Lazy lazy = this.layouts;
        ((SparseIntArray) lazy.getValue()).put(1, R.layout.item_home_file);
        ((SparseIntArray) lazy.getValue()).put(2, R.layout.item_home_folder);
        this.selectedColor = BitmapUtilKt.getColor(R.color.color_cd);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, HomeItem homeItem, List list) {
        // The base class binds first, then convertItem runs for every bind, including partial
        // binds that carry a payload list.
        super.convert(baseViewHolder, homeItem, list);
        convertItem(baseViewHolder, homeItem);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        // If the base class cannot create a holder for the view type, the error is logged with
        // that type, both layouts are registered again and creation is retried once. A second
        // failure is not caught and propagates.
        try {
            return super.onCreateDefViewHolder(viewGroup, i);
        } catch (IllegalArgumentException unused) {
            com.facebook.share.internal.d_2.l(this, "onCreateDefViewHolder: ", new IllegalArgumentException(MessageFormatter.concat("view type:", i)));
            Lazy lazy = this.layouts;
            ((SparseIntArray) lazy.getValue()).put(1, R.layout.item_home_file);
            ((SparseIntArray) lazy.getValue()).put(2, R.layout.item_home_folder);
            return super.onCreateDefViewHolder(viewGroup, i);
        }
    }

    @Override
    public final void convertItem(BaseViewHolder baseViewHolder, HomeItem homeItem) {
        boolean z;
        boolean z2;
        int i;
        boolean z3;
        boolean z4;
        int i2;
        ScannerInfo scannerInfo = homeItem.scannerInfo;
        boolean z5 = false;
        // z marks records of type 1, which take the page-count and cover path below.
        if (scannerInfo.type == 1) {
            z = true;
        } else {
            z = false;
        }
        com.facebook.share.internal.d_2.j(this, "convert: " + scannerInfo.name + ", " + z, 4);
        // e2 comes from c_2.e on this position's selectedMap entry and TRUE; only mode 1 uses it,
        // to set the checkbox state.
        boolean e2 = com.bumptech.glide.c_2.e(this.selectedMap.get(Integer.valueOf(baseViewHolder.getAdapterPosition())), Boolean.TRUE);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.select_cb);
        baseViewHolder.setText(R.id.tv_item_name, scannerInfo.name);
        // createTime is passed to Date as epoch milliseconds and shown as yyyy-MM-dd; a new
        // formatter is built on each bind.
        baseViewHolder.setText(R.id.tv_date, new SimpleDateFormat("yyyy-MM-dd").format(new Date(scannerInfo.createTime)));
        android.view.View view = baseViewHolder.getView(R.id.view_select);
        boolean z6 = scannerInfo.isNew;
        // The dot is VISIBLE (0) for new records and GONE (8) otherwise.
        baseViewHolder.getView(R.id.view_dot).setVisibility(z6 ? 0 : 8);
        int i3 = homeItem.viewType;
        // viewType 2 rows show a child count and viewType 1 rows a cover and page count. Any other
        // type is logged, and only the shared fields above are set.
        if (i3 != 1) {
            if (i3 != 2) {
                com.facebook.share.internal.d_2.l(this, "convert: ", new IllegalStateException("unknown item type"));
            } else {
                Integer num = (Integer) ScannerListViewModel.childCounts.get(scannerInfo.scannerId);
                // A missing or negative child count shows as 0, e.g. -1 in childCounts gives 0 in
                // files_count.
                if (num == null || num.intValue() < 0) {
                    i2 = 0;
                } else {
                    i2 = num.intValue();
                }
                baseViewHolder.setText(R.id.tv_num, BitmapUtilKt.getStringFormatted(R.string.files_count, i2));
            }
        } else {
            SignatureContainer signatureContainer = (SignatureContainer) baseViewHolder.getView(R.id.signature_container);
            MarkView markView = (MarkView) baseViewHolder.getView(R.id.mark_view);
            ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.img_cover);
            ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.iv_type);
            MaterialCardView materialCardView = (MaterialCardView) baseViewHolder.getView(R.id.card_view);
            List list2 = scannerInfo.cropImageInfos;
            // Type 3 rows use fixed word icons, an empty count and no stroke. Signature boxes are
            // cleared, and any failure in that reset is logged rather than thrown.
            if (scannerInfo.type == 3) {
                imageView2.setImageResource(R.drawable.ic_word);
                baseViewHolder.setText(R.id.tv_num, "");
                imageView3.setImageResource(R.drawable.ic_word_color);
                materialCardView.setStrokeColor(0);
                try {
                    signatureContainer.removeBoxViews();
                    markView.applyScannerInfo(scannerInfo, true);
                } catch (Exception e3) {
                    com.facebook.share.internal.d_2.l(this, "convert: " + e3.getMessage(), null);
                }
            } else {
                if (z) {
                    // The page count prefers the number of crop images over pageCnt: pageCnt 4
                    // with 2 crops shows "2", with no crops it shows "4", and 0 leaves the field
                    // empty.
                    if (list2 != null && !list2.isEmpty()) {
                        z4 = true;
                    } else {
                        z4 = false;
                    }
                    int i4 = scannerInfo.pageCnt;
                    if (z4) {
                        i4 = list2.size();
                    }
                    if (i4 == 0) {
                        baseViewHolder.setText(R.id.tv_num, "");
                    } else {
                        baseViewHolder.setText(R.id.tv_num, String.valueOf(i4));
                    }
                    imageView3.setImageResource(R.drawable.ic_pdf);
                    BitmapSampler.loadCover(scannerInfo.thumbnail, imageView2, R.drawable.ic_pdf_page, new MultiCallback(3, materialCardView, this));
                    markView.applyScannerInfo(scannerInfo, true);
                } else {
                    if (list2 != null && !list2.isEmpty()) {
                        z5 = true;
                    }
                    // Image rows show the crop count and load only the first crop whose component2
                    // is non-null, then break. ObjectKey(component4) is the Glide signature, so a
                    // new component4 value gives a new cache key and a fresh load.
                    if (z5) {
                        baseViewHolder.setText(R.id.tv_num, String.valueOf(list2.size()));
                        imageView3.setImageResource(R.drawable.ic_file);
                        int size = list2.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            CropImageInfo cropImageInfo = (CropImageInfo) list2.get(i5);
                            String component2 = cropImageInfo.component2();
                            long component4 = cropImageInfo.component4();
                            if (component2 != null) {
                                CamApplication instance = CamApplication.instance;
                                CamApplication application = AppContextHolder.getApplication();
                                com.bumptech.glide.Glide.with(application).load(component2)
                                        .signature(new ObjectKey(component4)).into(imageView2);
                                materialCardView.setStrokeColor(this.selectedColor);
                                break;
                            }
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_num, "");
                    }
                    int i6 = MarkView.DEFAULT_FLAGS;
                    markView.applyScannerInfo(scannerInfo, false);
                }
                // z5 is recomputed because the type 1 branch never sets it; for image rows it
                // already holds the same answer. Signatures come from the first crop only, and
                // load errors are logged.
                if (list2 != null && !list2.isEmpty()) {
                    z5 = true;
                }
                if (z5) {
                    try {
                        signatureContainer.loadSignatures(((CropImageInfo) list2.get(0)).getSignatureInfos(), null, true);
                    } catch (Exception e4) {
                        com.facebook.share.internal.d_2.l(this, "convert: " + e4.getMessage(), null);
                    }
                }
            }
        }
        // Mode 0 makes the row clickable, resets alpha to 1 and shows view_select. Mode 1 makes it
        // clickable and shows the checkbox in this row's state. Mode 2 hides both without changing
        // clickability.
        int i7 = this.selectMode;
        if (i7 != 0) {
            if (i7 != 1) {
                if (i7 == 2) {
                    imageView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
            } else {
                baseViewHolder.itemView.setClickable(true);
                imageView.setVisibility(View.VISIBLE);
                imageView.setSelected(e2);
                view.setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.itemView.setClickable(true);
            imageView.setVisibility(View.GONE);
            baseViewHolder.itemView.setAlpha(1.0f);
            view.setVisibility(View.VISIBLE);
        }
        int i8 = scannerInfo.fileSyncStatus;
        if (scannerInfo.fileType == 1) {
            i = 1;
        } else {
            i = 0;
        }
        View view2 = baseViewHolder.itemView;
        // A row is disabled when fileSyncStatus is 7 or 9. Outside mode 2, statuses 10 and 11 also
        // disable it; in mode 2, any fileType 1 row is disabled instead. For example, status 10
        // disables a row in mode 0 but not in mode 2, unless its fileType is 1.
        if (i8 == 7 || i8 == 9) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (this.selectMode == 2) {
            if (i != 0 || z2) {
                z3 = true;
            } else {
                z3 = false;
            }
        } else {
            if (z2 || (10 <= i8 && i8 < 12)) {
                z3 = true;
            } else {
                z3 = false;
            }
        }
        if (z3) {
            DeviceUtils.disableView(view2, true);
        } else {
            DeviceUtils.enableView(view2);
        }
    }

    public final List<ScannerInfo> getSelectedItems() {
        HashMap hashMap = this.selectedMap;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Only true entries are copied, and the LinkedHashMap keeps the HashMap's iteration order,
        // so the result follows that order rather than necessarily row order.
        for (Object obj : hashMap.entrySet()) {
            if (((Boolean) ((Map.Entry) obj).getValue()).booleanValue()) {
                linkedHashMap.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
            }
        }
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        for (Object obj2 : linkedHashMap.entrySet()) {
            // Each kept position is turned back into its record through getItem.
            arrayList.add(getItem(((Number) ((Map.Entry) obj2).getKey()).intValue()).scannerInfo);
        }
        return arrayList;
    }

    public final int findPosition(ScannerInfo scannerInfo) {
        // Linear scan that returns the first index where c_2.e holds for the two scannerIds, or -1
        // when none does.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (com.bumptech.glide.c_2.e(data.get(i).scannerInfo.scannerId, scannerInfo.scannerId)) {
                return i;
            }
        }
        return -1;
    }

    public final void deselectItem(int i) {
        boolean z;
        // Positions outside data are ignored.
        if (i < 0 || i >= data.size()) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            // The entry is set to FALSE rather than removed, so it reads as unselected.
            this.selectedMap.put(Integer.valueOf(i), Boolean.FALSE);
            // The row leaves the list: removeFromList posts this once the record is deleted.
            removeAt(i);
        }
    }

    /**
     * Flips the flag at a valid position. Leaving another mode for mode 1 rebinds every row so
     * checkboxes appear. Within mode 1, only this row is rebound. The mode is posted on EventBus
     * after each toggle.
     */
    public final void toggleItemSelection(int i) {
        boolean e2;
        boolean z = false;
        // Here z flags an invalid position, so negative or too large indexes change nothing.
        if (i < 0 || i >= data.size()) {
            z = true;
        }
        if (!z) {
            HashMap hashMap = this.selectedMap;
            try {
                // An absent entry flips to TRUE; any exception during the update is caught and
                // logged with its message.
                e2 = com.bumptech.glide.c_2.e(hashMap.get(Integer.valueOf(i)), Boolean.TRUE);
                hashMap.put(Integer.valueOf(i), Boolean.valueOf(!e2));
                if (this.selectMode != 1) {
                    this.selectMode = 1;
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(i);
                }
                if (this.selectMode == 2) {
                    notifyDataSetChanged();
                }
                EventBus.getDefault().post(new IntHolder(this.selectMode));
            } catch (Exception e3) {
                com.facebook.share.internal.d_2.l(this, "select: " + e3.getMessage(), null);
            }
        }
    }

    public final void setAllSelected(boolean z) {
        HashMap hashMap = this.selectedMap;
        // Selecting all when every row is already selected turns into deselecting all. For
        // example, with 5 rows and 5 true entries in the map, the call recurses with false and
        // returns.
        if (z) {
            Collection values = hashMap.values();
            Iterable iterable = (Iterable) values;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    arrayList.add(obj);
                }
            }
            if (arrayList.size() == data.size()) {
                setAllSelected(false);
                return;
            }
        }
        try {
            // The mode is set to 1 even when clearing. Only rows whose flag differs are written
            // and rebound with notifyItemChanged, and the mode is then posted on EventBus.
            this.selectMode = 1;
            if (data.size() > 0) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    boolean e2 = com.bumptech.glide.c_2.e(hashMap.get(Integer.valueOf(i)), Boolean.TRUE);
                    if (e2 != z) {
                        hashMap.put(Integer.valueOf(i), Boolean.valueOf(z));
                        notifyItemChanged(i);
                    }
                }
            }
            EventBus.getDefault().post(new IntHolder(this.selectMode));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
