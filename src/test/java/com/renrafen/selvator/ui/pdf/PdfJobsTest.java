/*
 * Robolectric tests for the PDF features: they build solid-colour JPEG scan pages and PDFBox text
 * PDFs in the cache directory, drive PreviewActivity and PreviewPdfActivity through their view
 * bindings, and check the exported PDFs, the started intents and the recorded print jobs. Work
 * that finishes on background threads is awaited with waitFor, which keeps running the paused main
 * looper until a condition holds. Two pieces of static state outlive a single test, the print
 * recorder's lists and FileProvider's root cache, so setUp empties both before every test.
 */
package com.renrafen.selvator.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import com.cam.pdf.dev.TestWork;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.DocumentExportHelper;
import app.databinding.CreateFolderDialogBinding;
import app.databinding.PdfViewerBinding;
import app.databinding.PreviewBinding;
import app.databinding.PreviewMoreBinding;
import app.databinding.PwdInputBinding;
import app.dialog.LevelLimitDialog;
import app.dialog.PwdInputDialog;
import app.scan.callback.SaveResult;
import pdf.print.FilePdfPrintAdapter;
import scan.editor.ScannerHelper;

/**
 * Scan pages to PDF, preview a scan as PDF (save as, share), open a PDF (text search,
 * password, share, print).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = PdfJobsTest.RecordingPrintManager.class)
public class PdfJobsTest {

    /** Records print jobs handed to the system print service (Robolectric has no print service). */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Print job names in call order; static because Robolectric creates the shadow instances
         * itself, and cleared in setUp so index 0 is the current test's first job.
         */
        static final List<String> names = new ArrayList<>();
        /**
         * Runs parallel to names: the adapter at index i belongs to the job named at index i.
         */
        static final List<PrintDocumentAdapter> adapters = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            names.add(printJobName);
            adapters.add(documentAdapter);
            return null;
        }
    }

    /**
     * Application context from Robolectric, reassigned before every test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The Android PDFBox port has to be initialised with a context before documents are built
        // or loaded, and both textPdf and the app code do that.
        PDFBoxResourceLoader.init(context);
        // Clearing the recorder keeps a print job from an earlier test out of
        // openedPdfIsSharedAndPrinted's index 0.
        RecordingPrintManager.names.clear();
        RecordingPrintManager.adapters.clear();
        // Without this, a cached root could still point at the previous test's temporary
        // directories, and content URIs for new files would not resolve.
        clearFileProviderRoots();
    }

    /** FileProvider keeps its roots in a static map; each test has its own temp dirs. */
    public static void clearFileProviderRoots() {
        try {
            // Reads the private static field by name; if the field does not exist, the reflective
            // exception becomes an AssertionError and the test fails at once instead of running
            // against stale roots.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls for at most 300 rounds of 50 ms, so about 15 seconds of sleep. Each round first runs
     * every task queued on the main looper, because background work posts its results there and
     * the paused Robolectric looper never runs them by itself.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A last idle delivers anything posted during the final sleep before the condition is
        // checked one more time and the test fails with "timed out".
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Writes a 400x600 bitmap filled with one colour as a quality-90 JPEG to the cache directory
     * and returns its absolute path; calling it again with the same name overwrites the file.
     */
    private String jpeg(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** A two-page scan record, as the scan review screen saves it (type 2). */
    private ScannerInfo twoPageScan() throws Exception {
        ScannerInfo info = new ScannerInfo();
        // nanoTime makes the record name unique, so exports from different tests do not share a
        // name.
        info.name = "scan_" + System.nanoTime();
        info.type = 2;
        // pdfSize matches the two crop images built below.
        info.pdfSize = 2;
        List<CropImageInfo> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CropImageInfo page = new CropImageInfo();
            // The first page is red and the second blue, so the two pages hold different images.
            page.setCropPath(jpeg("page" + i + ".jpg", i == 0 ? Color.RED : Color.BLUE));
            pages.add(page);
        }
        info.cropImageInfos = pages;
        return info;
    }

    /** A three-page text PDF with "needle" on the third page only; protected when userPassword is set. */
    static File textPdf(Context context, String name, String userPassword) throws Exception {
        // Each page is A4 with one 18-point Helvetica line placed 72 points (one inch) from the
        // left and 700 points up. Zero-based page index 2 holds "needle", which is why the search
        // test expects current page 2.
        File file = new File(context.getCacheDir(), name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.beginText();
                    stream.setFont(PDType1Font.HELVETICA, 18);
                    stream.newLineAtOffset(72, 700);
                    stream.showText(i == 2 ? "the needle is here" : "page " + (i + 1) + " text");
                    stream.endText();
                }
            }
            if (userPassword != null) {
                // The owner password is the fixed "owner" and the user password is the argument.
                // protect() runs before save(), so the encryption is applied to the written file.
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", userPassword, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                document.protect(policy);
            }
            document.save(file);
        }
        return file;
    }

    /** A PDF record as the home list holds it (type 1), opened the way HomeListFragment opens it. */
    private PreviewPdfActivity openPdf(File file, String pwd) {
        ScannerInfo info = new ScannerInfo();
        info.name = file.getName().replace(".pdf", "");
        info.type = 1;
        info.fileType = 1;
        info.sourceFrom = 2;
        info.filePath = Uri.fromFile(file).toString();
        info.pwd = pwd;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches through the app's own helper from a blank activity, then takes the started
        // intent from that activity's shadow, so PreviewPdfActivity receives exactly the extras
        // the app would put in.
        ScannerHelper.startPreviewPdfActivity(home, Uri.parse(info.filePath), info, null, 4);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewPdfActivity.class, intent).setup().get();
    }

    private static PdfViewerBinding binding(PreviewPdfActivity activity) {
        // The activity hands back its binding untyped; for this screen it is a PdfViewerBinding.
        return (PdfViewerBinding) activity.getBinding();
    }

    @Test
    public void twoPageScanBecomesTwoPageA4Pdf() throws Exception {
        // Converts the two-image record straight to a PDF; savePath must be set on success.
        SaveResult result = DocumentExportHelper.imageToPdf(twoPageScan(), null);
        assertNotNull(result.savePath);
        try (PDDocument document = PDDocument.load(new File(result.savePath))) {
            assertEquals(2, document.getNumberOfPages());
            // Page 2 is checked against A4 within 1 point, so the 400x600 source images are placed
            // on A4 pages rather than pages of their own size.
            PDRectangle box = document.getPage(1).getMediaBox();
            assertEquals(PDRectangle.A4.getWidth(), box.getWidth(), 1f);
            assertEquals(PDRectangle.A4.getHeight(), box.getHeight(), 1f);
        }
    }

    @Test
    public void previewScanShowsPdfSavesAsAndShares() throws Exception {
        ScannerInfo info = twoPageScan();
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("SCANNER_INFO", info);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The preview renders in the background; pageCount reaching 2 shows the PDF has been
        // loaded.
        waitFor(() -> activity.pageCount == 2);
        assertEquals(2, ((PreviewBinding) activity.getBinding()).pdfView.getPageCount());

        // save as: the picker is asked for a PDF, and the export is copied to the picked place
        ((PreviewBinding) activity.getBinding()).ivMore.performClick();
        ((PreviewMoreBinding) activity.helper.getBinding()).saveLayout.performClick();
        // Opening the picker is asynchronous, so the test waits for the result-expecting launch
        // before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());
        File target = new File(context.getCacheDir(), "picked.pdf");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        waitFor(() -> target.length() > 0);
        try (PDDocument copy = PDDocument.load(target)) {
            assertEquals(2, copy.getNumberOfPages());
        }

        // share: ACTION_SEND of the PDF through the FileProvider
        ((PreviewBinding) activity.getBinding()).ivMore.performClick();
        ((PreviewMoreBinding) activity.helper.getBinding()).shareLayout.performClick();
        // The share intent, unlike the picker, is started without expecting a result, so it is
        // looked for with peekNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the FileProvider, not a raw file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.cam.pdf.fileprovider", stream.getAuthority());

        // with the exported file gone, share exports the scan again before sending it
        assertTrue(new File(activity.scannerInfo.sharePath).delete());
        // Drops any started intents still queued, so the wait below can only be satisfied by the
        // new share.
        shadowOf(activity).clearNextStartedActivities();
        ((PreviewBinding) activity.getBinding()).ivMore.performClick();
        ((PreviewMoreBinding) activity.helper.getBinding()).shareLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        // The re-export wrote a non-empty file back at sharePath.
        assertTrue(new File(activity.scannerInfo.sharePath).length() > 0);
    }

    /** A stored three-page scan previewed as PDF, as the detail screen opens it. */
    private PreviewBinding previewThreePages() throws Exception {
        // TestWork.storedDocument supplies a stored record; the wait for pageCount 3 below is what
        // shows it rendered three pages.
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("SCANNER_INFO", TestWork.storedDocument("three", 3));
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        waitFor(() -> activity.pageCount == 3);
        return (PreviewBinding) activity.getBinding();
    }

    @Test
    public void previewPageHandleGoesToThePickedPage() throws Exception {
        PreviewBinding binding = previewThreePages();
        // The page handle is the second child of the PDF view's first child; it shows the page
        // number counting from 1.
        TextView handle = (TextView) ((ViewGroup) binding.pdfView.getChildAt(0)).getChildAt(1);
        assertEquals("1", handle.getText().toString());
        handle.performClick();
        // Clicking the handle opens the page dialog; its binding reuses the folder-name input and
        // confirm button.
        LevelLimitDialog dialog = (LevelLimitDialog) ShadowDialog.getLatestDialog();
        ((CreateFolderDialogBinding) dialog.getBinding()).folderNameInput.setText("2");
        ((CreateFolderDialogBinding) dialog.getBinding()).confirmButton.performClick();
        // Typing 2 moves the handle label to "2", which is zero-based current page 1, with the
        // view scrolled down from the top.
        waitFor(() -> "2".contentEquals(handle.getText()));
        assertEquals(1, binding.pdfView.getCurrentPage());
        assertTrue(binding.pdfView.getScrollY() > 0);
        // the handle hides itself a second after the last move
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, handle.getVisibility());
    }

    @Test
    public void previewScrollDownHidesToolbarAndTapShowsIt() throws Exception {
        PreviewBinding binding = previewThreePages();
        // Scrolling 100 pixels down hides the toolbar; the one-second idle lets its slide-up
        // animation finish.
        binding.pdfView.scrollTo(0, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A positive height keeps the translation check from passing trivially when height and
        // translation are both 0.
        assertTrue(binding.toolbar.getHeight() > 0);
        assertEquals(-binding.toolbar.getHeight(), binding.toolbar.getTranslationY(), 0f);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 10 ms apart form a tap, which brings the toolbar back
        // to translation 0.
        binding.pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        binding.pdfView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, binding.toolbar.getTranslationY(), 0f);
    }

    @Test
    public void textPdfSearchReportsTheMatchPage() throws Exception {
        PreviewPdfActivity activity = openPdf(textPdf(context, "text.pdf", null), null);
        // Search also needs PreviewPdfActivity's static currentPdfFile to be set, so the test
        // waits for that as well as for the page count.
        waitFor(() -> activity.pageCount == 3 && PreviewPdfActivity.currentPdfFile != null);

        // The tool icon opens the search box; the IME done action submits the query.
        binding(activity).toolIcon.performClick();
        binding(activity).searchInput.setText("needle");
        binding(activity).searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "1/1" reads as match 1 of 1 total; the view then jumps to page index 2, the only page
        // with the word.
        waitFor(() -> "1/1".contentEquals(binding(activity).statusText.getText()));
        assertEquals(2, binding(activity).pdfView.getCurrentPage());
    }

    @Test
    public void passwordPdfRefusesWrongPasswordAndOpensWithRightOne() throws Exception {
        PreviewPdfActivity activity = openPdf(textPdf(context, "locked.pdf", "secret"), null);
        // An encrypted file with no stored password makes the activity ask for one once it tries
        // to open the file.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdInputDialog);
        PwdInputDialog dialog = (PwdInputDialog) ShadowDialog.getLatestDialog();
        PwdInputBinding pwd = (PwdInputBinding) dialog.getBinding();

        pwd.etPwd.setText("wrong");
        pwd.tvOk.performClick();
        // After a wrong password, one idle is enough for the dialog to stay up with its error tip
        // visible while no page has loaded.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, pwd.tvErrorTip.getVisibility());
        assertEquals(0, activity.pageCount);

        pwd.etPwd.setText("secret");
        pwd.tvOk.performClick();
        // The right password loads all three pages and closes the dialog.
        waitFor(() -> activity.pageCount == 3);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openedPdfIsSharedAndPrinted() throws Exception {
        File file = textPdf(context, "hand_on.pdf", null);
        PreviewPdfActivity activity = openPdf(file, null);
        waitFor(() -> activity.pageCount == 3);

        binding(activity).menuButton.performClick();
        ((PreviewMoreBinding) activity.moreDialog.getBinding()).shareLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity();
        // The share may come wrapped in a chooser; if so, the real ACTION_SEND intent is its
        // EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(send.getAction())) {
            send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cam.pdf.fileprovider", stream.getAuthority());
        // Reading through the content resolver shows the shared URI resolves to the full
        // three-page file.
        try (PDDocument shared = PDDocument.load(context.getContentResolver().openInputStream(stream))) {
            assertEquals(3, shared.getNumberOfPages());
        }

        // The option icon prints; the job is named after the record, and its adapter prints from
        // the same sharePath file that sharing used.
        binding(activity).optionIcon.performClick();
        waitFor(() -> !RecordingPrintManager.names.isEmpty());
        assertEquals(activity.scannerInfo.name, RecordingPrintManager.names.get(0));
        FilePdfPrintAdapter job = (FilePdfPrintAdapter) RecordingPrintManager.adapters.get(0);
        assertEquals(activity.scannerInfo.sharePath, job.sourcePath);
        try (PDDocument printed = PDDocument.load(new File(job.sourcePath))) {
            assertEquals(3, printed.getNumberOfPages());
        }
    }
}
