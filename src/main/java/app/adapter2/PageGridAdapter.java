/*
 * Adds the EditItemCallback interface and two public fields, cachedFlag and cachedIndex, to
 * GridPageAdapter, with no behaviour of its own.
 */
package app.adapter2;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import edit.EditItemCallback;

import java.util.List;

public final class PageGridAdapter extends GridPageAdapter implements EditItemCallback {
    public boolean cachedFlag;
    public int cachedIndex;

    public PageGridAdapter(ScannerInfo scannerInfo, List<CropImageInfo> data) {
        super(scannerInfo, data);
    }
}
