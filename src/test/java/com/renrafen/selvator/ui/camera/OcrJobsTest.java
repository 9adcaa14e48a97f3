/*
 * Drives one OCR job end to end under Robolectric with native graphics. A white 300x400 JPEG is
 * written to app storage and named as the camera image through a system property, and another
 * property fixes the text that recognition returns. Home launches capture for a result, that
 * result is replayed into home, and home starts the crop screen, which starts the result screen;
 * the copy and done actions on that screen are checked against the clipboard and the SCANNER_INFO
 * table. Each screen is built only after the one before it has finished, so waits on isFinishing
 * or on view state separate the stages.
 */
package com.renrafen.selvator.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;


import com.cam.pdf.R;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.base.dao.AppDatabase;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera.CameraFragment;

/** OCR: capture in the OCR use → crop screen (CAMERA_USE_TYPE 0) → CropSaveTask → OcrEngine → result screen; copy; done. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrJobsTest {

    @Test
    public void recognizeEditCopyAndSaveOriginal() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any screen is built, because the edit field at the result screen is expected
        // to hold exactly this text.
        System.setProperty("ocr.stub.text", "Invoice 42");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        File photo = new File(app.getFilesDir(), "ocr.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Written as JPEG at quality 90 so the camera stub has a real image file to hand back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("camera.stub.image", photo.getPath());
        // Granted on the shadow application up front so the capture flow is not held by a runtime
        // permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA");

        // Home camera button → capture screen in the OCR use → one shot.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets home run its posted setup work before the camera button is clicked.
        ShadowLooper.idleMainLooper();
        CaptureJobsTest.homeList(home).binding.zoomImage.performClick();
        // The launch is kept because the later receiveResult call must be given this same intent
        // to route the result back to home.
        ShadowActivity.IntentForResult launch = shadowOf(home).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, launch.intent).setup().visible().get();
        CameraFragment fragment = CaptureJobsTest.startCamera(capture);
        CaptureJobsTest.pickUse(fragment, fragment.cameraUseAdapter.firstUseIndex, 0);
        CaptureJobsTest.shoot(fragment);
        // The shot is handled asynchronously; capture finishing is the sign that its result intent
        // has been set.
        CaptureJobsTest.waitFor("capture result", capture::isFinishing);

        // Home opens the crop screen (CAMERA_USE_TYPE 0) on the photo.
        shadowOf(home).receiveResult(launch.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        ShadowLooper.idleMainLooper();
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(PelteRexActivity.class.getName(), crop.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, crop.getIntExtra("CAMERA_USE_TYPE", -1));
        PelteRexActivity pelteRex = Robolectric.buildActivity(PelteRexActivity.class, crop).setup().visible().get();
        com.renrafen.cropperlib.view.PelteRexView cropView = pelteRex.findViewById(R.id.iv_crop);
        // The crop view loads the photo asynchronously, so the mode checks wait until it holds a
        // bitmap.
        CaptureJobsTest.waitFor("photo in the crop view", () -> cropView.getBitmap() != null);
        // In auto mode the corner label offers "Full", as after a tap back from full mode.
        TextView mode = pelteRex.findViewById(R.id.tv_auto_state);
        assertEquals(app.getString(R.string.fullscreen), mode.getText().toString());
        pelteRex.findViewById(R.id.auto_full_layout).performClick();
        assertEquals(app.getString(R.string.crop_auto), mode.getText().toString());
        // Two clicks toggle the mode and return it, so the label ends showing "Full" again and the
        // screen stays in auto mode.
        pelteRex.findViewById(R.id.auto_full_layout).performClick();
        assertEquals(app.getString(R.string.fullscreen), mode.getText().toString());
        // Next is pressed only after corner detection has reported points, so the crop runs with
        // detected corners.
        CaptureJobsTest.waitFor("auto corners", () -> cropView.pointsDetected);
        pelteRex.findViewById(R.id.bt_next).performClick();
        // Saving the crop and recognizing text run off the main thread; the crop screen finishes
        // once it has started the result screen.
        CaptureJobsTest.waitFor("recognition", pelteRex::isFinishing);
        Intent result = shadowOf(pelteRex).getNextStartedActivity();
        assertEquals(OcrResultActivity.class.getName(), result.getComponent().getClassName());

        CropImageInfo page = result.getParcelableExtra("cropImageInfo");
        // The crop file named by the parcelled page must exist and be non-empty.
        assertTrue(new File(page.getCropPath()).length() > 0);
        OcrResultActivity ocr = Robolectric.buildActivity(OcrResultActivity.class, result).setup().get();
        EditText text = ocr.findViewById(R.id.recognized_text);
        assertEquals("Invoice 42", text.getText().toString());
        // The field is edited before copying, so the clipboard check proves that copy reads the
        // edited field and not the recognized string.
        text.setText("Invoice 43");
        ocr.findViewById(R.id.copy_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Invoice 43", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Done → "save original" → a type-2 document holding the page, then its detail screen.
        ocr.findViewById(R.id.bt_done).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the save-original prompt; its yes button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        CaptureJobsTest.waitFor("saved document", ocr::isFinishing);
        assertEquals(DetailActivity.class.getName(), shadowOf(ocr).getNextStartedActivity().getComponent().getClassName());
        try (Cursor cursor = AppDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT NAME, CROP_IMAGE_INFOS FROM SCANNER_INFO WHERE TYPE = ? ORDER BY _id DESC", new Object[]{2})) {
            assertTrue(cursor.moveToFirst());
            // The name must be four digits, two-digit and two-digit groups split by dashes, an
            // underscore, then six digits.
            assertTrue(cursor.getString(0).matches("\\d{4}-\\d\\d-\\d\\d_\\d{6}"));
            // The stored page list, read as text, must contain the crop file's name.
            assertTrue(cursor.getString(1).contains(new File(page.getCropPath()).getName()));
        }
    }
}
