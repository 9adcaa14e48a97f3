/*
 * Exercises the home list (HomeListFragment inside MainActivity's navigation host) against the
 * app's Room table. It covers listing and folder navigation, opening each record type, creating,
 * renaming, copying, sharing, moving, deleting and backing up records, select-all, PDF import and
 * the one-time camera guide. Each test seeds rows through a single worker thread, then calls start
 * to write the preferences and build MainActivity, and then drives clicks and polls with a loop
 * that sleeps and advances the main looper's clock. clearRows runs before and after every test and
 * resets the database, the static list caches, the file provider roots and billing. Billing and
 * Drive sign-in are set per test through TestBilling and signIn.
 */
package com.renrafen.selvator.ui.home;

import com.cam.pdf.dev.TestBilling;
import com.cam.pdf.dev.TestWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.cam.pdf.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.cam.pdf.dev.AppTestRunner;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.vip.GoVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.databinding.ConvertHeaderBinding;
import app.databinding.CreateFolderDialogBinding;
import app.databinding.FolderBrowserBinding;
import app.databinding.MainBinding;
import app.databinding.MoreDialogBinding;
import app.dialog.ExitConfirmDialog;
import app.dialog.ExitConfirmExtraDialog;
import app.dialog.InputDialog;
import app.dialog.ThanFolderDialog;
import app.room.SharedInstances;
import gdrive.BackupController;

/** Home list jobs (HomeListFragment in MainActivity) over the app's Room table. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    /**
     * One worker thread for every DAO call, so database work runs in order, off the test thread,
     * for the life of the class.
     */
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();
    private MainActivity activity;
    private HomeListFragment home;

    /** Room refuses main-thread queries, so the test reaches the DAO from a worker, as the app does. */
    private static <T> T db(Callable<T> call) {
        try {
            // Blocks until the call ends. Any failure, including one thrown inside the call and
            // wrapped by the future, becomes an AssertionError that fails the test.
            return DB.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<ScannerInfo> allRows() {
        // Flattens the whole tree depth-first from the root items, so a folder is followed
        // directly by its children.
        return db(() -> {
            List<ScannerInfo> rows = new ArrayList<>();
            collect(SharedInstances.instance.getRootItems(), rows);
            return rows;
        });
    }

    private static void collect(List<ScannerInfo> level, List<ScannerInfo> into) {
        for (ScannerInfo info : level) {
            into.add(info);
            // Only rows with fileType 2 have their children fetched by id and walked; every other
            // row is a leaf.
            if (info.fileType == 2) {
                collect(SharedInstances.instance.getChildren(info.scannerId), into);
            }
        }
    }

    /** The database and the list cache live as long as the sandbox, so each test starts empty. */
    @Before
    @After
    public void clearRows() throws Exception {
        com.renrafen.selvator.ui.pdf.PdfJobsTest.clearFileProviderRoots();
        // allRows flattens folders and children alike, so every stored row is deleted, each in its
        // own worker call.
        for (ScannerInfo info : allRows()) {
            db(() -> { SharedInstances.instance.delete(info); return null; });
        }
        // These maps are held on the class rather than an instance, so they outlive each activity;
        // left filled, they would show rows from an earlier test.
        ScannerListViewModel.childrenByParent.clear();
        ScannerListViewModel.infoById.clear();
        ScannerListViewModel.idByHash.clear();
        ScannerListViewModel.extraInfos.clear();
        ScannerListViewModel.childCounts.clear();
        // Unpaid by default, so tests that need the paid path must call TestBilling.paid
        // themselves.
        TestBilling.unpaid();
    }

    /**
     * Inserts a bare record, and a null parent places it at the root. Callers read scannerId from
     * the returned object after the insert, for example as another row's parent.
     */
    private static ScannerInfo row(String name, int fileType, int type, long time, Long parent) {
        ScannerInfo info = new ScannerInfo();
        info.name = name;
        info.fileType = fileType;
        info.type = type;
        info.createTime = time;
        info.parentFolderId = parent;
        db(() -> SharedInstances.instance.insert(info));
        return info;
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A blank 20 by 30 bitmap at quality 90: the checks rely only on the file existing and on
        // its length.
        Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Inserts a one-page scan (fileType 1, type 2) whose origin and crop images are real files
     * named after it; for example "Scan" gives Scan_o.jpg and Scan_c.jpg.
     */
    private static ScannerInfo scan(String name, long time) throws Exception {
        ScannerInfo info = new ScannerInfo();
        info.name = name;
        info.fileType = 1;
        info.type = 2;
        info.createTime = time;
        CropImageInfo page = new CropImageInfo();
        page.setOriginPath(jpeg(name + "_o.jpg").getPath());
        page.setCropPath(jpeg(name + "_c.jpg").getPath());
        info.cropImageInfos = new ArrayList<>(Collections.singletonList(page));
        db(() -> SharedInstances.instance.insert(info));
        return info;
    }

    /** Starts the app as the host does, after the privacy consent (its callback's flag) and with the camera guide seen. */
    private void start(boolean guideSeen) {
        // commit is synchronous, so both flags are stored before MainActivity reads them during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).edit()
                .putBoolean("startpage_start_visible", false)
                .putBoolean("show_guide_step1", guideSeen)
                .commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Once setup has run, the navigation host's primary fragment is the home list.
        home = (HomeListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        idle();
    }

    private void idle() {
        // Eight rounds, each a real 60 ms sleep followed by advancing the looper clock 60 ms, or
        // about 480 ms of both. The sleeps let worker threads post their results before the looper
        // runs them.
        for (int i = 0; i < 8; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Delayed posts (the guide's popup, the copy check) run as the clock moves on.
            ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        }
    }

    private void waitFor(BooleanSupplier condition) {
        // Up to 100 idle rounds, at most about 48 seconds of sleep (100 × 8 × 60 ms), before the
        // final assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private FolderBrowserBinding views() {
        return home.binding;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        // Names in the adapter's order, which the listing checks compare exactly.
        for (HomeItem item : home.mAdapter.getData()) {
            names.add(item.scannerInfo.name);
        }
        return names;
    }

    private View rowView(int position) {
        return TestWork.rowView(views().coordsList, position);
    }

    private int position(String name) {
        // Gives -1 for a name not shown, so a click on a missing row fails in rowView.
        return shownNames().indexOf(name);
    }

    private void clickRow(String name) {
        rowView(position(name)).performClick();
        idle();
    }

    /** The row's select view opens the more menu with that row selected. */
    private MoreDialogBinding select(String name) {
        rowView(position(name)).findViewById(R.id.view_select).performClick();
        idle();
        // The home keeps the more dialog paired with its binding; the first half is that binding.
        return (MoreDialogBinding) home.getMoreDialog().first;
    }

    private InputDialog inputDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog);
        assertTrue(dialog.isShowing());
        return (InputDialog) dialog;
    }

    private void confirmInput(InputDialog dialog, String text) {
        // Fills the name field, presses confirm and idles, so the dialog's handling of the text
        // has run before the caller asserts.
        CreateFolderDialogBinding binding = (CreateFolderDialogBinding) dialog.getBinding();
        binding.folderNameInput.setText(text);
        binding.confirmButton.performClick();
        idle();
    }

    private ScannerInfo stored(Long id) {
        return db(() -> SharedInstances.instance.findById(id));
    }

    @Test
    public void listsRootAndFolderInTheDaoOrder() {
        // Folder at 1000, Old pdf at 2000, New scan at 3000 and Inside at 4000 in the folder. The
        // root must list the folder first, then the newer file before the older, and leave Inside
        // out.
        ScannerInfo folder = row("Folder", 2, 0, 1000, null);
        row("Old pdf", 1, 1, 2000, null);
        row("New scan", 1, 2, 3000, null);
        row("Inside", 1, 2, 4000, folder.scannerId);
        start(true);
        List<String> root = Lists.of("Folder", "New scan", "Old pdf");
        waitFor(() -> shownNames().equals(root));

        clickRow("Folder");
        waitFor(() -> shownNames().equals(Lists.of("Inside")));
        assertFalse(home.isRootFolder);
        assertEquals(View.VISIBLE, views().folderPath.getVisibility());

        // Back from inside the folder returns to the root list and restores isRootFolder.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> home.isRootFolder && shownNames().equals(root));
    }

    @Test
    public void opensPdfWordScanAndFolder() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "a.pdf");
        pdf.createNewFile();
        ScannerInfo pdfRow = new ScannerInfo();
        pdfRow.name = "Pdf";
        pdfRow.fileType = 1;
        pdfRow.type = 1;
        pdfRow.createTime = 1000;
        // The PDF row stores a file URI string, which the preview intent must carry unchanged as
        // its data.
        pdfRow.filePath = Uri.fromFile(pdf).toString();
        db(() -> SharedInstances.instance.insert(pdfRow));
        File word = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "a.docx");
        word.createNewFile();
        ScannerInfo wordRow = row("Word", 1, 3, 2000, null);
        // The Word row stores a plain path, and an update writes it after the insert. Opening it
        // must yield a chooser whose VIEW intent carries a content URI with read permission
        // granted.
        wordRow.filePath = word.getPath();
        db(() -> { SharedInstances.instance.update(wordRow); return null; });
        scan("Scan", 3000);
        start(true);
        waitFor(() -> shownNames().size() == 3);

        clickRow("Pdf");
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pdfRow.filePath, preview.getDataString());
        // FROM is 4 when a PDF is opened from the list; the import test expects 5 instead.
        assertEquals(4, preview.getIntExtra("FROM", 0));

        clickRow("Word");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("a.docx"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        clickRow("Scan");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void createsFolderAtRootThroughTheDialog() {
        row("Doc", 1, 2, 1000, null);
        start(true);
        waitFor(() -> shownNames().size() == 1);

        // With one row shown, the empty icon opens the create folder dialog.
        views().emptyIcon.performClick();
        confirmInput(inputDialog(), "Bills");

        waitFor(() -> allRows().stream().anyMatch(r -> r.fileType == 2 && "Bills".equals(r.name)));
        waitFor(() -> shownNames().equals(Lists.of("Bills", "Doc")));
    }

    @Test
    public void emptyFolderNameIsRefused() {
        // An empty name keeps the dialog open, shows the input_value_empty toast and inserts
        // nothing.
        start(true);
        views().emptyIcon.performClick();
        InputDialog dialog = inputDialog();
        confirmInput(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.input_value_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(allRows().isEmpty());
    }

    @Test
    public void fourthFolderNeedsSignInThenVip() {
        // Three folders exist, and the user is unpaid and not signed in. The create button first
        // starts a sign-in activity, whose result passDriveSignIn feeds back, and then the folder
        // limit dialog appears.
        row("F1", 2, 0, 1000, null);
        row("F2", 2, 0, 2000, null);
        row("F3", 2, 0, 3000, null);
        start(true);
        waitFor(() -> shownNames().size() == 3);
        // Clears the dialogs seen during startup, so the next latest dialog is the one the create
        // button shows.
        ShadowDialog.reset();

        views().emptyIcon.performClick();
        TestWork.passDriveSignIn(shadowOf(activity).getNextStartedActivity());
        idle();

        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof ThanFolderDialog);
        limit.findViewById(R.id.goProView).performClick();
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // GoVipActivity may be started from the application context or from the activity, so both
        // recorders are checked.
        if (vip == null || !GoVipActivity.class.getName().equals(vip.getComponent().getClassName())) {
            vip = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(GoVipActivity.class.getName(), vip.getComponent().getClassName());
        // No folder is created on this path; the three seeded rows remain.
        assertEquals(3, allRows().size());
    }

    @Test
    public void fourthFolderForSignedInVipOpensTheDialog() throws Exception {
        // Paid and signed in, a fourth folder goes straight to the name dialog, and the new folder
        // is listed first.
        row("F1", 2, 0, 1000, null);
        row("F2", 2, 0, 2000, null);
        row("F3", 2, 0, 3000, null);
        TestBilling.paid();
        signIn();
        start(true);
        waitFor(() -> shownNames().size() == 3);

        views().emptyIcon.performClick();
        confirmInput(inputDialog(), "F4");
        waitFor(() -> allRows().stream().filter(r -> r.fileType == 2).count() == 4);
        waitFor(() -> shownNames().get(0).equals("F4"));
    }

    @Test
    public void renamesThroughTheMoreMenu() {
        ScannerInfo doc = row("Old", 1, 2, 1000, null);
        start(true);
        waitFor(() -> shownNames().size() == 1);

        select("Old").renameLayout.performClick();
        InputDialog dialog = inputDialog();
        // Rename opens the input dialog in mode 1, prefilled with the current name; once it
        // succeeds, select mode returns to 0.
        assertEquals(1, dialog.mode);
        assertEquals("Old", ((CreateFolderDialogBinding) dialog.getBinding()).folderNameInput.getText().toString());
        confirmInput(dialog, "New");

        waitFor(() -> "New".equals(stored(doc.scannerId).name));
        assertEquals(Lists.of("New"), shownNames());
        assertEquals(0, home.mAdapter.selectMode);
    }

    @Test
    public void copiesRecordAndPageFiles() throws Exception {
        ScannerInfo doc = scan("Scan", 1000);
        start(true);
        waitFor(() -> shownNames().size() == 1);

        // Copy must create a second record with its own crop file. The copy keeps the name and the
        // byte length, and the original file stays.
        select("Scan").copyLayout.performClick();
        String page = doc.cropImageInfos.get(0).getCropPath();
        waitFor(() -> shownNames().size() == 2 && allRows().stream()
                .anyMatch(r -> !r.scannerId.equals(doc.scannerId) && !page.equals(r.cropImageInfos.get(0).getCropPath())));
        ScannerInfo copy = allRows().stream().filter(r -> !r.scannerId.equals(doc.scannerId)).findFirst().get();
        assertEquals("Scan", copy.name);
        File copiedPage = new File(copy.cropImageInfos.get(0).getCropPath());
        assertEquals(new File(page).length(), copiedPage.length());
        assertTrue(new File(page).exists());
    }

    @Test
    public void sharesScanFromTheMoreMenu() throws Exception {
        scan("Scan", 1000);
        start(true);
        waitFor(() -> shownNames().size() == 1);

        // The export's progress reaches the home's progress dialog on the main thread, unthrown.
        select("Scan").shareLayout.performClick();
        // Waits until some activity start is recorded, which must be a SEND intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void movesSelectedIntoAFolder() {
        ScannerInfo folder = row("Folder", 2, 0, 1000, null);
        ScannerInfo doc = row("Doc", 1, 2, 2000, null);
        start(true);
        waitFor(() -> shownNames().size() == 2);

        select("Doc").mvLayout.performClick();
        // The move entry switches the adapter to select mode 2 and shows the action button as the
        // drop target.
        assertEquals(2, home.mAdapter.selectMode);
        assertEquals(View.VISIBLE, views().actionButton.getVisibility());
        clickRow("Folder");
        waitFor(() -> home.currentFolder != null && folder.scannerId.equals(home.currentFolder.scannerId));
        // With the folder opened, the action button moves the selected record into it.
        views().actionButton.performClick();

        waitFor(() -> folder.scannerId.equals(stored(doc.scannerId).parentFolderId));
        // After the move, the folder shows Doc, select mode is back to 0 and the success toast is
        // shown.
        waitFor(() -> shownNames().equals(Lists.of("Doc")) && home.mAdapter.selectMode == 0);
        assertEquals(activity.getString(R.string.move_success_tip), ShadowToast.getTextOfLatestToast());
    }

    /** Unpaid: the plain confirmation (its callback is the app's org.bouncycastle.cms.c_2, hence AppTestRunner). */
    @Test
    public void deletesSelectedFilesAndRows() throws Exception {
        // Keep is seeded at an earlier time; after the delete it must be the only row left, while
        // the scan's row and crop file are gone.
        ScannerInfo doc = scan("Scan", 1000);
        row("Keep", 1, 2, 500, null);
        start(true);
        waitFor(() -> shownNames().size() == 2);

        select("Scan").deleteLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ExitConfirmDialog);
        confirm.findViewById(R.id.tv_dialog_yes).performClick();

        waitFor(() -> stored(doc.scannerId) == null);
        assertFalse(new File(doc.cropImageInfos.get(0).getCropPath()).exists());
        waitFor(() -> shownNames().equals(Lists.of("Keep")));
    }

    @Test
    public void vipSignedInDeleteOffersCloudCopyAndDeletesLocalFiles() throws Exception {
        ScannerInfo doc = scan("Scan", 1000);
        // A cloud id set on the record, together with paid billing and sign-in, makes delete show
        // the extra dialog with a cloud-delete checkbox.
        doc.cloudFileId = "drive-1";
        db(() -> { SharedInstances.instance.update(doc); return null; });
        row("Keep", 1, 2, 500, null);
        TestBilling.paid();
        signIn();
        start(true);
        waitFor(() -> shownNames().size() == 2);

        select("Scan").deleteLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ExitConfirmExtraDialog);
        assertNotNull(confirm.findViewById(R.id.cb_dialog_extra_delete));
        // Cloud copy left unticked: only the local record and files go.
        confirm.findViewById(R.id.tv_dialog_yes).performClick();

        waitFor(() -> stored(doc.scannerId) == null);
        assertFalse(new File(doc.cropImageInfos.get(0).getCropPath()).exists());
        waitFor(() -> shownNames().equals(Lists.of("Keep")));
    }

    @Test
    public void backupOfAnOpenedFolderSendsItsDocuments() throws Exception {
        // The folder is opened and left before backup, so its child is loaded into the list
        // caches. The started service's scannerSet must hold only that child, not the folder row.
        ScannerInfo folder = row("Folder", 2, 0, 1000, null);
        ScannerInfo doc = row("Doc", 1, 2, 2000, folder.scannerId);
        TestBilling.paid();
        signIn();
        start(true);
        waitFor(() -> shownNames().equals(Lists.of("Folder")));
        clickRow("Folder");
        waitFor(() -> shownNames().equals(Lists.of("Doc")));
        activity.onBackPressed();
        waitFor(() -> shownNames().equals(Lists.of("Folder")));

        select("Folder").backupLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedService() != null);
        ArrayList<ScannerInfo> sent = shadowOf(activity).getNextStartedService().getParcelableArrayListExtra("scannerSet");
        assertNotNull(sent);
        assertEquals(1, sent.size());
        assertEquals(doc.scannerId, sent.get(0).scannerId);
    }

    /** The sign-in stand-in's answer, taken as the Drive sign-in result. */
    private static void signIn() {
        // The sign-in activity is built with a Drive file scope in its extras, and its result
        // intent is handed to GoogleSignIn. BackupController must then report signed in.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), SignInStandInActivity.class)
                .putStringArrayListExtra("standin_scopes", new ArrayList<>(Collections.singletonList("https://www.googleapis.com/auth/drive.file")));
        Activity standIn = Robolectric.buildActivity(SignInStandInActivity.class, ask).setup().get();
        GoogleSignIn.getSignedInAccountFromIntent(shadowOf(standIn).getResultIntent());
        assertTrue(BackupController.getInstance(RuntimeEnvironment.getApplication()).isSignedIn());
    }

    @Test
    public void selectAllFromToolbarSelectsEveryRow() {
        // Selecting one row and then the toolbar title must select all three, including the folder
        // row, and switch the title to unselect_all.
        row("A", 1, 2, 1000, null);
        row("B", 1, 2, 2000, null);
        row("C", 2, 0, 3000, null);
        start(true);
        waitFor(() -> shownNames().size() == 3);

        select("A");
        assertEquals(1, home.mAdapter.getSelectedItems().size());
        ConvertHeaderBinding toolbar = ((MainBinding) activity.binding).includeLayout;
        toolbar.compressedTitle.performClick();
        idle();
        assertEquals(3, home.mAdapter.getSelectedItems().size());
        assertEquals(activity.getString(R.string.num_selected, 3), toolbar.convertFrom.getText().toString());
        assertEquals(activity.getString(R.string.unselect_all), toolbar.compressedTitle.getText().toString());
    }

    @Test
    public void importsPickedPdfAsTypeOneRecord() throws Exception {
        start(true);
        // This control sets pendingAction to 5 and asks for a PDF through GET_CONTENT.
        views().divider4.performClick();
        assertEquals(5, home.pendingAction);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("application/pdf", pick.intent.getType());

        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        // A one-page PDF is written with PdfBox and returned as the picked file's URI.
        try (com.tom_roush.pdfbox.pdmodel.PDDocument document = new com.tom_roush.pdfbox.pdmodel.PDDocument()) {
            document.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage());
            document.save(pdf);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(5, preview.getIntExtra("FROM", 0));

        // Building the preview activity from the import intent stores the record. Its name is the
        // file name without the extension, so "report.pdf" gives "report", with type 1 and
        // fileType 1.
        Robolectric.buildActivity(PreviewPdfActivity.class, preview).setup();
        waitFor(() -> allRows().size() == 1);
        ScannerInfo imported = allRows().get(0);
        assertEquals(1, imported.type);
        assertEquals(1, imported.fileType);
        assertEquals("report", imported.name);
    }

    @Test
    public void cameraGuideShowsOnce() throws Exception {
        // With the guide unseen, start must set the flag to true and show one popup. A second
        // MainActivity must add none, so the count stays 1.
        start(false);
        assertTrue(activity.getSharedPreferences("cam_pdf", Context.MODE_PRIVATE).getBoolean("show_guide_step1", false));
        assertEquals(1, popups());
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, popups());
    }

    /** Windows shown by PopupWindow (the guide) in the window manager. */
    private static int popups() throws Exception {
        // Reflection into the window manager's list of root views; each PopupDecorView root counts
        // as one popup window, including those still open from earlier activities.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        int count = 0;
        for (Object view : (List<?>) views.get(instance)) {
            if (view.getClass().getName().contains("PopupDecorView")) {
                count++;
            }
        }
        return count;
    }

    /** Short list literals. */
    private static final class Lists {
        static List<String> of(String... names) {
            // Builds a mutable ArrayList, which equals() compares element by element against the
            // shown names.
            List<String> list = new ArrayList<>();
            Collections.addAll(list, names);
            return list;
        }
    }
}
