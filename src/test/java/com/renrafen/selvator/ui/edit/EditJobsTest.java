/*
 * Drives a stored three-page document from MainActivity into DetailActivity, then into one page of
 * CompleteEditActivity, and checks page navigation, page deletion, saving to the gallery and the
 * page editor (NewEditActivity) opened from the page's more menu. setUp stores the row, builds
 * MainActivity, starts the detail screen and builds DetailActivity from the intent MainActivity
 * recorded. Each test then calls openPage, more and openEditor in that order, because each step
 * builds the next activity from the intent the previous one started. Checks read back the Room row
 * through stored(), the crop JPEG files on disk and the activities' public fields.
 */
package com.renrafen.selvator.ui.edit;

import static com.cam.pdf.dev.TestWork.offMain;
import static com.cam.pdf.dev.TestWork.rowView;
import static com.cam.pdf.dev.TestWork.storedDocument;
import static com.cam.pdf.dev.TestWork.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import adjust.AdjustFragment;
import app.AppContextHolder;
import app.camera.FilterAdapter;
import app.room.SharedInstances;

/** One page of a document (CompleteEditActivity), its more menu and the page editor (NewEditActivity). */
@RunWith(AppTestRunner.class)
public class EditJobsTest {

    private MainActivity main;
    private DetailActivity detail;
    /**
     * The seeded document; only its scannerId is used afterwards, to reload what was saved.
     */
    private ScannerInfo row;

    @Before
    public void setUp() throws Exception {
        // Three pages: the indicator checks expect n of 3, and deletion expects two left.
        row = storedDocument("Letters", 3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        // DetailActivity is built from the intent this call makes MainActivity start, so it
        // receives exactly the extras startDetail put on it.
        AppContextHolder.startDetail(main, stored(), 4);
        detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs pending main-looper posts so the detail grid has rows before a test clicks one.
        ShadowLooper.idleMainLooper();
    }

    private ScannerInfo stored() {
        // Reloads the row by id through offMain, so assertions see the stored values rather than
        // the fields of the in-memory row.
        return offMain(() -> SharedInstances.scannerInfoDao.findById(row.scannerId));
    }

    /** Opens page position from the detail grid, with the intent the grid click builds. */
    private CompleteEditActivity openPage(int position) {
        rowView(detail.findViewById(R.id.rv_detail_page), position).performClick();
        // Under Robolectric the click only records the started intent, so the page activity has to
        // be built from it here.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        CompleteEditActivity activity = Robolectric.buildActivity(CompleteEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Dialog more(CompleteEditActivity activity) {
        activity.findViewById(R.id.more_layout).performClick();
        // The dialog shown last is taken as the more menu; callers look up its entries by view id.
        return ShadowDialog.getLatestDialog();
    }

    private static String indicator(CompleteEditActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_page_indicator)).getText().toString();
    }

    /** Opens the page editor as the more menu entry does, and returns it started. */
    private NewEditActivity openEditor(CompleteEditActivity page, int entry) {
        more(page).findViewById(entry).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Every entry used here must route to NewEditActivity; another target fails at this line,
        // before any editor is built.
        assertEquals(NewEditActivity.class.getName(), intent.getComponent().getClassName());
        NewEditActivity editor = Robolectric.buildActivity(NewEditActivity.class, intent).setup().get();
        waitFor(() -> false);
        return editor;
    }

    private static Fragment fragment(NewEditActivity editor) {
        // The editor hosts a single tool fragment in edit_container, and which one depends on the
        // menu entry used.
        return editor.getSupportFragmentManager().findFragmentById(R.id.edit_container);
    }

    @Test
    public void prevAndNextMoveBetweenPages() {
        // Position 1 shows as 2/3. Two prev clicks must stop at 0, so the second click cannot go
        // below the first page. Three next clicks from 0 must stop at 2, so the last one is held
        // at the final page.
        CompleteEditActivity page = openPage(1);
        assertEquals(page.getString(R.string.n_slash_n, 2, 3), indicator(page));
        page.findViewById(R.id.iv_prev).performClick();
        page.findViewById(R.id.iv_prev).performClick();
        assertEquals(0, page.position);
        assertEquals(page.getString(R.string.n_slash_n, 1, 3), indicator(page));
        page.findViewById(R.id.iv_next).performClick();
        page.findViewById(R.id.iv_next).performClick();
        page.findViewById(R.id.iv_next).performClick();
        assertEquals(2, page.position);
        assertEquals(page.getString(R.string.n_slash_n, 3, 3), indicator(page));
    }

    @Test
    public void deletePageFromMoreMenuSavesRow() {
        CompleteEditActivity page = openPage(0);
        String gone = page.images.get(0).getCropPath();
        more(page).findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // Waits until the Room row holds two pages. Only then are the page list and the detail
        // list checked, and the first saved page must no longer be the deleted crop path.
        waitFor(() -> stored().cropImageInfos.size() == 2);
        assertEquals(2, page.images.size());
        assertEquals(2, detail.pages.size());
        List<CropImageInfo> saved = stored().cropImageInfos;
        assertEquals(2, saved.size());
        assertNotEquals(gone, saved.get(0).getCropPath());
    }

    @Test
    public void saveToGalleryWritesMediaStoreRow() {
        CompleteEditActivity page = openPage(2);
        more(page).findViewById(R.id.save_layout).performClick();
        // The success toast is awaited as the sign that the save finished; the newest content
        // resolver insert must target the external images collection.
        waitFor(() -> page.getString(R.string.save_success_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.save_success_tip), ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(page.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
    }

    @Test
    public void cropRotateThenSaveOverwritesCropJpeg() {
        CompleteEditActivity page = openPage(1);
        String crop = page.images.get(1).getCropPath();
        NewEditActivity editor = openEditor(page, R.id.crop_layout);
        assertTrue(fragment(editor) instanceof app.edit.crop.CropFragment);
        editor.findViewById(R.id.rotateButton).performClick();
        editor.findViewById(R.id.doneButton).performClick();
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        // inJustDecodeBounds reads only the JPEG header, so width and height are checked without
        // decoding pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(crop, size);
        // After one rotation and done, the crop file on disk must measure 60 by 40.
        assertEquals(60, size.outWidth);
        assertEquals(40, size.outHeight);
    }

    @Test
    public void cropResetAndCancelKeepThePage() throws Exception {
        CompleteEditActivity page = openPage(0);
        String crop = page.images.get(0).getCropPath();
        long modified = new File(crop).lastModified();
        NewEditActivity editor = openEditor(page, R.id.crop_layout);
        editor.findViewById(R.id.rotateButton).performClick();
        // Reset must undo the rotation, bringing degreesRotated back to its initial value.
        editor.findViewById(R.id.reset_bt).performClick();
        com.renrafen.selvator.crop.CropImageView view = editor.findViewById(R.id.cropImageView);
        assertEquals(view.initialDegreesRotated, view.degreesRotated);
        editor.findViewById(R.id.closeButton).performClick();
        assertTrue(editor.isFinishing());
        // Closing writes nothing, so the crop file keeps its modification time.
        assertEquals(modified, new File(crop).lastModified());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brightnessChangesSavedPixels() {
        CompleteEditActivity page = openPage(0);
        String crop = page.images.get(0).getCropPath();
        // NATIVE graphics mode makes decoded pixels real, so the pixel at (20, 30) can be compared
        // before and after the edit.
        int before = BitmapFactory.decodeFile(crop).getPixel(20, 30);
        NewEditActivity editor = openEditor(page, R.id.brightness_layout);
        AdjustFragment adjust = (AdjustFragment) fragment(editor);
        SeekBar bar = editor.findViewById(R.id.horizontalProgress);
        bar.setProgress(90);
        // The listener is also called directly, with fromUser true as a drag would report it, so
        // the fragment takes the new value 90.
        adjust.onProgressChanged(bar, 90, true);
        editor.findViewById(R.id.doneButton).performClick();
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertNotEquals(before, BitmapFactory.decodeFile(crop).getPixel(20, 30));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recropSavesPage() {
        CompleteEditActivity page = openPage(0);
        NewEditActivity editor = openEditor(page, R.id.rescan_layout);
        assertTrue(fragment(editor) instanceof app.pelterex.PelteRexResultFragment);
        // The page's update time is read before done, and the wait below needs it to change once
        // the edit is saved.
        long stamp = page.images.get(0).getUpdateTime();
        editor.findViewById(R.id.doneButton).performClick();
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        waitFor(() -> page.images.get(0).getUpdateTime() != stamp);
        assertNotEquals(stamp, page.images.get(0).getUpdateTime());
    }

    @Test
    public void filterListSelects() {
        CompleteEditActivity page = openPage(0);
        NewEditActivity editor = openEditor(page, R.id.filter_layout);
        RecyclerView list = editor.findViewById(R.id.filter_rv);
        // The list is measured and laid out at 1080 by 300 so that the RecyclerView binds view
        // holders; without a layout pass, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        FilterAdapter adapter = (FilterAdapter) list.getAdapter();
        // 45 filters, with index 5 selected on open; clicking the holder at 6 must move the
        // selection to 6.
        assertEquals(45, adapter.getItemCount());
        assertEquals(5, adapter.selected);
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, adapter.selected);
        // Close must finish the editor directly, without waiting on a save.
        editor.findViewById(R.id.closeButton).performClick();
        assertTrue(editor.isFinishing());
    }
}
