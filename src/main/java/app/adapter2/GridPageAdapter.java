/*
 * Binds scanned pages into grid cells. Each CropImageInfo gets a rounded thumbnail of its cropped
 * image, an OCR badge when a matching text file exists in the external cache directory, its
 * signatures and marks, a two-digit page number and, in selection mode, a checkbox. The full
 * convert draws everything, while the payload convert redraws only the parts named by integer
 * payloads 0 to 3. Selection lives in selectedMap, keyed by adapter position. Both convert paths
 * end in updateSelectionState, which dims the item at selectedIndex and shows a count when more
 * than one page is selected.
 */
package app.adapter2;

import kotlin.text.StringsKt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.mark.MarkView;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.AppContextHolder;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.core.BitmapUtilKt;

public class GridPageAdapter extends BaseQuickAdapter<CropImageInfo, BaseViewHolder> {
    public ScannerInfo scannerInfo;
    /**
     * When true, convert shows each cell's checkbox, ticked from selectedMap; it is read only
     * while binding, so cells must be rebound after it changes.
     */
    public boolean selectionMode;
    /**
     * Together with selectedIndex, this turns on the selected-count badge in updateSelectionState.
     */
    public boolean selectedCountVisible;
    public int selectedIndex; // 被选中item索引
    /**
     * Keys are adapter positions, not items, so an entry refers to whatever page sits at that
     * position; a false or absent value both mean unselected.
     */
    public final LinkedHashMap<Integer, Boolean> selectedMap; // 保存选中

    public GridPageAdapter(ScannerInfo scannerInfo,List<CropImageInfo> data) {
        super(R.layout.item_grid_page, data);
        this.selectedMap = new LinkedHashMap<>();
        this.selectedIndex = -1;
        this.scannerInfo = scannerInfo;
    }

    /**
     * Pads to at least two digits: 5 gives "05", and 12 gives "12".
     */
    public static String formatIndex(int index){
        return index < 10 ? "0" + index : String.valueOf(index);
    }

    @Override
    public final void convert(BaseViewHolder helper, CropImageInfo item) {
        CropImageInfo data = item;
        com.bumptech.glide.c_2.n(helper, "holder");
        com.bumptech.glide.c_2.n(data, "item");
        ImageView imageView = helper.getView(R.id.pv_detail_page);
        // 设置转场名称
        String transitionName = "Image_" + helper.getAdapterPosition();
        ViewCompat.setTransitionName(helper.itemView, transitionName);
        String cropPath = data.getCropPath();
        if (cropPath != null) {
            com.facebook.share.internal.d_2.j(this, "TAG homelist convert: " + cropPath + ", " + transitionName, 4);
            int cornerRadius = BitmapUtilKt.getDimensionPx(R.dimen.dp_4);
            // The update time goes into the signature key, so a page edited later gets a different
            // key than its old thumbnail.
            long updateTime = data.getUpdateTime();
            com.bumptech.glide.c_2.n(imageView, "imageView");
            // Loading with the application context ties the request to the app rather than to the
            // screen that shows the grid.
            CamApplication application = AppContextHolder.getApplication();
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(application)
                    .load(cropPath).signature(new ObjectKey(updateTime)).transform(new RoundedCorners(cornerRadius));
            request.dontAnimate().into(imageView);
        }

        // 是否显示ocr结果
        String originPath = data.getOriginPath();
        File txt;
        if (originPath != null) {
            String separator = File.separator;
            com.bumptech.glide.c_2.m(separator, "separator");
            // Keeps the file name after the last separator, or the whole path when there is no
            // separator. For example, /x/y/p1.jpg gives p1.jpg, which is then checked as
            // p1.jpg.txt in the cache directory.
            String name = StringsKt.substringAfterLast(originPath, separator, originPath);
            txt = new File(getContext().getExternalCacheDir(), name + ".txt");
        } else {
            txt = null;
        }
        helper.getView(R.id.ocr_iv).setVisibility(txt != null && txt.exists() ? View.VISIBLE : View.GONE);

        TextView pageNumTv = helper.getView(R.id.page_num_tv);
        ImageView selectCb = helper.getView(R.id.select_cb);
        // 添加签名
        SignatureContainer signatureContainer = helper.getView(R.id.signature_container);
        // Every full bind reloads signatures and marks, because a recycled cell may still hold
        // another page's overlays.
        signatureContainer.loadSignatures(data.getSignatureInfos(), null, true);
        // 添加文字
        helper.<MarkView>getView(R.id.mark_view).applyScannerInfo(scannerInfo, false);

        // Pages are numbered from 1, so position 0 shows 01.
        pageNumTv.setText(formatIndex(helper.getAdapterPosition() + 1));

        if (selectionMode) {
            // 选中图标
            selectCb.setVisibility(View.VISIBLE);
            selectCb.setSelected(com.bumptech.glide.c_2.e(selectedMap.get(helper.getAdapterPosition()), true));
        } else {
            selectCb.setVisibility(View.INVISIBLE);
        }

        updateSelectionState(helper);
    }

    @Override
    public final void convert(BaseViewHolder holder, CropImageInfo item, List<?> payloads) {
        CropImageInfo data = item;
        com.bumptech.glide.c_2.n(holder, "holder");
        com.bumptech.glide.c_2.n(data, "item");
        com.bumptech.glide.c_2.n(payloads, "payloads");
        super.convert(holder, data, payloads);
        // Payloads are matched with contains on boxed Integers, so senders must pass Integer
        // values. 1 refreshes signatures and marks, 0 only marks, 2 the image, number, checkbox
        // and OCR badge, and 3 only the OCR badge.
        boolean markMode = payloads.contains(1);
        if (markMode) {
            // 添加签名
            SignatureContainer signatureContainer = holder.getView(R.id.signature_container);
            signatureContainer.loadSignatures(data.getSignatureInfos(), null, true);
            // 添加文字
            holder.<MarkView>getView(R.id.mark_view).applyScannerInfo(scannerInfo, false);
        } else if (payloads.contains(0)) {
            // Reached only when 1 is absent, since 1 already redraws the marks.
            holder.<MarkView>getView(R.id.mark_view).applyScannerInfo(scannerInfo, false);
        }

        File txt;
        if (payloads.contains(2)) {
            ImageView imageView = holder.getView(R.id.pv_detail_page);
            String cropPath = data.getCropPath();
            if (cropPath != null) {
                int cornerRadius = BitmapUtilKt.getDimensionPx(R.dimen.dp_4);
                long updateTime = data.getUpdateTime();
                com.bumptech.glide.c_2.n(imageView, "imageView");
                CamApplication application = AppContextHolder.getApplication();
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(application)
                        .load(cropPath).signature(new ObjectKey(updateTime)).transform(new RoundedCorners(cornerRadius));
                request.dontAnimate().into(imageView);
            }
            ImageView selectCb = holder.getView(R.id.select_cb);
            TextView pageNumTv = holder.getView(R.id.page_num_tv);
            // 设置页码与选中状态
            pageNumTv.setText(formatIndex(holder.getAdapterPosition() + 1));
            if (selectionMode) {
                // 选中图标
                selectCb.setVisibility(View.VISIBLE);
                selectCb.setSelected(com.bumptech.glide.c_2.e(selectedMap.get(holder.getAdapterPosition()), true));
            } else {
                selectCb.setVisibility(View.INVISIBLE);
            }
            String originPath = data.getOriginPath();
            if (originPath != null) {
                String separator = File.separator;
                com.bumptech.glide.c_2.m(separator, "separator");
                String name = StringsKt.substringAfterLast(originPath, separator, originPath);
                txt = new File(getContext().getExternalCacheDir(), name + ".txt");
            } else {
                txt = null;
            }
            holder.getView(R.id.ocr_iv).setVisibility(txt != null && txt.exists() ? View.VISIBLE : View.GONE);
        } else if (payloads.contains(3)){
            // Reached only when 2 is absent, because 2 already refreshes the OCR badge.
            String originPath = data.getOriginPath();
            if (originPath != null) {
                String separator = File.separator;
                com.bumptech.glide.c_2.m(separator, "separator");
                String name = StringsKt.substringAfterLast(originPath, separator, originPath);
                txt = new File(getContext().getExternalCacheDir(), name + ".txt");
            } else {
                txt = null;
            }
            holder.getView(R.id.ocr_iv).setVisibility(txt != null && txt.exists() ? View.VISIBLE : View.GONE);
        }

        // This runs for every payload list, including an empty one, so the dimming and the count
        // badge always follow the current selection.
        updateSelectionState(holder);
    }

    /**
     * Counts entries whose value is true: {0:true, 2:false, 5:true} gives 2.
     */
    public final int countSelected() {
        Map<Integer, Boolean> selected = new LinkedHashMap<>();
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selected.put(entry.getKey(), entry.getValue());
            }
        }
        return selected.size();
    }

    /**
     * Walks the data with a running index and keeps the pages whose index maps to true, so the
     * result is in list order, not in the order the pages were picked.
     */
    public final ArrayList<CropImageInfo> getSelectedItems(){
        int i=0;
        ArrayList<CropImageInfo> selected = new ArrayList<>();
        for (CropImageInfo item : getData()) {
            int index = i++;
            // The index goes negative only if the int counter overflows, which aborts the walk
            // with an exception.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            CropImageInfo imageInfo = item;
            if (com.bumptech.glide.c_2.e(selectedMap.get(index),true)){
                // 选中状态
                selected.add(imageInfo);
            }
        }
        return selected;
    }

    /** 刷新选中状态 */
    public final void updateSelectionState(BaseViewHolder holder){
        // Only the cell at selectedIndex is dimmed to 0.7 alpha with the count shown, and only
        // when selectedCountVisible is on and two or more pages are selected; for example, three
        // selected pages show 03.
        boolean originState = true;
        // 选中item高亮,其他item半透明
        TextView selectedCntTv = holder.getView(R.id.selected_cnt_tv);
        // 是否选中状态
        if (selectedCountVisible && selectedIndex == holder.getAdapterPosition()) {
            if (countSelected() > 1) {
                // 选中状态，当选中item数量大于1时
                holder.itemView.setAlpha(0.7f);
                // 显示选中数量
                selectedCntTv.setVisibility(View.VISIBLE);
                selectedCntTv.setText(formatIndex(countSelected()));
                originState = false;
            }
        }

        // Every other case resets alpha and hides the badge, so a recycled cell never keeps an
        // earlier dimmed look.
        if (originState){
            holder.itemView.setAlpha(1f);
            selectedCntTv.setVisibility(View.GONE);
        }
    }
}
