package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renrafen.selvator.bean.ScannerInfo;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;
import app.scan.callback.ScanResultListener;

/**
 * Makes a smaller copy of a document's PDF by writing every page image again as a JPEG of the
 * given quality (90 basic, 60 recommend, 30 extreme). The source is the exported file (sharePath)
 * when there is one, else the file itself (filePath); an encrypted file is opened with its
 * password, and the copy is written without it.
 */
public final class PdfCompressor {
    private PdfCompressor() {
    }

    public static void compress(ScannerInfo info, String outputPath, ScanResultListener listener, int quality) {
        listener.onProgress(0);
        Context context = AppContextHolder.getContext();
        PDFBoxResourceLoader.init(context);
        try (InputStream input = open(context, info); PDDocument document = PDDocument.load(input, info.pwd == null ? "" : info.pwd)) {
            document.setAllSecurityToBeRemoved(true);
            int pageCount = document.getNumberOfPages();
            int index = 0;
            for (PDPage page : document.getPages()) {
                recompress(document, page.getResources(), quality / 100f);
                index++;
                // The last percent is left for the write below.
                listener.onProgress(Math.max(1, index * 99 / Math.max(1, pageCount)));
            }
            document.save(outputPath);
            listener.onProgress(100);
            listener.onPathReady(info, outputPath);
        } catch (Throwable e) {
            new File(outputPath).delete();
            listener.onError(info, e);
        }
    }

    private static InputStream open(Context context, ScannerInfo info) throws java.io.IOException {
        String sharePath = info.sharePath;
        if (sharePath != null && new File(sharePath).exists()) {
            return new FileInputStream(sharePath);
        }
        if (info.filePath == null) {
            throw new NullPointerException("file path is null");
        }
        Uri uri = Uri.parse(info.filePath);
        if (uri.getScheme() == null) {
            return new FileInputStream(info.filePath);
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /** Replaces the images of resources (and of the forms in them) with JPEGs of quality. */
    private static void recompress(PDDocument document, PDResources resources, float quality) throws java.io.IOException {
        if (resources == null) {
            return;
        }
        List<COSName> names = new ArrayList<>();
        for (COSName name : resources.getXObjectNames()) {
            names.add(name);
        }
        for (COSName name : names) {
            PDXObject object = resources.getXObject(name);
            if (object instanceof PDImageXObject) {
                Bitmap bitmap = ((PDImageXObject) object).getImage();
                if (bitmap != null) {
                    resources.put(name, JPEGFactory.createFromImage(document, bitmap, quality));
                    bitmap.recycle();
                }
            } else if (object instanceof com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject) {
                recompress(document, ((com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject) object).getResources(), quality);
            }
        }
    }
}
