/*
 * Robolectric tests drive the signature, watermark and remove-logo screens end to end. Each test
 * boots MainActivity through startApp and builds the screen under test from an Intent carrying the
 * extras its caller would pass. It then clicks bound views and inspects files, the Room record or
 * the next started activity. Background work is awaited with settle, which polls a condition while
 * draining the main looper, and Room access goes through offMain. Signature PNGs written by
 * signaturePng and counted by signatureFiles share the folder at c_2.J(), and forgetPurchase
 * resets billing after each test so a paid test cannot leave VIP on for the next.
 */
package com.renrafen.selvator.ui.mark;

import com.cam.pdf.dev.TestBilling;
import com.cam.pdf.dev.TestWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.pdf.edit.PdfSignatureActivityBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.mark.SignatureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.DocumentExportHelper;
import app.databinding.ActivityCompleteEditBinding;
import app.databinding.CreateFolderDialogBinding;
import app.databinding.MarkBinding;
import app.databinding.MarkSignatureBinding;
import app.dialog.ActionDialog;
import app.signature.SignaturePath;
import app.databinding.SignatureBinding;
import app.room.SharedInstances;
import app.scan.callback.SaveResult;
import vip.VipManager;

/** Draw a signature, place it on image and PDF pages, text watermark and remove logo (VIP). */
@RunWith(AppTestRunner.class)
public class SignatureJobsTest {

    /**
     * Boots and resumes MainActivity, then runs everything it posted to the main looper, so each
     * test starts from the state the app's launch leaves.
     */
    private static void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for work the screens hand to the thread pool, running what it posts back. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with a 20 ms sleep, about four seconds in all, idling the main
        // looper each round so results posted back from worker threads get delivered; on timeout
        // it returns quietly and the caller's assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One last idle runs whatever the final posted callback queued, even when done was already
        // true on entry.
        ShadowLooper.idleMainLooper();
    }

    /**
     * xy holds x,y pairs: the first pair is the ACTION_DOWN point, each later pair an ACTION_MOVE,
     * and the last pair is sent again as ACTION_UP; e.g. 40,50, 80,60, 120,70 gives down at 40,50,
     * moves to 80,60 and 120,70, and up at 120,70. At least one pair is required.
     */
    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            // Event times t + i only need to increase; the final 0 is metaState, meaning no
            // modifier keys.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        // The up time t + xy.length stays after the last move time, which is at most t + xy.length
        // - 2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /**
     * visible() attaches the window so the SignatureView is laid out with a real size before any
     * touch is dispatched to it.
     */
    private static SignatureBaseEditActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureBaseEditActivity.class)
                .putExtra("IS_EXTERNAL", false).putExtra("FROM", 3);
        SignatureBaseEditActivity editor = Robolectric.buildActivity(SignatureBaseEditActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * listFiles returns null when the folder does not exist yet; that is mapped to an empty array
     * so counts start at zero.
     */
    private static File[] signatureFiles() {
        File[] files = new File(c_2.J()).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void drawSignatureWithColourWidthUndoRedoErase() throws Exception {
        startApp();
        SignatureBaseEditActivity editor = openEditor();
        SignatureBinding binding = (SignatureBinding) editor.getBinding();
        SignatureView view = binding.signatureView;
        // Confirms layout happened before touches are sent, since an unmeasured view would ignore
        // the strokes' coordinates.
        assertTrue(view.getWidth() > 100 && view.getHeight() > 100);

        int defaultColour = view.getBrushColor();
        // Clicking the first swatch must change the brush colour; that new colour is later checked
        // on the recorded path.
        binding.colorList.getChildAt(0).performClick();
        int colour = view.getBrushColor();
        assertNotEquals(defaultColour, colour);
        binding.strokeSeekBar.setProgress(5);
        // Progress 5 gives a stroke width of 11 in the view, and the same 11 is expected on the
        // path drawn after the erase.
        assertEquals(11, view.getStorkWidth());

        stroke(view, 40, 50, 80, 60, 120, 70);
        stroke(view, 40, 90, 90, 95);
        // Each DOWN to UP sequence from stroke becomes one entry in donePaths, so two strokes give
        // two entries.
        assertEquals(2, view.donePaths.size());
        binding.undoIv.performClick();
        assertEquals(1, view.donePaths.size());
        binding.redoIv.performClick();
        assertEquals(2, view.donePaths.size());
        // Erase clears every finished path at once, not just the newest one as undo does.
        binding.eraseIv.performClick();
        assertTrue(view.donePaths.isEmpty());
        stroke(view, 40, 50, 80, 60, 120, 70);
        // peek returns the newest path, which must carry the colour and width chosen before the
        // erase.
        SignaturePath last = (SignaturePath) view.donePaths.peek();
        assertEquals(colour, last.color);
        assertEquals(11, last.strokeWidth);
        // Robolectric's portable (legacy) graphics records strokes but rasterises no ink, so the
        // save-with-ink branch of SignatureCropSaveTask is not reached here; the empty branch is below.
    }

    @Test
    public void emptySignatureIsRefused() throws Exception {
        startApp();
        SignatureBaseEditActivity editor = openEditor();
        // Counted before the click so the test proves an empty canvas adds no file.
        int before = signatureFiles().length;
        ((SignatureBinding) editor.getBinding()).penIcon.performClick();
        // The save check runs off the main thread, so the test waits until a toast appears.
        settle(() -> ShadowToast.getLatestToast() != null);
        // Refusal keeps the editor open and shows the signature_null text.
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(com.cam.pdf.R.string.signature_null), ShadowToast.getTextOfLatestToast());
        assertEquals(before, signatureFiles().length);
    }

    /**
     * NATIVE graphics makes strokes leave real ink in the bitmap; the stroke runs along y = 1 so
     * ink touching the top edge must still be saved and close the editor.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureTouchingTheTopEdgeIsSaved() throws Exception {
        startApp();
        SignatureBaseEditActivity editor = openEditor();
        int before = signatureFiles().length;
        SignatureBinding binding = (SignatureBinding) editor.getBinding();
        stroke(binding.signatureView, 40, 1, 120, 1, 200, 40);
        binding.penIcon.performClick();
        // Waits for either outcome, finishing after a save or a toast on refusal, so a refusal
        // ends the wait early and fails on the asserts.
        settle(() -> editor.isFinishing() || ShadowToast.getLatestToast() != null);
        assertTrue(editor.isFinishing());
        assertEquals(before + 1, signatureFiles().length);
    }

    // ---- a scan with one page in Room, and a signature PNG in the signature folder ----

    private static ScannerInfo scanInRoom() throws Exception {
        // Writes a 300 x 400 white JPEG into the app files folder and uses it as both origin and
        // crop path of the single page.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File page = new File(dir, "page0.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(page)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<CropImageInfo> pages = new ArrayList<>();
        CropImageInfo info = new CropImageInfo();
        info.setOriginPath(page.getPath());
        info.setCropPath(page.getPath());
        pages.add(info);
        ScannerInfo scan = new ScannerInfo();
        scan.name = "scan";
        // type 2 is used for this image scan; the PDF test further down uses type 1 with a
        // filePath instead of page images.
        scan.type = 2;
        scan.cropImageInfos = pages;
        scan.createTime = System.currentTimeMillis();
        // The id returned by insert is stored on the object, so the Intent extras and later
        // findById calls refer to the inserted row.
        scan.scannerId = offMain(() -> SharedInstances.instance.insert(scan));
        return scan;
    }

    /** Room refuses the main thread; the test reads and writes it from another one. */
    private static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        // Each call makes a new single-thread executor and blocks on get, so an exception thrown
        // inside the call reaches the test wrapped in an ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static String signaturePng() throws Exception {
        // mkdirs creates the folder on a fresh test filesystem before the PNG is written into it.
        File dir = new File(c_2.J());
        dir.mkdirs();
        File file = new File(dir, "test_sign.png");
        // A solid blue 60 x 20 PNG is enough for the list to show one entry and for export to
        // embed one image.
        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void placeSignatureOnImagePageSavesToRoom() throws Exception {
        startApp();
        String png = signaturePng();
        ScannerInfo scan = scanInRoom();
        // POSITION 0 selects the scan's only page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivityBase.class)
                .putExtra("SCANNER_INFO", scan).putExtra("POSITION", 0).putExtra("IS_EXTERNAL", false).putExtra("FROM", 3);
        SignatureActivityBase activity = Robolectric.buildActivity(SignatureActivityBase.class, intent).setup().visible().get();
        MarkSignatureBinding binding = (MarkSignatureBinding) activity.getBinding();
        // SignatureListTask reloads the saved signatures from the signature folder.
        settle(() -> activity.signatureAdapter.getData().size() > 0);
        // Exactly one entry shows the list holds only the PNG just written; the paths are compared
        // as File objects so different strings for the same file still match.
        assertEquals(1, activity.signatureAdapter.getData().size());
        String listed = activity.signatureAdapter.getData().get(0);
        assertEquals(new File(png), new File(listed));

        // Clicking the first row adds that signature to page 0 of pendingPages, the page chosen by
        // POSITION.
        binding.signatureRv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        CropImageInfo page = (CropImageInfo) activity.pendingPages.get(0);
        assertEquals(1, page.getSignatureInfos().size());
        assertEquals(listed, page.getSignatureInfos().get(0).getPath());

        // Done saves in the background and then finishes; the stored record must carry the same
        // signature path afterwards.
        binding.doneButton.performClick();
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        ScannerInfo stored = offMain(() -> SharedInstances.instance.findById(scan.scannerId));
        assertEquals(listed, stored.cropImageInfos.get(0).getSignatureInfos().get(0).getPath());
    }

    // ---- watermark and remove logo, from the page viewer (CompleteEditActivity), VIP both ways ----

    @After
    public void forgetPurchase() throws Exception {
        // Resets billing after each test, so a test that called TestBilling.paid cannot make
        // VipManager report VIP in a later test.
        TestBilling.unpaid();
    }

    /** The page viewer as DetailActivity opens it. */
    private static CompleteEditActivity openPage(ScannerInfo scan) {
        // Only setup, not visible, is called: these tests just click views and read the intents
        // that get started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteEditActivity.class)
                .putExtra("SCANNER_INFO", scan).putExtra("POSITION", 0).putExtra("FROM", 4);
        CompleteEditActivity page = Robolectric.buildActivity(CompleteEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Clicks a VIP tool of the page viewer, passes the Drive sign-in, and returns what opens next. */
    private static Intent vipTool(CompleteEditActivity page, View tool) {
        // The first tool click starts the Drive sign-in, whose intent goes to
        // TestWork.passDriveSignIn; the next started activity is returned, or null when the tool
        // acts in place without opening anything.
        tool.performClick();
        TestWork.passDriveSignIn(shadowOf(page).getNextStartedActivity());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void watermarkAndRemoveLogoUnpaidReachPaywall() throws Exception {
        startApp();
        // Starts unpaid because forgetPurchase ran after any earlier test.
        assertFalse(VipManager.isVip());
        CompleteEditActivity page = openPage(scanInRoom());
        ActivityCompleteEditBinding binding = (ActivityCompleteEditBinding) page.getBinding();
        Intent mark = vipTool(page, binding.markLayout);
        // Each tool sends its own ext_from value to the paywall, file_anti here and file_remove
        // for remove logo below.
        assertEquals(GoVipActivity.class.getName(), mark.getComponent().getClassName());
        assertEquals("file_anti", mark.getStringExtra("ext_from"));
        binding.removeMarkLayout.performClick(); // signed in now: straight to the VIP check
        ShadowLooper.idleMainLooper();
        Intent logo = shadowOf(page).getNextStartedActivity();
        assertEquals(GoVipActivity.class.getName(), logo.getComponent().getClassName());
        assertEquals("file_remove", logo.getStringExtra("ext_from"));
    }

    @Test
    public void paidWatermarkTextIsSavedToRoom() throws Exception {
        startApp();
        // Paid before opening, so the VIP check passes and the watermark editor opens instead of
        // the paywall.
        TestBilling.paid();
        ScannerInfo scan = scanInRoom();
        CompleteEditActivity page = openPage(scan);
        Intent next = vipTool(page, ((ActivityCompleteEditBinding) page.getBinding()).markLayout);
        assertEquals(MarkBaseEditActivity.class.getName(), next.getComponent().getClassName());

        // The editor is built from the exact intent the page viewer started, so it receives the
        // same scan extras.
        MarkBaseEditActivity editor = Robolectric.buildActivity(MarkBaseEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        MarkBinding binding = (MarkBinding) editor.getBinding();
        binding.addMarkLayout.performClick();
        ShadowLooper.idleMainLooper();
        // The add button opens an ActionDialog whose text field and confirm button come from the
        // create-folder layout.
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        CreateFolderDialogBinding input = (CreateFolderDialogBinding) dialog.getBinding();
        input.folderNameInput.setText("CONFIDENTIAL");
        input.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // Done writes the watermark text to the stored record in the background, hence the wait
        // for finishing.
        binding.doneButton.performClick();
        settle(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals("CONFIDENTIAL", offMain(() -> SharedInstances.instance.findById(scan.scannerId)).watermarkText);
    }

    /**
     * Wraps the checked exception so this method can be called inside the BooleanSupplier given to
     * settle.
     */
    private static boolean storedRemoveLogo(ScannerInfo scan) {
        try {
            return offMain(() -> SharedInstances.instance.findById(scan.scannerId)).removeLogo;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * NATIVE graphics is needed so the exported bitmap really holds drawn text; both a landscape
     * 1920 x 1080 and a portrait 1080 x 1920 page are checked, with watermarkText CONFIDENTIAL and
     * removeLogo set.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPageHasWatermarkTextInEveryCorner() throws Exception {
        // The scan is never stored and startApp is not called: only the export helper and the
        // content resolver are used.
        ScannerInfo scan = new ScannerInfo();
        scan.watermarkText = "CONFIDENTIAL";
        scan.removeLogo = true;
        for (int[] size : new int[][]{{1920, 1080}, {1080, 1920}}) {
            Bitmap page = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            Uri uri = DocumentExportHelper.bitmapToShareUri(RuntimeEnvironment.getApplication(), page, scan, new CropImageInfo());
            Bitmap shared;
            // The shared image is read back through the returned content URI and decoded again.
            try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
                shared = android.graphics.BitmapFactory.decodeStream(in);
            }
            // Some ink in the 120-pixel square at each corner of the page.
            for (int[] corner : new int[][]{{0, 0}, {size[0] - 120, 0}, {0, size[1] - 120}, {size[0] - 120, size[1] - 120}}) {
                // Samples every second pixel both ways, 60 x 60 points per corner, and stops at
                // the first whose red is below 200; the page is white with red 255, so dark ink
                // lowers it. For 1920 x 1080 the corner squares start at 0,0, 1800,0, 0,960 and
                // 1800,960.
                boolean ink = false;
                for (int x = corner[0]; x < corner[0] + 120 && !ink; x += 2) {
                    for (int y = corner[1]; y < corner[1] + 120 && !ink; y += 2) {
                        ink = Color.red(shared.getPixel(x, y)) < 200;
                    }
                }
                // The message names page size and corner, e.g. 1080x1920 at 960,1800, so a failure
                // shows which corner lacked text.
                assertTrue(size[0] + "x" + size[1] + " at " + corner[0] + "," + corner[1], ink);
            }
        }
    }

    @Test
    public void paidRemoveLogoIsSavedToRoom() throws Exception {
        startApp();
        TestBilling.paid();
        ScannerInfo scan = scanInRoom();
        CompleteEditActivity page = openPage(scan);
        // null means nothing opened after the sign-in: a paid remove-logo click sets removeLogo on
        // the viewer's own scannerInfo right away.
        assertNull(vipTool(page, ((ActivityCompleteEditBinding) page.getBinding()).removeMarkLayout));
        assertTrue(page.scannerInfo.removeLogo);
        // The Room write lands later on another thread, so the stored flag is polled until it
        // reads true.
        settle(() -> storedRemoveLogo(scan));
        assertTrue(storedRemoveLogo(scan));
    }

    @Test
    public void placeSignatureOnPdfPageIsStampedOnExport() throws Exception {
        startApp();
        String png = signaturePng();
        // A blank one-page A4 PDF is written in the files folder to be imported as the document.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "doc.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A4));
            document.save(pdf);
        }
        List<CropImageInfo> pages = new ArrayList<>();
        pages.add(new CropImageInfo());
        ScannerInfo scan = new ScannerInfo();
        scan.name = "doc.pdf";
        // type 1 with filePath pointing at the PDF, plus one empty CropImageInfo so the single
        // page has a record to hold signatures.
        scan.type = 1;
        scan.filePath = Uri.fromFile(pdf).toString();
        scan.cropImageInfos = pages;
        scan.scannerId = offMain(() -> SharedInstances.instance.insert(scan));
        // Exporting the blank page yields no image XObject, so a later count of 1 can only come
        // from the signature.
        assertEquals(0, exportedImages(scan));

        // As PreviewPdfActivity's more menu starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfSignatureActivityBase.class)
                .putExtra("SCANNER_INFO", scan).putExtra("POSITION", 0).putExtra("IS_EXTERNAL", false).putExtra("FROM", 7)
                .setData(Uri.fromFile(pdf));
        // The PDF uri is passed both as the Intent data and in scan.filePath.
        PdfSignatureActivityBase activity = Robolectric.buildActivity(PdfSignatureActivityBase.class, intent).setup().visible().get();
        MarkSignatureBinding binding = (MarkSignatureBinding) activity.getBinding();
        // Waits for the saved-signature list as in the image-page test, then picks its first
        // entry.
        settle(() -> activity.signatureAdapter.getData().size() > 0);
        binding.signatureRv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        binding.doneButton.performClick();
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // The signature is kept on the page record in Room, one entry for the one click.
        ScannerInfo stored = offMain(() -> SharedInstances.instance.findById(scan.scannerId));
        assertEquals(1, stored.cropImageInfos.get(0).getSignatureInfos().size());
        // Exported through PrintConstants/SignatureDrawer: the page now carries the signature image.
        assertEquals(1, exportedImages(stored));
    }

    private static int exportedImages(ScannerInfo scan) throws Exception {
        // Exports with null as the last argument and fails the test when no output path comes
        // back.
        SaveResult result = DocumentExportHelper.exportExternalPdf(RuntimeEnvironment.getApplication(), scan, null);
        assertNotNull(result.savePath);
        int images = 0;
        try (PDDocument exported = PDDocument.load(new File(result.savePath))) {
            // Counts only image XObjects among page 0's resources; any other XObject kind is
            // ignored.
            for (COSName name : exported.getPage(0).getResources().getXObjectNames()) {
                if (exported.getPage(0).getResources().getXObject(name) instanceof PDImageXObject) {
                    images++;
                }
            }
        }
        return images;
    }

    @Test
    public void signatureScreenWithoutPagesCloses() throws Exception {
        startApp();
        ScannerInfo scan = new ScannerInfo();
        scan.cropImageInfos = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivityBase.class)
                .putExtra("SCANNER_INFO", scan).putExtra("POSITION", 0).putExtra("FROM", 3);
        assertTrue(Robolectric.buildActivity(SignatureActivityBase.class, intent).setup().get().isFinishing());
    }
}
