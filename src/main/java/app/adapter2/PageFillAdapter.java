/*
 * Shows pages one per full-size cell. Each holder is sized to its parent's width and height when
 * it is created, and convert sets the page's cropped image on a SubsamplingScaleImageView. All
 * these views share one stateListener.
 */
package app.adapter2;

import android.view.ViewGroup;

import com.renrafen.selvator.bean.CropImageInfo;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.AppContextHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;

public final class PageFillAdapter extends BaseQuickAdapter<CropImageInfo,BaseViewHolder> {
    /**
     * One listener instance is attached to every page view, so it receives state changes from all
     * pages.
     */
    public final AppContextHolder stateListener = new AppContextHolder(0);

    public PageFillAdapter() {
        super(R.layout.item_result_page_fill, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, CropImageInfo item) {
        CropImageInfo data = item;
        SubsamplingScaleImageView imageView;
        com.bumptech.glide.c_2.n(helper, "holder");
        com.bumptech.glide.c_2.n(data, "item");
        imageView = helper.getView(R.id.img_scanner);
        String cropPath = data.getCropPath();
        // Without a crop path the view is cleared, so a recycled view shows no previous image.
        if (cropPath != null) {
            imageView.setImage(ImageSource.uri(cropPath));
        } else {
            imageView.recycle();
        }

        imageView.setOnStateChangedListener(stateListener);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.bumptech.glide.c_2.n(parent, "parent");
        // The parent's size is read at creation time, so a holder made before the parent is laid
        // out gets 0 by 0, and later size changes do not resize existing holders.
        int width = parent.getWidth();
        int height = parent.getHeight();
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }
}
