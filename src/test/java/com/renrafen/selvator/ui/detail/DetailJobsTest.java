/*
 * Tests the page grid screen of one stored document under Robolectric. Each test stores a document
 * with pages, opens the detail screen through AppContextHolder.startDetail as home does, builds an
 * activity from the started intent, and then drives clicks, long clicks, dialogs and the grid's
 * drag callback. Results are read both from the activity's pages list and from the database, which
 * is queried off the main thread through the scanner info DAO, while waitFor polls until
 * background work lands. Sign-in results are fed through DriveAuthActivity.callback, and the paid
 * state set by TestBilling is reset after every test.
 */
package com.renrafen.selvator.ui.detail;

import com.cam.pdf.dev.TestBilling;
import static com.cam.pdf.dev.TestWork.offMain;
import static com.cam.pdf.dev.TestWork.rowView;
import static com.cam.pdf.dev.TestWork.storedDocument;
import static com.cam.pdf.dev.TestWork.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.backup.service.BackupService;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;
import app.room.SharedInstances;

/** The page grid of one document (DetailActivity) and its jobs, started as the home list starts it. */
@RunWith(AppTestRunner.class)
public class DetailJobsTest {

    /**
     * Home activity used only as the starter of detail screens.
     */
    private MainActivity main;
    /**
     * The stored document under test; a test may replace it before calling openDetail.
     */
    private ScannerInfo row;

    @Before
    public void setUp() throws Exception {
        // Three pages under the name "Receipts", checked by the name and grid tests.
        row = storedDocument("Receipts", 3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
    }

    private ScannerInfo stored() {
        // Re-reads the row by id on each call, so it returns the current stored state and null
        // once the row is deleted; Room refuses main-thread queries by default, hence offMain.
        return offMain(() -> SharedInstances.scannerInfoDao.findById(row.scannerId));
    }

    private DetailActivity openDetail() {
        // startDetail only records the intent under Robolectric, so the activity is then built
        // from that intent; the 4 is passed as it stands.
        AppContextHolder.startDetail(main, stored(), 4);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().visible().get();
        // Lets the adapter bind the pages before a test touches the grid.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView grid(DetailActivity activity) {
        return activity.findViewById(R.id.rv_detail_page);
    }

    private static View cell(DetailActivity activity, int position) {
        return rowView(grid(activity), position);
    }

    private List<String> storedCrops() {
        List<String> paths = new ArrayList<>();
        ScannerInfo stored = stored();
        // An empty list is returned when the row or its pages are gone, so callers can compare
        // sizes after a deletion.
        if (stored == null || stored.cropImageInfos == null) return paths;
        for (CropImageInfo page : stored.cropImageInfos) paths.add(page.getCropPath());
        return paths;
    }

    private void selectByLongClick(DetailActivity activity, int position) {
        cell(activity, position).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesShowInGridWithName() {
        DetailActivity activity = openDetail();
        assertEquals("Receipts", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertNotNull(cell(activity, 2));
    }

    @Test
    public void openPageStartsCompleteEdit() {
        DetailActivity activity = openDetail();
        cell(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("POSITION", -1));
        assertEquals(3, ((ScannerInfo) next.getParcelableExtra("SCANNER_INFO")).cropImageInfos.size());
    }

    /** Drags the first page onto the second through the grid's ItemTouchHelper callback and releases it. */
    private void dragFirstPageOntoSecond(DetailActivity activity) throws Exception {
        RecyclerView rv = grid(activity);
        // ItemTouchHelper attaches itself to the grid as an item decoration, so it is found by
        // scanning the decorations.
        ItemTouchHelper helper = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        }
        // The callback is held in the private field mCallback, so reflection is the way to reach
        // it.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        // The returned view is unused; the call is made for rowView's effect on the grid before
        // the view holders are looked up.
        cell(activity, 0);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        callback.onMove(rv, first, rv.findViewHolderForAdapterPosition(1));
        // clearView is what ItemTouchHelper calls when a drag ends, so calling it after onMove
        // stands for releasing the page.
        callback.clearView(rv, first);
    }

    @Test
    public void dragReordersPages() throws Exception {
        DetailActivity activity = openDetail();
        List<String> before = storedCrops();
        dragFirstPageOntoSecond(activity);
        waitFor(() -> false);
        // With stored pages [a, b, c], one swap must leave [b, a, c] both in memory and in the
        // database.
        assertEquals(before.get(1), activity.pages.get(0).getCropPath());
        assertEquals(before.get(0), activity.pages.get(1).getCropPath());
        assertEquals(java.util.Arrays.asList(before.get(1), before.get(0), before.get(2)), storedCrops());
    }

    @Test
    public void dragOfSeveralSelectedPagesGathersThemInOrder() throws Exception {
        // Replaces setUp's document with a four-page one before the screen opens.
        row = storedDocument("Pages", 4);
        DetailActivity activity = openDetail();
        List<String> before = storedCrops();
        selectByLongClick(activity, 0);
        cell(activity, 2).performClick();
        cell(activity, 3).performClick();
        // Page 0 is selected by the long click and pages 2 and 3 by the clicks, then page 0 is
        // dragged onto page 1.
        dragFirstPageOntoSecond(activity);
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        for (CropImageInfo page : activity.pages) shown.add(page.getCropPath());
        // Traced for [a, b, c, d]: the expected grid is [b, a, c, d], with pages 2 and 3 left in
        // their places.
        assertEquals(java.util.Arrays.asList(before.get(1), before.get(0), before.get(2), before.get(3)), shown);
    }

    @Test
    public void shareSelectedPages() {
        DetailActivity activity = openDetail();
        selectByLongClick(activity, 0);
        activity.findViewById(R.id.shareLayout).performClick();
        // Sharing prepares its file off the main thread, so the test waits for the started intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertNotNull(next.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteSelectedPagesAfterConfirm() {
        DetailActivity activity = openDetail();
        List<String> before = storedCrops();
        selectByLongClick(activity, 1);
        activity.findViewById(R.id.deleteLayout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        clickConfirm(confirm);
        // The wait is on the stored page count, after which the in-memory list and the deleted
        // crop file are checked too.
        waitFor(() -> storedCrops().size() == 2);
        assertEquals(2, activity.pages.size());
        assertFalse(new File(before.get(1)).exists());
        List<String> after = storedCrops();
        assertEquals(2, after.size());
        assertFalse(after.contains(before.get(1)));
    }

    @Test
    public void deletingEveryPageClosesAndRemovesRow() {
        DetailActivity activity = openDetail();
        selectByLongClick(activity, 0);
        // Selection mode is entered with page 0, then select-all takes in every page.
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.deleteLayout).performClick();
        clickConfirm(ShadowDialog.getLatestDialog());
        // stored() returns null once the row is gone, which is what closes out this wait.
        waitFor(() -> stored() == null);
        assertTrue(activity.isFinishing());
        assertNull(stored());
    }

    @Test
    public void emptySelectionDisablesActionsAndPrintsNothing() {
        DetailActivity activity = openDetail();
        selectByLongClick(activity, 0);
        // Clicking the only selected page again deselects it and leaves an empty selection.
        cell(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        View print = activity.findViewById(R.id.print_layout);
        assertFalse(print.isClickable());
        print.performClick();
        // A click on the disabled action must reach no PrintManager.print call.
        assertEquals(0, printCalls());
    }

    @Test
    public void printSelectedPages() {
        DetailActivity activity = openDetail();
        selectByLongClick(activity, 0);
        activity.findViewById(R.id.print_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, printCalls());
    }

    @Test
    public void previewOpensPreviewActivity() {
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.iv_preview).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renrafen.selvator.ui.preview.PreviewActivity", next.getComponent().getClassName());
    }

    @Test
    public void moreDialogSelectAndRenameSaves() {
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.select_layout).performClick();
        // Choosing select in the more dialog turns on selection mode and closes the dialog.
        assertTrue(activity.adapter.selectionMode);
        assertFalse(more.isShowing());

        // Back leaves selection mode instead of closing the screen.
        activity.onBackPressed();
        assertFalse(activity.adapter.selectionMode);
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_create_folder)).setText("Bills 2026");
        input.findViewById(R.id.tv_ok).performClick();
        // Renaming is saved in the background; both the header field and the stored name must show
        // the new value.
        waitFor(() -> "Bills 2026".equals(stored().name));
        assertEquals("Bills 2026", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals("Bills 2026", stored().name);
    }

    @Test
    public void renameRefusesEmptyName() {
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_create_folder)).setText("");
        input.findViewById(R.id.tv_ok).performClick();
        // An empty name keeps the input dialog open, shows the empty-value toast and leaves the
        // stored name unchanged.
        assertTrue(input.isShowing());
        assertEquals(activity.getString(R.string.input_value_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Receipts", stored().name);
    }

    @Test
    public void moreDialogMarkNeedsSignInThenVip() {
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_layout).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriveAuthActivity.class.getName(), signIn.getComponent().getClassName());
        // The ext_from extra tells the sign-in screen which action started it.
        assertEquals("file_anti", signIn.getStringExtra("ext_from"));
        // Signed in but unpaid: the VIP offer.
        DriveAuthActivity.callback.onResult(true);
        assertEquals("com.renrafen.selvator.ui.vip.GoVipActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupIconAsksForSignInAndReportsFailure() {
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.syncStatusIv).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriveAuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("detail_backup", signIn.getStringExtra("ext_from"));
        // A failed sign-in ends in the login_fail toast.
        DriveAuthActivity.callback.onResult(false);
        assertEquals(activity.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidBackupStartsBackupService() throws Exception {
        // Marks the purchase as paid before the screen opens, so the backup branch goes past the
        // VIP offer.
        TestBilling.paid();
        DetailActivity activity = openDetail();
        activity.findViewById(R.id.syncStatusIv).performClick();
        // Consumes the sign-in intent so the next check sees only the started service.
        shadowOf(activity).getNextStartedActivity();
        DriveAuthActivity.callback.onResult(true);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BackupService.class.getName(), service.getComponent().getClassName());
        // The service receives the document, matched here by scannerId.
        assertEquals(row.scannerId, ((ScannerInfo) service.getParcelableExtra("scannerInfo")).scannerId);
    }

    @After
    public void forgetPurchase() throws Exception {
        // Resets the paid state so it does not carry into later tests.
        TestBilling.unpaid();
    }

    /** Robolectric has no print service: each PrintManager.print call logs that it is missing. */
    private static int printCalls() {
        return ShadowLog.getLogsForTag("PrintManager").size();
    }

    private static void clickConfirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // Runs the work posted by the confirm click before the test goes on.
        ShadowLooper.idleMainLooper();
    }
}
