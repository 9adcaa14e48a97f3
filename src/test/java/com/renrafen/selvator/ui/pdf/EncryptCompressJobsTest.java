/*
 * Robolectric tests drive encryption and compression of stored PDFs through EncryptActivity,
 * EncryptResultActivity and PreviewPdfActivity. Each test builds a PDF with PDFBox, either textPdf
 * from PdfJobsTest or photoPdf here, and stores a type 1 record in Room from a side thread through
 * storedPdf. It then opens the screen with that record, clicks bound views and waits with waitFor
 * before checking the written file, the next started activity and the record read back by
 * findStored. The recommend compress option passes a Drive sign-in and then a VIP check, so it
 * reaches the paywall unless TestBilling.paid was called, which the paid test undoes in finally.
 */
package com.renrafen.selvator.ui.pdf;

import com.cam.pdf.dev.TestBilling;
import static com.renrafen.selvator.ui.pdf.PdfJobsTest.textPdf;
import static com.renrafen.selvator.ui.pdf.PdfJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.cam.pdf.R;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Random;

import app.databinding.ActivityEncryptBinding;
import app.databinding.ActivityEncryptResultBinding;
import app.databinding.CompressOptionBinding;
import app.databinding.CreateFolderDialogBinding;
import app.databinding.PdfViewerBinding;
import app.databinding.PreviewMoreBinding;
import app.databinding.PwdInputBinding;
import app.dialog.InputDialog;
import app.dialog.PwdInputDialog;
import app.room.SharedInstances;
import scan.editor.ScannerHelper;
import vip.VipManager;

/** Encrypt a PDF; compress a PDF (basic free, recommend behind VIP). */
@RunWith(AppTestRunner.class)
public class EncryptCompressJobsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // PDFBox on Android has to be initialised with a context before documents are loaded or
        // saved.
        PDFBoxResourceLoader.init(context);
    }

    /** A stored PDF record (type 1) for file, inserted into Room like an imported PDF. */
    private ScannerInfo storedPdf(File file, String pwd) throws Exception {
        // Fields mirror an imported PDF record: file uri, length and an optional password; pwd is
        // null for an unprotected file.
        ScannerInfo info = new ScannerInfo();
        info.name = file.getName();
        info.type = 1;
        info.fileType = 1;
        info.sourceFrom = 2;
        info.createTime = System.currentTimeMillis();
        info.filePath = Uri.fromFile(file).toString();
        info.fileLength = file.length();
        info.pwd = pwd;
        // Insert runs on a plain thread and join waits for it; the assert then shows insert wrote
        // the new id back onto info.
        Thread insert = new Thread(() -> SharedInstances.instance.insert(info));
        insert.start();
        insert.join();
        assertNotNull(info.scannerId);
        return info;
    }

    private ScannerInfo findStored(Long id) throws Exception {
        // A one-element array lets the lambda hand its result out, and join makes that write
        // visible to this thread.
        ScannerInfo[] found = new ScannerInfo[1];
        Thread query = new Thread(() -> found[0] = SharedInstances.instance.findById(id));
        query.start();
        query.join();
        return found[0];
    }

    private EncryptActivity openEncrypt(ScannerInfo info) {
        Intent intent = new Intent(context, EncryptActivity.class).putExtra("SCANNER_INFO", info);
        return Robolectric.buildActivity(EncryptActivity.class, intent).setup().get();
    }

    @Test
    public void encryptWritesPasswordProtectedCopyAndUpdatesRecord() throws Exception {
        // textPdf with a null password gives an unprotected source, and the record has no password
        // either.
        ScannerInfo info = storedPdf(textPdf(context, "plain.pdf", null), null);
        EncryptActivity activity = openEncrypt(info);
        ActivityEncryptBinding binding = (ActivityEncryptBinding) activity.getBinding();
        binding.etPwd.setText("pw1");
        binding.btEncrypt.performClick();
        // Encryption runs in the background and ends by starting EncryptResultActivity, so the
        // test waits for that start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(EncryptResultActivity.class.getName(), result.getComponent().getClassName());
        ScannerInfo stored = findStored(info.scannerId);
        assertTrue(stored.encrypted);
        assertEquals("pw1", stored.pwd);
        File encrypted = new File(Uri.parse(stored.filePath).getPath());
        // Only the name suffix is checked: an underscore, the localized encrypted string, then
        // .pdf.
        assertTrue(encrypted.getName().endsWith("_" + context.getString(R.string.encrypted) + ".pdf"));
        // Loading without a password must throw InvalidPasswordException; reaching fail means the
        // copy opened unprotected.
        try (PDDocument ignored = PDDocument.load(encrypted)) {
            fail("opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument document = PDDocument.load(encrypted, "pw1")) {
            // The protected copy still has all 3 pages.
            assertEquals(3, document.getNumberOfPages());
        }
    }

    @Test
    public void encryptRefusesEmptyPasswordAndAStoredPasswordThatNoLongerOpens() throws Exception {
        // The file is locked with secret while the record stores stale, so the two differ on
        // purpose.
        ScannerInfo info = storedPdf(textPdf(context, "locked_enc.pdf", "secret"), "stale");
        EncryptActivity activity = openEncrypt(info);
        // the stored password does not open the file: it is asked for, and a wrong one again
        InputDialog ask = (InputDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((CreateFolderDialogBinding) ask.getBinding()).folderNameInput.setText("nope");
        ((CreateFolderDialogBinding) ask.getBinding()).confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        InputDialog again = (InputDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance is shown for the retry, and the screen's password field still
        // holds the stale stored value.
        assertTrue(again != ask && again.isShowing());
        assertEquals("stale", activity.password);

        ActivityEncryptBinding binding = (ActivityEncryptBinding) activity.getBinding();
        // Whitespace only counts as empty: the hint toast appears and nothing is started.
        binding.etPwd.setText("  ");
        binding.btEncrypt.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.enter_pwd_hint), ShadowToast.getTextOfLatestToast());
        // The pause gives any background encryption time to run; afterwards no result screen and
        // an unencrypted record show it never ran.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(findStored(info.scannerId).encrypted);
    }

    @Test
    public void wrongPasswordOnResultScreenKeepsTheStoredOne() throws Exception {
        // File and record both use pw1, so only the typed password is wrong.
        ScannerInfo info = storedPdf(textPdf(context, "result_enc.pdf", "pw1"), "pw1");
        Intent intent = new Intent(context, EncryptResultActivity.class).putExtra("SCANNER_INFO", info);
        EncryptResultActivity activity = Robolectric.buildActivity(EncryptResultActivity.class, intent).setup().get();
        ((ActivityEncryptResultBinding) activity.getBinding()).btPreview.performClick();
        PwdInputDialog dialog = (PwdInputDialog) ShadowDialog.getLatestDialog();
        PwdInputBinding pwd = (PwdInputBinding) dialog.getBinding();
        pwd.etPwd.setText("bad");
        pwd.tvOk.performClick();
        ShadowLooper.idleMainLooper();
        // A wrong password keeps the dialog showing, with its error tip visible.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, pwd.tvErrorTip.getVisibility());
        // The pause lets any background write land before checking that neither the in-memory nor
        // the stored password became bad.
        Thread.sleep(300);
        assertEquals("pw1", activity.scannerInfo.pwd);
        assertEquals("pw1", findStored(info.scannerId).pwd);
    }

    /** Two pages, each a full-page noisy photo stored as a best-quality JPEG. */
    private File photoPdf() throws Exception {
        // Noise from fixed seed 7 saved as JPEG at quality 1.0 gives a large, repeatable file that
        // compression can clearly shrink.
        File file = new File(context.getCacheDir(), "photos.pdf");
        Random random = new Random(7);
        try (PDDocument document = new PDDocument()) {
            for (int p = 0; p < 2; p++) {
                Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
                int[] pixels = new int[600 * 800];
                for (int i = 0; i < pixels.length; i++) {
                    // Alpha is forced to FF; nextInt(0xFFFFFF) gives RGB values from 0 to
                    // 0xFFFFFE.
                    pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
                }
                bitmap.setPixels(pixels, 0, 600, 0, 0, 600, 800);
                PDImageXObject image = JPEGFactory.createFromImage(document, bitmap, 1.0f);
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    // The 600 x 800 image is stretched over the whole A4 page, about 595 x 842
                    // points.
                    stream.drawImage(image, 0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
                }
            }
            document.save(file);
        }
        return file;
    }

    /** Opens the PDF as the home list does, then More → Compress → option → done. */
    private PreviewPdfActivity compressFromViewer(ScannerInfo info, boolean recommend) throws Exception {
        // The helper is called on a plain Activity, and the intent it starts is used to build
        // PreviewPdfActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScannerHelper.startPreviewPdfActivity(home, Uri.parse(info.filePath), info, null, 4);
        PreviewPdfActivity activity = Robolectric.buildActivity(PreviewPdfActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits until the viewer reports both pages before the menu is used.
        waitFor(() -> activity.pageCount == 2);
        ((PdfViewerBinding) activity.getBinding()).menuButton.performClick();
        ((PreviewMoreBinding) activity.moreDialog.getBinding()).compressLayout.performClick();
        // The compress options sit in the dialog held in passwordDialog; significant is the
        // recommend choice and basic the free one.
        CompressOptionBinding options = (CompressOptionBinding) activity.passwordDialog.getBinding();
        (recommend ? options.significant : options.basic).performClick();
        options.btDone.performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void assertCompressed(PreviewPdfActivity activity, File original) throws Exception {
        // Done once filePath has moved off the original file and the reloaded viewer shows 2 pages
        // again.
        waitFor(() -> !activity.scannerInfo.filePath.equals(Uri.fromFile(original).toString()) && activity.pageCount == 2);
        File compressed = new File(Uri.parse(activity.scannerInfo.filePath).getPath());
        // The result must be non-empty and smaller, keep 2 pages, and the Room record must point
        // at the same new file as the viewer.
        assertTrue(compressed.length() > 0 && compressed.length() < original.length());
        try (PDDocument document = PDDocument.load(compressed)) {
            assertEquals(2, document.getNumberOfPages());
        }
        assertEquals(activity.scannerInfo.filePath, findStored(activity.scannerInfo.scannerId).filePath);
    }

    @Test
    public void basicCompressGivesSmallerFileWithSamePages() throws Exception {
        File original = photoPdf();
        PreviewPdfActivity activity = compressFromViewer(storedPdf(original, null), false);
        assertCompressed(activity, original);
    }

    /** The app's sign-in screen answers through its static callback, as after a Google sign-in. */
    private void signInSucceeds(Activity activity) throws Exception {
        // The sign-in intent is started asynchronously, so it is awaited before the static
        // callback is answered with success.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriveAuthActivity.class.getName(), signIn.getComponent().getClassName());
        DriveAuthActivity.callback.onResult(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recommendCompressWhileUnpaidReachesPaywall() throws Exception {
        assertFalse(VipManager.isVip());
        PreviewPdfActivity activity = compressFromViewer(storedPdf(photoPdf(), null), true);
        signInSucceeds(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoVipActivity.class.getName(), next.getComponent().getClassName());
        // compressing stays false, so reaching the paywall did not start any compression.
        assertFalse(activity.compressing.get());
    }

    @Test
    public void recommendCompressWhenPaidCompresses() throws Exception {
        // finally restores unpaid, since this class has no @After hook to do it.
        TestBilling.paid();
        try {
            File original = photoPdf();
            PreviewPdfActivity activity = compressFromViewer(storedPdf(original, null), true);
            signInSucceeds(activity);
            assertCompressed(activity, original);
        } finally {
            TestBilling.unpaid();
        }
    }
}
