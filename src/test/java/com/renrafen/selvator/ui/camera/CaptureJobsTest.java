/*
 * Follows the capture path end to end: the home camera button starts CaptureActivity for a result,
 * its CameraFragment takes the shot, home receives the result and opens ScannerResultActivity,
 * which crops and lists the pages, and Save writes a type-2 row to Room and opens DetailActivity.
 * The helpers must be called in that order: openCamera stores home and the launch request,
 * startCamera waits for the camera, review returns the capture result to home and waits for the
 * cropped files, and saveAndCheck reads the table directly. Camera and crop work run on worker
 * threads, so this class's waitFor advances the main looper and fails after 30 seconds.
 */
package com.renrafen.selvator.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.renrafen.cropperlib.view.PelteRexView;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.base.dao.AppDatabase;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.camera.CameraFragment;
import app.databinding.CameraRenderBinding;

/** Capture (single, batch, gallery) → scan review → save as a document → detail. */
@RunWith(AppTestRunner.class)
// The perspective crop (SmartCropper.crop) needs Matrix.setPolyToPoly, which legacy graphics lacks.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureJobsTest {
    /**
     * Set again in setUp for each test and used as the context for files, permissions and intents.
     */
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test so openCamera goes straight to the capture screen; the
        // permission test takes it away again.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The camera.stub.image property names the JPEG the camera reads, written to the app's
        // files directory.
        System.setProperty("camera.stub.image", writeJpeg("stub.jpg").getPath());
    }

    /** A grey page on a dark table, as a JPEG file. */
    private File writeJpeg(String name) throws IOException {
        // 300x400 is the frame size the blank-preview test expects; the white rectangle is inset
        // 30 to 40 pixels from each edge of the dark background.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(30, 40, 270, 360, paint);
        return writeJpeg(name, bitmap);
    }

    private File writeJpeg(String name, Bitmap bitmap) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Unlike TestWork.waitFor, this one fails the test with the awaited step's name. Each round
     * advances the looper clock by 50 ms and sleeps 20 ms so worker threads can progress.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private MainActivity home;
    /**
     * The start request recorded by openCamera; review delivers the capture result against this
     * same intent.
     */
    private ShadowActivity.IntentForResult launch;

    static HomeListFragment homeList(MainActivity home) {
        return (HomeListFragment) ((NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The home camera button (permission granted) opens the capture screen for a result. */
    private CaptureActivity openCamera() {
        // Creates a fresh home screen per call, and review later uses it as the receiver of the
        // capture result.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        homeList(home).binding.zoomImage.performClick();
        // The camera button starts the capture screen for a result, which is why the request is
        // read from the for-result queue.
        launch = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), launch.intent.getComponent().getClassName());
        // visible() attaches the window so the camera views are laid out before the shot.
        return Robolectric.buildActivity(CaptureActivity.class, launch.intent).setup().visible().get();
    }

    static CameraFragment startCamera(CaptureActivity activity) {
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.capture_container);
        // The camera is bound asynchronously; the shutter needs both the camera and its
        // imageCapture.
        waitFor("camera", () -> fragment.camera != null && fragment.camera.imageCapture != null);
        return fragment;
    }

    /** Taps the batch entry of the use list. */
    private static void toBatch(CameraFragment fragment) {
        // The batch entry's index comes from the adapter; selecting it must set use type 2.
        pickUse(fragment, fragment.cameraUseAdapter.batchIndex, 2);
    }

    /** Taps the entry at index of the use list, which selects the use type. */
    static void pickUse(CameraFragment fragment, int index, int useType) {
        RecyclerView uses = fragment.binding.cameraUseRv;
        // Scrolling and idling first make sure a view holder exists at that index; idling after
        // the click lets the use type change before it is checked.
        uses.scrollToPosition(index);
        ShadowLooper.idleMainLooper();
        uses.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(useType, fragment.cameraUseType);
    }

    static void shoot(CameraFragment fragment) {
        fragment.binding.captureButton.performClick();
    }

    /** The capture result goes back to home, which opens the scan review (HomeResultCallback). */
    private ScannerResultActivity review(CaptureActivity capture, int pages) {
        // The capture screen must have finished with RESULT_OK before its result is handed on.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The result is delivered to home against the request recorded in openCamera; home then
        // starts the review screen.
        shadowOf(home).receiveResult(launch.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScannerResultActivity.class.getName(), next.getComponent().getClassName());
        ScannerResultActivity activity = Robolectric.buildActivity(ScannerResultActivity.class, next).setup().get();
        // Cropping is asynchronous: the test waits for scannerInfo and the expected page count,
        // then checks that each cropped file is non-empty.
        waitFor("cropped pages", () -> activity.scannerInfo != null && activity.pages.size() == pages);
        for (CropImageInfo page : activity.pages) {
            assertTrue(page.getCropPath(), new File(page.getCropPath()).length() > 0);
        }
        return activity;
    }

    /** Save: a type-2 document named yyyy-MM-dd_HHmmss with the pages, and its detail screen. */
    private void saveAndCheck(ScannerResultActivity activity, int pages) {
        // The row count before saving; after saving there must be exactly one more type-2 row.
        int before = documents().getCount();
        activity.findViewById(R.id.bt_save).performClick();
        waitFor("save", activity::isFinishing);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        try (Cursor cursor = documents()) {
            assertEquals(before + 1, cursor.getCount());
            // The query sorts by _id descending, so the first row is the one just saved. Its name
            // must be four digits, two, two, an underscore and six digits.
            cursor.moveToFirst();
            assertTrue(cursor.getString(0), cursor.getString(0).matches("\\d{4}-\\d\\d-\\d\\d_\\d{6}"));
            // Column 2 holds the stored page list. Each page's file name must appear after the
            // previous one's, so the pages are saved in review order; at starts at -1 so the first
            // page may appear at the very start.
            int at = -1;
            for (CropImageInfo page : activity.pages) {
                int next = cursor.getString(2).indexOf(new File(page.getCropPath()).getName());
                assertTrue(next > at);
                at = next;
            }
        }
        // The activity's own scannerInfo must hold the same number of pages as the review.
        assertEquals(pages, activity.scannerInfo.cropImageInfos.size());
    }

    /** Type-2 documents in Room, newest first. */
    private static Cursor documents() {
        // Reads the table through Room's open helper, bypassing the DAO. The caller owns the
        // returned cursor.
        return AppDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT NAME, TYPE, CROP_IMAGE_INFOS FROM SCANNER_INFO WHERE TYPE = ? ORDER BY _id DESC", new Object[]{2});
    }

    @Test
    public void singleCaptureThroughCameraIsSavedAsDocument() {
        CaptureActivity capture = openCamera();
        CameraFragment fragment = startCamera(capture);
        // A fresh capture screen starts in single mode, use type 1.
        assertEquals(1, fragment.cameraUseType);
        shoot(fragment);
        waitFor("capture result", capture::isFinishing);
        Intent result = shadowOf(capture).getResultIntent();
        // CAPTURE_FROM is 1 for a camera shot and 0 for a gallery pick, and USE_CASE repeats the
        // use type chosen.
        assertEquals(1, result.getIntExtra("CAPTURE_FROM", -1));
        assertEquals(1, result.getIntExtra("USE_CASE", -1));
        assertEquals(1, result.getParcelableArrayExtra("IMAGES").length);

        saveAndCheck(review(capture, 1), 1);
    }

    /** A batch of two pages shot and confirmed, in its scan review. */
    private ScannerResultActivity batchOfTwo() {
        CaptureActivity capture = openCamera();
        CameraFragment fragment = startCamera(capture);
        toBatch(fragment);

        shoot(fragment);
        // The second shot waits until the first photo is stored and capturing has ended.
        waitFor("first batch page", () -> fragment.capturedPhotos.size() == 1 && !fragment.isCapturing);
        shoot(fragment);
        waitFor("second batch page", () -> fragment.capturedPhotos.size() == 2);
        // The batch snapshot button confirms the batch and finishes the capture screen with both
        // images.
        fragment.binding.batchSnapshot.performClick();
        waitFor("batch result", capture::isFinishing);
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(2, result.getIntExtra("USE_CASE", -1));
        assertEquals(2, result.getParcelableArrayExtra("IMAGES").length);
        return review(capture, 2);
    }

    /**
     * Preview frames reach edge detection, blank (RenderScript converts nothing under Robolectric):
     * no page is found, so there are no corners and no crop frame.
     */
    @Test
    public void blankPreviewFramesFindNoCornersAndShowNoCropFrame() {
        CameraFragment fragment = startCamera(openCamera());
        PelteRexView cropView = fragment.binding.cropView;
        // The analyzed frame has the 300x400 size of the image written in setUp, and edge
        // detection reports no points for it.
        waitFor("analyzed frame", () -> fragment.camera.imageWidth == 300);
        assertEquals(400, fragment.camera.imageHeight);
        assertNull(fragment.camera.detectedPoints);
        ShadowLooper.idleMainLooper();
        // With no detected points, the crop view holds no crop points either, even after the
        // looper has run.
        assertNull(cropView.getCropPoints());
    }

    @Test
    public void batchOfTwoCapturesGivesTwoPages() {
        saveAndCheck(batchOfTwo(), 2);
    }

    @Test
    public void addInReviewAppendsTheNewPage() {
        ScannerResultActivity activity = batchOfTwo();
        // A copy of the first two pages, compared after the add to prove they are kept and in
        // order.
        List<CropImageInfo> earlier = new ArrayList<>(activity.pages);
        // Drains the for-result queue so that the next entry read is the one the add button
        // starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the review's own start, queued as a start for result
        }
        activity.findViewById(R.id.bt_add).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The add button opens the capture screen with addNew set, and that screen starts in batch
        // mode, use type 2.
        assertTrue(add.intent.getBooleanExtra("addNew", false));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, add.intent).setup().visible().get();
        CameraFragment fragment = startCamera(capture);
        assertEquals(2, fragment.cameraUseType);
        shoot(fragment);
        waitFor("added page", () -> fragment.capturedPhotos.size() == 1 && !fragment.isCapturing);
        fragment.binding.batchSnapshot.performClick();
        waitFor("add result", capture::isFinishing);
        // This time the result goes to the review screen rather than home, and the new page is
        // appended after the existing two.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitFor("three pages", () -> activity.pages.size() == 3);
        assertEquals(earlier, activity.pages.subList(0, 2));
        // The indicator reads "current/total", and after the add it shows the third of three
        // pages.
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tv_page_indicator)).getText().toString());
        saveAndCheck(activity, 3);
    }

    @Test
    public void galleryPickCropsThePageKeepsAPlainPhotoWholeAndDeleteRemovesOne() throws IOException {
        CaptureActivity capture = openCamera();
        CameraFragment fragment = startCamera(capture);
        toBatch(fragment);
        fragment.binding.galleryView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        // Returned as if the gallery picker had answered with two chosen images.
        Intent picked = new Intent();
        // A light page, 360x480 and turned by 5 degrees, on a dark table; and a plain grey photo.
        Bitmap table = Bitmap.createBitmap(540, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(table);
        canvas.drawColor(Color.rgb(40, 30, 20));
        // The 360x480 page rectangle is centred at 270,360 and drawn after the canvas is turned 5
        // degrees about that centre, so its edges are not parallel to the image.
        canvas.rotate(5, 270, 360);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 240, 230));
        canvas.drawRect(90, 120, 450, 600, paint);
        Bitmap plain = Bitmap.createBitmap(540, 720, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        // Two URIs in one ClipData, the shape a multiple pick returns.
        picked.setClipData(android.content.ClipData.newRawUri(null, Uri.fromFile(writeJpeg("a.jpg", table))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(writeJpeg("b.jpg", plain))));
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper();
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        // CAPTURE_FROM is 0 for a gallery pick.
        assertEquals(0, result.getIntExtra("CAPTURE_FROM", -1));
        ScannerResultActivity activity = review(capture, 2);
        // The page alone, at about its size, with no dark corners; the plain photo whole.
        Bitmap page = BitmapFactory.decodeFile(activity.pages.get(0).getCropPath());
        // The crop must come out close to the page's own size, within 20 pixels either way.
        assertEquals(360, page.getWidth(), 20);
        assertEquals(480, page.getHeight(), 20);
        // Each corner is sampled 6 pixels in from the edges. The page's red is 240 and the table's
        // is 40, so a red above 180 shows no table is left in the crop.
        for (int[] corner : new int[][]{{6, 6}, {page.getWidth() - 7, 6}, {6, page.getHeight() - 7}, {page.getWidth() - 7, page.getHeight() - 7}}) {
            assertTrue(Color.red(page.getPixel(corner[0], corner[1])) > 180);
        }
        Bitmap whole = BitmapFactory.decodeFile(activity.pages.get(1).getCropPath());
        // The plain photo keeps its full 540x720 size.
        assertEquals(540, whole.getWidth());
        assertEquals(720, whole.getHeight());

        // The delete icon of the second page, then yes in the confirm dialog (DeleteConfirmListener).
        RecyclerView pager = activity.findViewById(R.id.scanner_result_rv);
        // Scrolling and idling first make sure a view holder exists for the second page before its
        // delete icon is clicked.
        pager.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_iv).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
        // After yes in the dialog, only the first page is left.
        assertEquals(1, activity.pages.size());

        saveAndCheck(activity, 1);
    }

    @Test
    public void cameraButtonWithoutPermissionAsksForItThenCaptures() {
        // With the permission denied, the camera button asks for it instead of opening the capture
        // screen.
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        homeList(home).binding.zoomImage.performClick();
        ShadowLooper.idleMainLooper();
        // The system permission dialog opens, not the capture screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // The recorded request must ask for the camera permission, and its request code is reused
        // when answering it.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", request.requestedPermissions[0]);

        // Granted in the system dialog: the capture screen opens.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The result is delivered straight to home, as the system would after the grant.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The default of true makes the check fail if addNew is missing, so the intent must state
        // false for a new document.
        assertFalse(capture.getBooleanExtra("addNew", true));
    }

    @Test
    public void closingBatchWithPagesDropsThemAndReturnsToSingle() {
        CaptureActivity capture = openCamera();
        CameraFragment fragment = startCamera(capture);
        toBatch(fragment);
        shoot(fragment);
        waitFor("batch page", () -> fragment.capturedPhotos.size() == 1 && !fragment.isCapturing);
        CameraRenderBinding binding = fragment.binding;
        // batchGroup is visible while the batch holds a page.
        assertEquals(View.VISIBLE, binding.batchGroup.getVisibility());

        // Closing the batch drops its page and returns to single mode, use type 1, without
        // finishing the capture screen.
        binding.actionClose.performClick();
        assertFalse(capture.isFinishing());
        assertEquals(1, fragment.cameraUseType);
        assertTrue(fragment.capturedPhotos.isEmpty());
        assertEquals(View.GONE, binding.batchGroup.getVisibility());
    }

    @Test
    public void reviewWithoutCaptureRefusesSaveAndCloses() {
        // A review screen started with no capture result has no pages to save.
        ScannerResultActivity activity = Robolectric.buildActivity(ScannerResultActivity.class,
                new Intent(app, ScannerResultActivity.class)).setup().get();
        activity.findViewById(R.id.bt_save).performClick();
        assertEquals(app.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
        // Advancing the clock 300 ms lets the delayed close run, after which the screen is
        // finishing.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
