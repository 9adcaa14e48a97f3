/*
 * Runs the background and follow-up jobs of PDF conversion, packed into one Runnable by an action
 * code and five untyped slots. Action 0 gets a preview bitmap from a document source and password,
 * then posts action 1 through the activity's handler. Actions 1 and 2 show that preview and start
 * signInAndProcess, or toast and exit when no bitmap came back. Action 3 copies a PDF from the
 * record's URI into a cache file named after the record, stamps a watermark and each page's
 * signatures with iText, and reports progress and the outcome to a ScanListener.
 */
package app.convert.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.android.billingclient.api.i0_2;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Charsets;
import app.AppContextHolder;
import scan.editor.ScannerHelper;
import app.core.BitmapUtilKt;
import app.databinding.ActivityConvertBinding;
import bitmap.BitmapSampler;
import app.scan.callback.ExportCanceller;
import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import app.source.DocumentSource;
import pdf.print.SignatureDrawer;
import pdf.print.WatermarkPdfPageEvent;

public final class ConvertTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Actions 0, 1 and 2 have their own cases; 3, or any other value,
     * falls to the export branch. The slots below hold different types per action and run() casts
     * them back, so each constructor and its case must agree on the layout.
     */
    public final int action;
    public final Object owner;
    public final Object payload;
    public final Object target;
    public final Object label;
    public final Object extra;

    /**
     * Builds action 1 or 2: bitmap in payload, activity in owner, URI in target, name in label,
     * and the last argument in extra. Action 1 reads extra as the password string and action 2
     * reads it as a ScannerInfo.
     */
    public ConvertTaskRunnable(Bitmap bitmap, ConvertActivity convertActivity, Uri uri, String str, Comparable comparable, int i) {
        this.action = i;
        this.payload = bitmap;
        this.owner = convertActivity;
        this.target = uri;
        this.label = str;
        this.extra = comparable;
    }

    /**
     * Builds action 0. Unlike the constructor above, this one puts the password in label and the
     * name in extra, and case 0 reads them that way.
     */
    public ConvertTaskRunnable(ConvertActivity convertActivity, DocumentSource documentSource, String str, Uri uri, String str2) {
        this.action = 0;
        this.owner = convertActivity;
        this.payload = documentSource;
        this.label = str;
        this.target = uri;
        this.extra = str2;
    }

    /**
     * Builds action 3, with the canceller in target and the progress listener in extra; run()
     * later casts these to ExportCanceller and ProgressListener.
     */
    public ConvertTaskRunnable(Context context, ScannerInfo scannerInfo, i0_2 canceller, ScanListener saveCallback, i0_2 progressListener) {
        this.action = 3;
        this.owner = scannerInfo;
        this.payload = saveCallback;
        this.label = context;
        this.extra = progressListener;
        this.target = canceller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        Object label = this.label;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                ConvertActivity convertActivity = (ConvertActivity) owner;
                DocumentSource documentSource = (DocumentSource) payload;
                String password = (String) label;
                Uri uri = (Uri) target;
                String name = (String) extra;
                ScannerHelper companion = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                c_2.n(documentSource, "$source");
                c_2.n(uri, "$uri");
                c_2.n(name, "$name");
                // The resulting bitmap may be null; it is not checked here but passed on.
                Bitmap bitmap = c_2.D(convertActivity.getActivityContext(), documentSource, password);
                // Posting action 1 to the activity's handler moves the view updates onto that
                // handler's thread. The password goes in last so that action 1 finds it in extra.
                convertActivity.handler.post(new ConvertTaskRunnable(bitmap, convertActivity, uri, name, password, 1));
                return;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) payload;
                ConvertActivity convertActivity = (ConvertActivity) owner;
                Uri uri = (Uri) target;
                String name = (String) label;
                String password = (String) extra;
                ScannerHelper companion = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                c_2.n(uri, "$uri");
                c_2.n(name, "$name");
                // A null bitmap is treated as an invalid file: the user gets a toast and the
                // screen stops and exits.
                if (bitmap != null) {
                    d_2.j(convertActivity, "askPwd: ", 4);
                    ImageView ivPdf = ((ActivityConvertBinding) convertActivity.getBinding()).ivPdf;
                    c_2.m(ivPdf, "binding.ivPdf");
                    BitmapSampler.display(bitmap, ivPdf);
                    ActivityConvertBinding binding = (ActivityConvertBinding) convertActivity.getBinding();
                    int strokeColor = BitmapUtilKt.getColor(R.color.color_cd);
                    binding.cardPdf.setStrokeColor(strokeColor);
                    // Status 1 with 100 is set before signInAndProcess starts.
                    convertActivity.updateStatus(1, 100, null);
                    convertActivity.signInAndProcess(uri, name, password);
                } else {
                    BitmapUtilKt.showToastRes(R.string.invalid_file);
                    convertActivity.stopAndExit();
                }
                return;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) payload;
                ConvertActivity convertActivity = (ConvertActivity) owner;
                Uri uri = (Uri) target;
                String name = (String) label;
                ScannerInfo scannerInfo = (ScannerInfo) extra;
                c_2.n(convertActivity, "this$0");
                c_2.n(uri, "$uri");
                c_2.n(name, "$name");
                c_2.n(scannerInfo, "$it");
                // Same as action 1, except that no status is set and the password comes from
                // scannerInfo.pwd.
                if (bitmap != null) {
                    ScannerHelper companion = ConvertActivity.Companion;
                    ImageView ivPdf = ((ActivityConvertBinding) convertActivity.getBinding()).ivPdf;
                    c_2.m(ivPdf, "binding.ivPdf");
                    BitmapSampler.display(bitmap, ivPdf);
                    ActivityConvertBinding binding = (ActivityConvertBinding) convertActivity.getBinding();
                    int strokeColor = BitmapUtilKt.getColor(R.color.color_cd);
                    binding.cardPdf.setStrokeColor(strokeColor);
                    convertActivity.signInAndProcess(uri, name, scannerInfo.pwd);
                } else {
                    BitmapUtilKt.showToastRes(R.string.invalid_file);
                    ScannerHelper companion = ConvertActivity.Companion;
                    convertActivity.stopAndExit();
                }
                return;
            }
            default: {
                ScannerInfo scannerInfo = (ScannerInfo) owner;
                ScanListener onSaveCallback = (ScanListener) payload;
                Context context = (Context) label;
                ProgressListener progressListener = (ProgressListener) extra;
                ExportCanceller canceller = (ExportCanceller) target;
                c_2.n(onSaveCallback, "$onSaveCallback");
                c_2.n(context, "$context");
                // Each early check reports through onScanFailed and returns before anything is
                // written. A missing record or name gives code 2; a missing output location gives
                // code 1.
                if (scannerInfo == null) {
                    onSaveCallback.onScanFailed(null, 2, new NullPointerException("scanner null"));
                    return;
                }
                String scannerName = scannerInfo.name;
                if (scannerName == null) {
                    onSaveCallback.onScanFailed(scannerInfo, 2, new NullPointerException("scanner name null"));
                    return;
                }
                // The output directory falls back from external cache to internal cache to the
                // files directory. The files directory is used only when both caches are null.
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir == null) {
                    externalCacheDir = context.getCacheDir();
                }
                File outputDir = externalCacheDir == null ? context.getFilesDir() : externalCacheDir;
                File outputFile;
                if (outputDir == null) {
                    outputFile = null;
                } else {
                    // The record's name is used as the file name as it stands, so records with the
                    // same name write to the same file.
                    outputFile = new File(outputDir, scannerName);
                }
                if (outputFile == null) {
                    onSaveCallback.onScanFailed(scannerInfo, 1, new NullPointerException("outputFilePath null"));
                    return;
                }
                String absolutePath = outputFile.getAbsolutePath();
                c_2.m(absolutePath, "outputFilePath.absolutePath");
                Uri uri = Uri.parse(scannerInfo.filePath);
                c_2.m(uri, "uri");
                String password = scannerInfo.pwd;
                // Log tag of the export helper this job belongs to.
                String exporter = "DocumentExportHelper";
                PdfReader reader = null;
                Exception readerError = null;
                // Any failure while opening or decrypting the source is kept here. It is
                // reported below when the reader is null.
                try {
                    boolean debugmode = PdfReader.debugmode;
                    CamApplication application = CamApplication.instance;
                    InputStream inputStream = AppContextHolder.getContext().getContentResolver().openInputStream(uri);
                    byte[] passwordBytes;
                    // A null password goes to the reader as null; otherwise its UTF-8 bytes are
                    // passed.
                    if (password != null) {
                        passwordBytes = password.getBytes(Charsets.UTF_8);
                        c_2.m(passwordBytes, "getBytes(...)");
                    } else {
                        passwordBytes = null;
                    }
                    reader = new PdfReader(inputStream, passwordBytes);
                    // This static iText flag is set after this reader is built and before the
                    // stamper opens it, and it stays set for every later reader in the process.
                    PdfReader.unethicalreading = true;
                } catch (Exception e) {
                    readerError = e;
                }
                if (reader == null) {
                    onSaveCallback.onScanFailed(scannerInfo, 0, readerError != null ? readerError : new NullPointerException("reader null"));
                    return;
                }
                File pdfFile = new File(absolutePath);
                // The page count is kept as a float so that the progress division below is not
                // integer division. A document with no pages is reported as failure 0.
                float pageCount = reader.getNumberOfPages();
                if (!(pageCount > 0.0F)) {
                    onSaveCallback.onScanFailed(scannerInfo, 0, new Exception("mOutputPdfFile"));
                    return;
                }
                FileOutputStream outputStream = null;
                try {
                    // An existing file is reused, and FileOutputStream truncates it, so an earlier
                    // export with the same name is replaced.
                    if (!pdfFile.exists()) {
                        pdfFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(pdfFile);
                    PdfStamper stamper = new PdfStamper(reader, outputStream);
                    WatermarkInfo watermarkInfo = scannerInfo.toWatermarkInfo();
                    WatermarkPdfPageEvent watermarkDrawer = new WatermarkPdfPageEvent(watermarkInfo);
                    // Pages are walked by the record's crop image list, not by the document. With
                    // no list, nothing is stamped and the document is written out unchanged.
                    List cropImages = scannerInfo.cropImageInfos;
                    if (cropImages != null) {
                        Iterator iterator = ((Iterable) cropImages).iterator();
                        int index = 0;
                        // Stamp the watermark and signatures onto each page
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int pageNumber = index + 1;
                            // index turns negative only if the int counter overflows.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            CropImageInfo cropImageInfo = (CropImageInfo) item;
                            // Thread.interrupted() clears the interrupt flag as it tests it. On
                            // interrupt, the canceller is notified if present, the partial file is
                            // deleted and the method returns without calling onSaved or
                            // onScanFailed; finally still closes the stream.
                            if (Thread.interrupted()) {
                                if (canceller != null) {
                                    ((i0_2) canceller).j();
                                }
                                pdfFile.delete();
                                return;
                            }
                            // Entries beyond the page count draw nothing. With 5 crop entries and
                            // 3 pages, entries 4 and 5 are still visited but skipped.
                            if (index < pageCount) {
                                try {
                                    // iText pages are 1-based, so pageNumber is used and not
                                    // index. The watermark is drawn before the signatures, so the
                                    // signatures lie over it on the same canvas.
                                    Rectangle pageSize = reader.getPageSize(pageNumber);
                                    PdfContentByte overContent = stamper.getOverContent(pageNumber);
                                    c_2.m(overContent, "canvas");
                                    watermarkDrawer.drawWatermark(overContent, pageSize.getWidth(), pageSize.getHeight());
                                    SignatureDrawer.INSTANCE.drawSignatures(overContent, pageSize, cropImageInfo.getSignatureInfos());
                                    if (progressListener != null) {
                                        // Progress is the share of pages done, truncated to an
                                        // int. On page 2 of 3, 2 / 3 * 100 is 66.67, which reports
                                        // 66; the last page reports 100.
                                        progressListener.onProgress((int) (pageNumber / pageCount * 100));
                                    }
                                } catch (Exception e) {
                                    // A failure on one page is only logged, so the loop goes on
                                    // and the export can still succeed.
                                    d_2.l(exporter, "exportExternalPdf: ", e);
                                }
                            }
                            index = pageNumber;
                        }
                    }
                    // Closing the stamper writes the stamped document to the stream; the stream
                    // itself is closed in finally.
                    stamper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    d_2.h(exporter, "writePdf: ");
                    // The exception type selects the failure code: missing file 2, document error
                    // 3, other I/O 4, anything else 0. FileNotFoundException is an IOException, so
                    // its check must stay first.
                    if (e instanceof FileNotFoundException) {
                        onSaveCallback.onScanFailed(scannerInfo, 2, e);
                    } else if (e instanceof DocumentException) {
                        onSaveCallback.onScanFailed(scannerInfo, 3, e);
                    } else if (e instanceof IOException) {
                        onSaveCallback.onScanFailed(scannerInfo, 4, e);
                    } else {
                        onSaveCallback.onScanFailed(scannerInfo, 0, e);
                    }
                    // The partial output is deleted after the failure is reported, so a failed
                    // write leaves no file behind.
                    pdfFile.delete();
                    return;
                } finally {
                    // Close errors are swallowed so that they cannot replace the outcome already
                    // decided.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Success is judged by the file existing after the write, and onSaved receives its
                // absolute path.
                if (!pdfFile.exists()) {
                    onSaveCallback.onScanFailed(scannerInfo, 0, new Exception("mOutputPdfFile"));
                } else {
                    onSaveCallback.onSaved(new SaveResult(absolutePath, 0, 6));
                }
                return;
            }
        }
    }
}
