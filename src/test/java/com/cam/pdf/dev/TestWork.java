package com.cam.pdf.dev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.room.SharedInstances;

/** Stored documents, waiting on the app's worker threads, and the Drive sign-in, for tests. */
public final class TestWork {
    private TestWork() {
    }

    /** Runs work on a worker thread: Room refuses the main thread, as in the app. */
    public static <T> T offMain(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper while the app's worker threads finish (bounded). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The row at position, laid out in a 1080x1920 list scrolled to it. */
    public static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the started Drive sign-in screen (DriveAuthActivity) and answers it as the account screen does. */
    public static void passDriveSignIn(Intent auth) {
        assertEquals(DriveAuthActivity.class.getName(), auth.getComponent().getClassName());
        answerSignIn(Robolectric.buildActivity(DriveAuthActivity.class, auth).setup().get());
    }

    /** Answers the sign-in that the screen started for its result with the account screen's result. */
    public static void answerSignIn(Activity screen) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity(); // the same start, also queued as a plain one
        Activity account = Robolectric.buildActivity(SignInStandInActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Stores a scanned document (type 2) of pageCount 40x60 JPEG pages, a colour each. */
    public static ScannerInfo storedDocument(String name, int pageCount) throws Exception {
        List<CropImageInfo> pages = new ArrayList<>();
        long stamp = System.nanoTime();
        for (int i = 0; i < pageCount; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), stamp + "_" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 40 * i, 30));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            long now = System.currentTimeMillis();
            pages.add(new CropImageInfo(file.getPath(), file.getPath(), now, now, null, new ArrayList<>()));
        }
        ScannerInfo info = new ScannerInfo();
        info.name = name;
        info.type = 2;
        info.createTime = System.currentTimeMillis();
        info.cropImageInfos = pages;
        info.pageCnt = pageCount;
        info.scannerId = offMain(() -> SharedInstances.scannerInfoDao.insert(info));
        return info;
    }
}
