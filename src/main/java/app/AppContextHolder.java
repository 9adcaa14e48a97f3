package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.Map;

/**
 * The application context for code that has none at hand, the app's image folder, the parse of a
 * Drive entry back into a ScannerInfo, and the intents that open the scan screens. Screens are
 * named by class name, so this holder does not depend on them being built.
 * Instances made with a case id stand in for small callbacks and for the companions of the
 * PDF-to-Word services (18 download, 19 messaging, 20 upload), which name the local broadcasts
 * each service sends.
 */
public final class AppContextHolder implements SubsamplingScaleImageView.OnStateChangedListener, listener.ProcessingListener {

    public final int type;

    public AppContextHolder(int type) {
        this.type = type;
    }

    public AppContextHolder(int type, int unused) {
        this(type);
    }

    /**
     * Cases 0 (the full-page scan viewer) and 1 (the OCR preview) only let the user zoom; the
     * shown scale and centre need no answer.
     */
    @Override
    public void onScaleChanged(float newScale, int origin) {
    }

    @Override
    public void onCenterChanged(android.graphics.PointF newCenter, int origin) {
    }

    /**
     * The processing dialog was cancelled. In the page grid (0) and the page viewer (1) the save
     * or share already running finishes on its own, so the screen just goes on.
     */
    @Override
    public void call() {
    }

    /** The local broadcasts of the service this companion belongs to. */
    public final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        switch (type) {
            case 18:
                filter.addAction("download_start");
                filter.addAction("downloading");
                filter.addAction("download_completed");
                filter.addAction("download_error");
                break;
            case 19:
                filter.addAction("convert_success");
                filter.addAction("convert_fail");
                break;
            case 20:
                filter.addAction("upload_start");
                filter.addAction("uploading");
                filter.addAction("upload_completed");
                filter.addAction("upload_error");
                break;
            default:
                break;
        }
        return filter;
    }

    // The application is set in CamApplication.onCreate, so every getter below needs it to have
    // run.
    public static CamApplication getCamApplication() {
        return CamApplication.instance;
    }

    public static CamApplication getContext() {
        return CamApplication.instance;
    }

    public static CamApplication getApplication() {
        return CamApplication.instance;
    }

    public static CamApplication getAppContext() {
        return CamApplication.instance;
    }

    public static CamApplication getApp() {
        return CamApplication.instance;
    }

    public static CamApplication appContext() {
        return CamApplication.instance;
    }

    public static CamApplication getInstance() {
        return CamApplication.instance;
    }

    /** The app's picture folder, created when missing. Falls back to internal storage. */
    public static File getImageDir() {
        Context context = CamApplication.instance;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Folder of the camera's photos, inside the picture folder, created when missing. */
    public static File getCaptureDir() {
        File dir = new File(getImageDir(), "capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Default folder of saved bitmaps: the same picture folder. */
    public static File getSaveDir() {
        return getImageDir();
    }

    /**
     * Reads a scanner entry back from the appProperties that ScannerInfo.toMap wrote. Returns null
     * when the entry is not a scanner (no "isScanner" key). The result comes from the cloud
     * (sourceFrom 1) and has no local id yet.
     */
    public static ScannerInfo fromDriveFile(Long parentFolderId, String fileId, Map<String, String> properties) {
        if (properties == null || properties.get("isScanner") == null) {
            return null;
        }
        String pwd = properties.get("pwd");
        return new ScannerInfo(null, properties.get("name"), parseLong(properties.get("createTime")),
                parseInt(properties.get("type")), parseInt(properties.get("fileType")), null, null,
                parseInt(properties.get("PDFSize")), fileId, parentFolderId, 0, 1, 1, false, null, 0,
                12, 40, null, 0L, null, false, parseInt(properties.get("pageCnt")), pwd, 0L, 0L,
                false, pwd != null && Boolean.parseBoolean(properties.get("reqPwd")));
    }

    public static ScannerInfo parseScannerInfo(Long parentFolderId, String fileId, Map<String, String> properties) {
        return fromDriveFile(parentFolderId, fileId, properties);
    }

    private static long parseLong(String value) {
        return value == null ? 0L : Long.parseLong(value);
    }

    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static Intent intent(Context context, String activityName) {
        return new Intent().setClassName(context, activityName);
    }

    /** Opens the document detail screen (page grid) of scannerInfo. */
    public static void startDetail(Activity activity, ScannerInfo scannerInfo, int from) {
        Intent intent = intent(activity, "com.renrafen.selvator.ui.detail.DetailActivity");
        intent.putExtra("SCANNER_INFO", scannerInfo);
        intent.putExtra("FROM", from);
        activity.startActivity(intent);
    }

    public static void openDetail(Activity activity, ScannerInfo scannerInfo, int from) {
        startDetail(activity, scannerInfo, from);
    }

    /**
     * Opens what follows a capture (the result intent of the capture screen): for the OCR use
     * (USE_CASE 0) the crop screen on the photo's path, or on a picked image saved as a file;
     * for the other uses the scan review of the captured pages (TYPE is the use).
     */
    public static void openCaptureResult(Activity activity, Intent result) {
        int useCase = result.getIntExtra("USE_CASE", 1);
        if (useCase == 0) {
            Object image = result.getExtras().get("IMAGES");
            String path;
            try {
                path = image instanceof android.net.Uri
                        ? app.util.ScanImageSaver.saveBitmap(app.core.BitmapDecoder.decode(activity, (android.net.Uri) image).bitmap)
                        : (String) image;
            } catch (java.io.IOException e) {
                com.facebook.share.internal.d_2.l(activity, "openCaptureResult: ", e);
                return;
            }
            Intent intent = intent(activity, "com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity");
            intent.putExtra("ORIGIN_PATH", path);
            intent.putExtra("CROP_PATH", path);
            intent.putExtra("CAMERA_USE_TYPE", 0);
            intent.putExtra("from", 0);
            activity.startActivity(intent);
        } else {
            Intent intent = intent(activity, "com.renrafen.selvator.ui.camera.result.ScannerResultActivity");
            intent.putExtras(result);
            intent.putExtra("TYPE", useCase);
            activity.startActivity(intent);
        }
    }

    /** Opens the OCR result screen for the page cropImageInfo, whose image is at ocrImage. */
    public static void startOcrResult(Activity activity, CropImageInfo cropImageInfo, String ocrImage, int from) {
        Intent intent = intent(activity, "com.renrafen.selvator.ui.camera.ocr.OcrResultActivity");
        intent.putExtra("cropImageInfo", cropImageInfo);
        intent.putExtra("ocrImage", ocrImage);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void openOcrResult(Activity activity, CropImageInfo cropImageInfo, String ocrImage, int from) {
        startOcrResult(activity, cropImageInfo, ocrImage, from);
    }

    /**
     * Opens the editor on page position of scannerInfo with tool to: 0 re-crop, 1 adjust,
     * 2 filter, 3 crop.
     */
    public static void openEditor(int position, int to, Activity activity, ScannerInfo scannerInfo) {
        Intent intent = intent(activity, "com.renrafen.selvator.ui.edit.NewEditActivity");
        intent.putExtra("SCANNER_INFO", scannerInfo);
        intent.putExtra("CROP_IMAGE_POS", position);
        intent.putExtra("TO", to);
        activity.startActivity(intent);
    }

    public static void navigateToResult(int position, int to, Activity activity, ScannerInfo scannerInfo) {
        openEditor(position, to, activity, scannerInfo);
    }

    /** The capture screen; addNew adds the pages to an open document instead of a new one. */
    public static Intent captureIntent(Context context, boolean addNew) {
        Intent intent = intent(context, "com.renrafen.selvator.ui.camera.CaptureActivity");
        intent.putExtra("addNew", addNew);
        return intent;
    }

    public static Intent createCaptureIntent(Context context, boolean addNew) {
        return captureIntent(context, addNew);
    }

    /** Starts DeleteService for the cloud copy of scannerInfo; from names the entry point. */
    public static void startDelete(Context context, ScannerInfo scannerInfo, String from) {
        Intent service = intent(context, "com.renrafen.selvator.backup.service.DeleteService");
        service.putExtra("scannerInfo", scannerInfo);
        service.putExtra("from", from);
        // DeleteService calls startForeground when started, as Android O requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
