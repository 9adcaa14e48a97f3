/*
 * Tests Google Drive backup, restore and cloud delete end to end, together with the account
 * screen. setUp points Drive.DIR_PROPERTY at a fresh TemporaryFolder and stores a two-page
 * document in Room. In that folder each Drive file is described by an id.properties file holding
 * its name, parents and trashed flag, and driveEntries reads them back. Robolectric records
 * service starts without running them, so runStartedService takes the oldest recorded start and
 * runs it by hand; tests consume or drain starts in order. backUp pays, signs in through the
 * detail screen, runs BackupService and polls Room until the row reaches status 4, and the @After
 * resets billing to unpaid.
 */
package com.renrafen.selvator.backup;

import com.cam.pdf.dev.TestBilling;
import com.cam.pdf.dev.TestWork;
import static com.cam.pdf.dev.TestWork.offMain;
import static com.cam.pdf.dev.TestWork.rowView;
import static com.cam.pdf.dev.TestWork.storedDocument;
import static com.cam.pdf.dev.TestWork.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.api.services.drive.Drive;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.backup.service.BackupService;
import com.renrafen.selvator.backup.service.DeleteService;
import com.renrafen.selvator.backup.service.NotificationReceiver;
import com.renrafen.selvator.backup.service.RestoreService;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeItem;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.restore.CloudListActivity;
import com.renrafen.selvator.ui.restore.CloudListAdapter;
import com.renrafen.selvator.ui.restore.RestoreActivity;
import com.renrafen.selvator.ui.vip.GoVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import app.AppContextHolder;
import app.databinding.MoreDialogBinding;
import app.room.SharedInstances;
import gdrive.BackupController;
import vip.VipManager;

/** Google Drive backup, restore and cloud delete (Drive and sign-in stand-ins), and the account screen. */
@RunWith(AppTestRunner.class)
public class CloudJobsTest {
    /**
     * A new directory for each test, removed afterwards, so Drive contents never carry over from
     * one test to the next.
     */
    @Rule
    public final TemporaryFolder drive = new TemporaryFolder();

    /**
     * row is the document stored in setUp. main is set by openDetail and used later by tests that
     * click home tiles, so those tests must call backUp or openDetail first.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ScannerInfo row;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test has its own Drive folder (AppTestRunner gives it a new Drive controller).
        System.setProperty(Drive.DIR_PROPERTY, drive.getRoot().getAbsolutePath());
        // The nanoTime suffix keeps document names distinct across tests and across the extra
        // documents some tests store.
        row = storedDocument("Contract " + System.nanoTime(), 2);
    }

    @After
    public void unpaid() throws Exception {
        // backUp switches billing to paid; resetting it after every test keeps the unpaid tests
        // (paywall, retry) from seeing a paid state.
        TestBilling.unpaid();
    }

    /**
     * Room refuses queries on the main thread, so lookups go through offMain. Each call reads a
     * fresh row, which lets polling see what the services wrote.
     */
    private ScannerInfo stored(Long id) {
        return offMain(() -> SharedInstances.scannerInfoDao.findById(id));
    }

    /** Answers a started DriveAuthActivity through the sign-in stand-in's screen. */
    private void signInThrough(Intent authIntent) {
        TestWork.passDriveSignIn(authIntent);
        assertSignedIn();
    }

    private void assertSignedIn() {
        // waitFor stops after its rounds without failing, so the assertTrue that follows is what
        // reports a sign-in that never completed.
        waitFor(() -> BackupController.getInstance(app).isSignedIn());
        assertTrue(BackupController.getInstance(app).isSignedIn());
    }

    /** The restored row of the backed-up document, once its restore is done (sync status 4). */
    private ScannerInfo restoredRow(ScannerInfo synced) {
        // A one-element array lets the lambda hand the last row it read back to this method.
        ScannerInfo[] restored = new ScannerInfo[1];
        waitFor(() -> {
            restored[0] = offMain(() -> SharedInstances.scannerInfoDao.findByCloudFileId(synced.cloudFileId));
            // The lookup is by cloudFileId because the tests delete the original row and the
            // restore writes a new one. Status 4 means the restore has finished, not just that the
            // row exists.
            return restored[0] != null && restored[0].fileSyncStatus == 4;
        });
        assertNotNull("row restored", restored[0]);
        return restored[0];
    }

    private void signIn() {
        // Started from the application context, so the sign-in screen's intent is recorded on the
        // application and not on an activity.
        DriveAuthActivity.startSignIn(app, "test", null);
        signInThrough(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the service the app started last. */
    private Service runStartedService(Class<? extends Service> expected) {
        // getNextStartedService removes the oldest recorded start, so any leftover start from an
        // earlier step would fail the class check here.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) delivers the recorded intent to onStartCommand with flags 0 and start
        // id 1, as a first, ordinary start.
        return Robolectric.buildService(expected, intent).create().startCommand(0, 1).get();
    }

    private DetailActivity openDetail() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main is kept because later tests click its home tiles. The detail screen is then built
        // from the intent that startDetail recorded on main.
        AppContextHolder.startDetail(main, stored(row.scannerId), 4);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    private List<Properties> driveEntries() throws Exception {
        List<Properties> entries = new ArrayList<>();
        // listFiles returns null when the folder cannot be listed; that case is read as an empty
        // Drive.
        File[] files = drive.getRoot().listFiles((dir, name) -> name.endsWith(".properties"));
        for (File file : files == null ? new File[0] : files) {
            Properties meta = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                meta.load(in);
            }
            // The file name without its suffix is the Drive id, stored as "id" so callers can
            // match it against cloudFileId and parents.
            meta.setProperty("id", file.getName().replace(".properties", ""));
            entries.add(meta);
        }
        return entries;
    }

    /** Signed in and paid: the detail screen's backup icon uploads the document. */
    private ScannerInfo backUp() throws Exception {
        // Billing must be paid before the click; unpaid, the same path opens the paywall and
        // starts no service (see unpaidBackupReachesPaywall).
        TestBilling.paid();
        DetailActivity detail = openDetail();
        detail.findViewById(R.id.syncStatusIv).performClick();
        // The sync icon starts the Drive sign-in from the detail screen; once signed in, the app
        // records a BackupService start on the application.
        signInThrough(shadowOf(detail).getNextStartedActivity());
        runStartedService(BackupService.class);
        // The upload runs on worker threads, so the stored row is polled until the service marks
        // it status 4.
        waitFor(() -> stored(row.scannerId).fileSyncStatus == 4);
        return stored(row.scannerId);
    }

    @Test
    public void signInAndBackupUploadsDocumentAndMarksItSynced() throws Exception {
        ScannerInfo synced = backUp();
        assertEquals(4, synced.fileSyncStatus);
        assertNotNull(synced.cloudFileId);

        List<Properties> entries = driveEntries();
        String folderId = null;
        // The app's folder is found by its name. The document entry must sit inside that folder,
        // and every entry that names the document as its parent is one page.
        for (Properties entry : entries) {
            if ("SelvaTor".equals(entry.getProperty("name"))) folderId = entry.getProperty("id");
        }
        assertNotNull("SelvaTor folder", folderId);
        int pages = 0;
        for (Properties entry : entries) {
            if (entry.getProperty("id").equals(synced.cloudFileId)) {
                assertEquals(row.name, entry.getProperty("name"));
                assertEquals(folderId, entry.getProperty("parents"));
            }
            if (synced.cloudFileId.equals(entry.getProperty("parents"))) pages++;
        }
        // Two pages, matching the page count setUp stored.
        assertEquals(2, pages);
    }

    @Test
    public void accountScreenSignsOutAndInAndRestoresDeletedDocument() throws Exception {
        ScannerInfo synced = backUp();
        // Removing the Room row and the page files leaves Drive as the only copy, so the restore
        // has to bring back both the row and the images.
        offMain(() -> {
            SharedInstances.scannerInfoDao.delete(synced);
            return null;
        });
        for (CropImageInfo page : synced.cropImageInfos) new File(page.getCropPath()).delete();

        RestoreActivity screen = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        TextView account = screen.findViewById(R.id.accountTv);
        TextView signButton = screen.findViewById(R.id.logoutView);
        // Signed in, the account line shows the account's address. Sign-out completes
        // asynchronously, so the test polls for the button text to change to sign_in and then
        // checks that the account line shows the sign-in prompt.
        assertEquals("standin@example.com", account.getText().toString());
        signButton.performClick();
        waitFor(() -> app.getString(R.string.sign_in).equals(signButton.getText().toString()));
        assertFalse(BackupController.getInstance(app).isSignedIn());
        assertEquals(app.getString(R.string.sing_in_des), account.getText().toString());
        // Drains every recorded service start from the earlier steps, so the next
        // runStartedService sees the restore start first.
        while (shadowOf(app).getNextStartedService() != null) { }

        // Signing in again from the same screen starts the restore of the account's backups.
        signButton.performClick();
        // Clicking the button again starts the sign-in for a result on the screen itself, so the
        // answer goes through the screen and not through DriveAuthActivity.
        TestWork.answerSignIn(screen);
        assertSignedIn();
        assertEquals("standin@example.com", account.getText().toString());
        assertEquals(app.getString(R.string.logout), signButton.getText().toString());
        // Signing in from this screen records a RestoreService start, and restoredRow then waits
        // for the new row to reach status 4.
        runStartedService(RestoreService.class);
        ScannerInfo restored = restoredRow(synced);
        assertEquals(row.name, restored.name);
        assertEquals(2, restored.cropImageInfos.size());
        // The local page files were deleted above, so a non-empty file proves each page came back
        // from Drive.
        for (CropImageInfo page : restored.cropImageInfos) assertTrue(new File(page.getCropPath()).length() > 0);
    }

    @Test
    public void cloudListPagesAndRestoresTheSelectedBackup() throws Exception {
        // backUp leaves billing paid and sets main, and the home Cloud tile below needs both.
        ScannerInfo synced = backUp();
        // Ten more backups: the list shows pages of ten.
        for (int i = 0; i < 10; i++) {
            // Ten one-page documents, each backed up by its own service run, give eleven documents
            // in Drive, one more than a page of the list holds.
            ScannerInfo more = storedDocument("Contract " + System.nanoTime(), 1);
            BackupService.startBackup(app, null, more, "test");
            runStartedService(BackupService.class);
            waitFor(() -> stored(more.scannerId).fileSyncStatus == 4);
        }
        // The first document's row is deleted, so the cloud list is the only way to bring it back.
        offMain(() -> {
            SharedInstances.scannerInfoDao.delete(synced);
            return null;
        });
        // The home Cloud tile, signed in and paid, opens the cloud list.
        main.findViewById(R.id.view_cloud).performClick();
        // The Cloud tile records the list screen's start on main, and the screen is built from
        // that intent.
        CloudListActivity screen = Robolectric.buildActivity(CloudListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CloudListAdapter adapter = screen.cloudAdapter;
        // The adapter shows placeholderList until the first page arrives, so a reference check
        // detects the real data.
        waitFor(() -> adapter.data != adapter.placeholderList);
        // The first page holds ten of the eleven backups, and the status Complete means more may
        // follow.
        assertEquals(10, adapter.data.size());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getStatus());

        // Scrolled to the last row, the list loads the next page.
        RecyclerView list = screen.findViewById(R.id.cloud_rv);
        // Lets main-thread work posted within the next 100 ms run before the list is laid out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Laying the list out at its tenth row reaches the end of the first page and triggers
        // load-more. The status End means no page is left, and then all eleven entries are
        // present.
        rowView(list, 9);
        waitFor(() -> adapter.getLoadMoreModule().getStatus() == LoadMoreStatus.End);
        assertEquals(11, adapter.data.size());
        // The order of the entries is not assumed; the backed-up document is located by its
        // cloudFileId.
        int position = -1;
        for (int i = 0; i < adapter.data.size(); i++) {
            if (synced.cloudFileId.equals(adapter.data.get(i).cloudFileId)) position = i;
        }
        assertTrue("backup listed", position >= 0);
        assertEquals(row.name, adapter.data.get(position).name);

        // Tapping the row selects it, and the restore button then finishes the list screen with
        // that selection.
        rowView(list, position).performClick();
        assertEquals(1, adapter.getSelectedCount());
        screen.findViewById(R.id.btn_restore).performClick();
        assertTrue(screen.isFinishing());
        // The picked entries go to the home list, which hands them to the restore service.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // peekNextStartedService leaves the start in the queue, so runStartedService can still
        // take it once it appears.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedService(RestoreService.class);
        // The restored row must carry both pages of the original document.
        assertEquals(2, restoredRow(synced).cropImageInfos.size());
    }

    @Test
    public void homeDeleteWithTheCloudCopyTickedRemovesDriveCopy() throws Exception {
        ScannerInfo synced = backUp();
        // The document's metadata file in the Drive folder; its disappearance is what shows the
        // Drive copy was deleted.
        File copy = new File(drive.getRoot(), synced.cloudFileId + ".properties");
        assertTrue(copy.isFile());
        HomeListFragment home = (HomeListFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // The home list loads its rows asynchronously, so the test polls until the stored document
        // appears and records its position.
        int[] position = {-1};
        waitFor(() -> {
            List<HomeItem> items = home.mAdapter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (row.scannerId.equals(items.get(i).scannerInfo.scannerId)) position[0] = i;
            }
            return position[0] >= 0;
        });
        // Tapping the row's select view opens selection mode; the delete entry of the more dialog
        // then opens the confirm dialog.
        rowView(home.binding.coordsList, position[0]).findViewById(R.id.view_select).performClick();
        ShadowLooper.idleMainLooper();
        ((MoreDialogBinding) home.getMoreDialog().first).deleteLayout.performClick();
        // The confirm dialog's extra checkbox is ticked before yes, which asks for the Drive copy
        // to be deleted too.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cb_dialog_extra_delete).performClick();
        confirm.findViewById(R.id.tv_dialog_yes).performClick();

        // The deletion runs in DeleteService on worker threads, so the test polls until the
        // metadata file is gone.
        runStartedService(DeleteService.class);
        waitFor(() -> !copy.exists());
        assertFalse(copy.exists());
    }

    /** Backs the stored document up again and returns its row once the service has stopped. */
    private ScannerInfo backUpAgain() {
        // The row is read again so the service gets the current cloudFileId and status and not the
        // copy held by the test.
        BackupService.startBackup(app, null, stored(row.scannerId), "test");
        Service service = runStartedService(BackupService.class);
        // The service stopping itself marks the end of the job whatever its outcome, and only then
        // is the row read back.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        return stored(row.scannerId);
    }

    /** The Drive copy of the document and its two pages are live (not trashed) under its stored id. */
    private void assertLiveCopy(ScannerInfo synced) throws Exception {
        int pages = 0;
        for (Properties entry : driveEntries()) {
            // The trashed flag is a string, and only "false" counts as live, so an entry without
            // the key does not count.
            boolean live = "false".equals(entry.getProperty("trashed"));
            if (entry.getProperty("id").equals(synced.cloudFileId)) assertTrue("copy live", live);
            // Only live pages parented by the given cloudFileId count, so a new copy under a new
            // id must carry two live pages of its own.
            if (live && synced.cloudFileId.equals(entry.getProperty("parents"))) pages++;
        }
        assertEquals(2, pages);
    }

    @Test
    public void backupAfterTheDriveCopyWasTrashedOrDeletedUploadsItAgain() throws Exception {
        ScannerInfo synced = backUp();
        // The user moves the copy to the Drive trash (its pages go with it): the next backup makes a live copy.
        for (Properties entry : driveEntries()) {
            String id = entry.getProperty("id");
            if (id.equals(synced.cloudFileId) || synced.cloudFileId.equals(entry.getProperty("parents"))) {
                File meta = new File(drive.getRoot(), id + ".properties");
                Properties saved = new Properties();
                try (FileInputStream in = new FileInputStream(meta)) {
                    saved.load(in);
                }
                saved.setProperty("trashed", "true");
                try (FileOutputStream out = new FileOutputStream(meta)) {
                    // store writes every key back, so name and parents stay as they were and only
                    // trashed changes.
                    saved.store(out, null);
                }
            }
        }
        // The new backup may give the document a new cloudFileId, so the live-copy check uses the
        // row read after it.
        ScannerInfo again = backUpAgain();
        assertEquals(4, again.fileSyncStatus);
        assertLiveCopy(again);

        // The user deletes the copy for good: the next backup uploads it anew.
        BackupController.getInstance(app).getDrive().files().delete(again.cloudFileId).execute();
        // Deleting through the Drive client the app itself uses removes the entry for good, and
        // the next backup must upload the document again.
        ScannerInfo anew = backUpAgain();
        assertEquals(4, anew.fileSyncStatus);
        assertLiveCopy(anew);
    }

    @Test
    public void servicesRestartedByTheSystemWithoutAnIntentStopThemselves() {
        // A killed sticky service is started again with no intent.
        for (Class<? extends Service> type : List.of(BackupService.class, RestoreService.class)) {
            // The service is created and then onStartCommand is called directly with a null intent
            // and START_FLAG_RETRY; each of the two services must stop itself.
            Service service = Robolectric.buildService(type).create().get();
            service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
            assertTrue(type.getSimpleName(), shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void backupOfADocumentLeftMarkedSyncingStopsTheService() {
        // A run killed during a backup leaves the document at status 1 (syncing), with no backup running now.
        ScannerInfo stale = stored(row.scannerId);
        // Only the test's copy is set to status 1, and it reaches the service through the intent;
        // the service must stop without running a backup.
        stale.fileSyncStatus = 1;
        BackupService.startBackup(app, null, stale, "test");
        Service service = runStartedService(BackupService.class);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void unpaidBackupReachesPaywall() {
        // Billing is unpaid here, so after sign-in the detail screen must open the paywall, and no
        // service start may be recorded.
        assertFalse(VipManager.isVip());
        DetailActivity detail = openDetail();
        detail.findViewById(R.id.syncStatusIv).performClick();
        signInThrough(shadowOf(detail).getNextStartedActivity());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void homeCloudEntrySignedInUnpaidReachesPaywall() {
        // signIn goes through the application context, so nothing is recorded on home before the
        // Cloud tile is clicked. The paywall's "ext_from" extra names where it was opened from.
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.view_cloud).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nav_premium", next.getStringExtra("ext_from"));
    }

    @Test
    public void retryCommandRestartsBackup() throws Exception {
        // Unpaid, the backup is refused and the failure notice offers a retry.
        signIn();
        // Signed in but unpaid, the backup is refused, and the failure notice is built on worker
        // threads.
        BackupService.startBackup(app, null, stored(row.scannerId), "test");
        runStartedService(BackupService.class);
        // A condition that is always false makes waitFor run all 150 rounds, at least 7.5 seconds,
        // giving the service time to post its notice.
        waitFor(() -> false);
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
        // exists, so a non-null result shows the notice registered this receiver intent under
        // request code 1003.
        PendingIntent retry = PendingIntent.getBroadcast(app, 1003, new Intent(app, NotificationReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("retry offered", retry);
        // The saved intent is the command the notice would send, and 1001 is the command value the
        // receiver is expected to find in it.
        Intent command = shadowOf(retry).getSavedIntent();
        assertEquals(1001, command.getIntExtra("command", -1));

        // The receiver is called directly; it must record a BackupService start that carries the
        // same document as its "scannerInfo" extra.
        new NotificationReceiver().onReceive(app, command);
        Intent again = shadowOf(app).getNextStartedService();
        assertNotNull("backup restarted", again);
        assertEquals(BackupService.class.getName(), again.getComponent().getClassName());
        ScannerInfo info = again.getParcelableExtra("scannerInfo");
        assertEquals(row.scannerId, info.scannerId);
    }
}
