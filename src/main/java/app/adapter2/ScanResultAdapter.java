/*
 * Abstract base for scan result lists that use the item_result_edit_page layout and start empty,
 * keeping the given Context and ScannerInfo for subclasses.
 */
package app.adapter2;

import android.content.Context;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class ScanResultAdapter extends BaseQuickAdapter<CropImageInfo, BaseViewHolder> {

    public ScanResultAdapter(Context context, ScannerInfo scannerInfo) {
        super(R.layout.item_result_edit_page, null);
        this.context = context;
        this.scannerInfo2 = scannerInfo;
    }

    public final Context context;
    /**
     * Not final, so the ScannerInfo can be replaced after construction.
     */
    public ScannerInfo scannerInfo2;
}
