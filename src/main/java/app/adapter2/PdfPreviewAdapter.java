/*
 * Previews a PDF's pages using SignatureListAdapter with the item_result_pdf_wrap layout.
 * layoutScanner renders each page from the PDF currently held by PreviewPdfActivity and loads it
 * into the page's image view. saveScannerInfo stores the scan record and announces it on the
 * EventBus.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.cam.pdf.R;

import app.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.room.SharedInstances;
import app.scanner.state.ScannerInfoRecord;
import pdfcore.LogTag;

public final class PdfPreviewAdapter extends SignatureListAdapter {

    public final Uri pdfUri;

    public PdfPreviewAdapter(Context context, ScannerInfo scannerInfo, Uri pdfUri) {
        super(context, scannerInfo, R.layout.item_result_pdf_wrap);
        this.pdfUri = pdfUri;
    }


    @Override
    public final void layoutScanner(int position, ViewGroup.LayoutParams itemLp, ImageView scannerImg, CropImageInfo item) {
        com.bumptech.glide.c_2.n(item, "item");
        com.bumptech.glide.c_2.n(scannerImg, "scannerImg");
        // Nothing is drawn unless a PDF uri was given, the activity holds a current file, and
        // rendering returns a bitmap.
        if (pdfUri != null) {

            LogTag fileDescriptorPage = PreviewPdfActivity.currentPdfFile;
            if (fileDescriptorPage != null) {
                // The adapter position is used as the page index.
                Bitmap bitmap = fileDescriptorPage.renderBitmap(position, 1536);
                if (bitmap != null) {
                    int width = itemLp.width;
                    // The bitmap is scaled to the item's layout-param width and height.
                    int height = itemLp.height;
                    CamApplication application = AppContextHolder.getApplication();
                    // A bitmap model is never cached on disk.
                    com.bumptech.glide.Glide.with(application).load(bitmap)
                            .override(width, height).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(scannerImg);
                }
            }
        }
    }

    @Override
    public final void saveScannerInfo(ScannerInfo scannerInfo) {
        String sharePath = scannerInfo.sharePath;
        if (sharePath != null) {
            com.bumptech.glide.c_2.w(sharePath);
            // The share path is cleared before insert, so the record that is stored and posted
            // carries no share path.
            scannerInfo.setSharePath(null);
        }
        SharedInstances.instance.insert(scannerInfo);
        // This is posted after the insert call, with the same ScannerInfo object.
        EventBus.getDefault().post(new ScannerInfoRecord(scannerInfo));
    }
}
