/*
 * Tests the PDF-to-Word flow of ConvertActivity. Each test writes a one-page PDF with PDFBox,
 * opens the activity with a record that points to the file, and for successful runs uses
 * runServices to start every service the app requests until an activity launch shows up.
 * FirebaseStorage is pointed at a temporary folder before any test runs, so the upload can be
 * checked as a plain file, and the result is checked by reading the text of the produced .docx and
 * looking up the stored row by its id. Refusals are checked through the activity's state field,
 * its status text, or the fact that no service was started.
 */
package com.renrafen.selvator.ui.pdf.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.cam.pdf.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.renrafen.selvator.bean.ScannerInfo;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.ZipFile;

import app.room.SharedInstances;

/** PDF to Word: ConvertActivity → upload → pdf2word server stand-in → push → download → Room → result screen. */
@RunWith(AppTestRunner.class)
public class ConvertJobsTest {
    /**
     * Created once for the whole class and removed after it, so every test uploads under the same
     * root.
     */
    @ClassRule
    public static final TemporaryFolder STORAGE = new TemporaryFolder();

    /**
     * Has to run before any activity starts so storage reads the directory property already set.
     */
    @BeforeClass
    public static void storageDir() {
        System.setProperty(FirebaseStorage.DIR_PROPERTY, STORAGE.getRoot().getAbsolutePath());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes one default-size page with a 12-point line of text at 72,700. A non-null password
     * becomes the user password, with the owner password fixed at "owner" and a 128-bit key.
     */
    private File pdf(String name, String text, String password) throws Exception {
        // Initialises the PDFBox port on every call, since this class has no per-test setup
        // method.
        PDFBoxResourceLoader.init(app);
        File file = new File(app.getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, 12);
                cs.newLineAtOffset(72, 700);
                cs.showText(text);
                cs.endText();
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
        return file;
    }

    private ConvertActivity open(File file) {
        ScannerInfo info = new ScannerInfo();
        info.name = file.getName();
        info.filePath = Uri.fromFile(file).toString();
        Intent intent = new Intent(app, ConvertActivity.class).putExtra("SCANNER_INFO", info);
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
        // Runs the work posted during creation, so a password dialog or a size refusal is already
        // in place when open returns.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the services the app starts until a screen is opened (bounded); returns it. */
    private Intent runServices(ConvertActivity activity, int ticks) throws Exception {
        for (int i = 0; i < ticks; i++) {
            ShadowLooper.idleMainLooper();
            Intent svc = shadowOf(app).getNextStartedService();
            if (svc != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(svc.getComponent().getClassName());
                // The service is built from the class named in its intent and started with a
                // distinct start id of i + 1 on each tick.
                Robolectric.buildService(cls, svc).create().startCommand(0, i + 1);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void typePassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_create_folder)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private static String docxText(String path) throws Exception {
        // A .docx file is a zip, and word/document.xml holds the body text; the tests only look
        // for a substring in the raw XML.
        try (ZipFile zip = new ZipFile(path)) {
            return new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pdfToWordSavesDocxRowAndOpensResult() throws Exception {
        ConvertActivity activity = open(pdf("sample.pdf", "Hello Word", null));
        Intent result = runServices(activity, 150);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The flow signs the user in anonymously; the uid places the upload under pdf2word/<uid>/
        // with the original file name.
        assertNotNull("anonymous sign-in", user);
        assertTrue(new File(STORAGE.getRoot(), "pdf2word/" + user.getUid() + "/sample.pdf").isFile());
        assertNotNull("no result screen", result);
        assertEquals(ConvertResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the Word record: the name keeps the stem and changes the
        // extension to .docx.
        ScannerInfo word = result.getParcelableExtra("SCANNER_INFO");
        assertEquals("sample.docx", word.name);
        assertTrue(docxText(word.filePath).contains("Hello Word"));
        // The lookup runs on a separate single thread, and the test blocks on get() until it
        // returns the stored row.
        ScannerInfo row = Executors.newSingleThreadExecutor().submit(() -> SharedInstances.instance.findById(word.scannerId)).get();
        // The row stored for the Word file has type 3 and points at the same path as the record
        // handed to the result screen.
        assertEquals(3, row.type);
        assertEquals(word.filePath, row.filePath);

        ConvertResultActivity screen = Robolectric.buildActivity(ConvertResultActivity.class, result).setup().get();
        assertEquals("sample.docx", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void protectedPdfConvertsWithItsPassword() throws Exception {
        ConvertActivity activity = open(pdf("locked.pdf", "Secret Word", "1234"));
        // Opening an encrypted file asks for its password straight away, before any upload.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("password asked", dialog);
        typePassword(dialog, "1234");
        Intent result = runServices(activity, 150);
        assertNotNull("no result screen", result);
        ScannerInfo word = result.getParcelableExtra("SCANNER_INFO");
        assertTrue(docxText(word.filePath).contains("Secret Word"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ConvertActivity activity = open(pdf("locked2.pdf", "Secret", "1234"));
        Dialog first = ShadowDialog.getLatestDialog();
        // A wrong password replaces the dialog with a new one, starts no upload service and leaves
        // state at 1.
        typePassword(first, "9999");
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame("password asked again", first, again);
        assertTrue(again.isShowing());
        assertNull("nothing uploaded", shadowOf(app).getNextStartedService());
        assertEquals(1, activity.state);
    }

    @Test
    public void fileOver60MbIsRefused() throws Exception {
        File big = new File(app.getFilesDir(), "big.pdf");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength makes a 61 MiB file (63,963,136 bytes) without writing content, which is
            // just over the 60 MB limit. open refuses it with state -3 and the over-60 status
            // text, before anything is uploaded.
            raf.setLength(61L * 1024 * 1024);
        }
        ConvertActivity activity = open(big);
        assertEquals(-3, activity.state);
        assertEquals(app.getString(R.string.file_over_60), ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertNull("nothing uploaded", shadowOf(app).getNextStartedService());
    }
}
