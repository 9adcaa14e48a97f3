/*
 * Static image and UI helpers that resolve all resources through the application context from
 * AppContextHolder. Both decode methods read a file and then run the bitmap through
 * readExifRotation and rotateBitmap, so pixels come out upright. rotateBitmap recycles its input
 * whenever it rotates, so callers keep only the returned bitmap. The save methods write compressed
 * data to a file or to a new MediaStore row, and can hand the file to notifyMediaScanner. Checked
 * failures in the save paths leave undeclared through sneakyThrow, while the decode paths report
 * failure by returning null.
 */
package app.core;

import kotlin.text.StringsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.exifinterface.media.ExifInterface;

import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import app.AppContextHolder;
import kotlin.Unit;
import bitmap.BitmapSampler;
import text.MessageFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class BitmapUtilKt {
    public static final int DEFAULT_INDEX = 0;

    static {
        new SimpleDateFormat("yyyMMdd", Locale.US);
    }

    public static final boolean isMainThread() {
        return c_2.e(Looper.getMainLooper(), Looper.myLooper());
    }

    public static final int getColor(int id) {
        return ResourcesCompat.getColor(AppContextHolder.getContext().getResources(), id, null);
    }

    public static final int getDimensionPx(int id) {
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Maps EXIF orientation to rotation degrees: 3 gives 180, 6 gives 90 and 8 gives 270. Any
     * other value gives 0, and so do the default 1, the mirrored orientations, a null path and an
     * IOException while reading tags. rotateBitmap treats 0 as no rotation.
     */
    public static final int readExifRotation(String filePath) {
        int rotate = 0;
        if (filePath != null) {
            try {
                int orientation = new ExifInterface(filePath).getAttributeInt("Orientation", 1);
                if (orientation == 3) {
                    rotate = 180;
                } else if (orientation == 6) {
                    rotate = 90;
                } else if (orientation == 8) {
                    rotate = 270;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rotate;
    }

    /**
     * Decodes in two passes so only a reduced bitmap is allocated. The first pass reads the
     * dimensions. BitmapSampler turns them and size into a target size and a sample size, and the
     * second pass decodes at that sample. A null path, any logged Throwable or a null decode all
     * return null. Otherwise the result is rotated by the EXIF angle, which opens the file once
     * more.
     */
    public static final Bitmap decodeSampledBitmap(int size, String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapSampler bitmapSampler = BitmapSampler.instance;
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeFile(filePath, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            Size targetSize = BitmapSampler.getTargetSize(new Size(outWidth, outHeight), size);
            options.inSampleSize = bitmapSampler.calculateInSampleSize(options, targetSize.getWidth(), targetSize.getHeight());
            // Must be cleared before the second pass, or decodeFile would again yield bounds only
            // and no bitmap.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Throwable e) {
            d_2.l(bitmapSampler, "decodeSampledBitmap: ", e);
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        return rotateBitmap(bitmap, (float) readExifRotation(filePath));
    }

    /**
     * Decodes at full resolution with no sampling. Catching Throwable also turns an
     * OutOfMemoryError into a logged null result.
     */
    public static final Bitmap decodeFileRotated(String filePath) {
        try {
            Bitmap edit = BitmapFactory.decodeFile(filePath);
            if (edit == null) {
                return null;
            }
            return rotateBitmap(edit, (float) readExifRotation(filePath));
        } catch (Throwable e) {
            d_2.l("TopFun", "getFileBitmap: ", e);
            return null;
        }
    }

    public static final int getScreenWidth() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Walks the units from largest down and formats with the first unit that size reaches, using
     * at most one decimal and default-locale grouping. For example, 1536 fails TB, GB and MB,
     * reaches 1024 and gives 1.5 KB. 1048575 gives 1023.999, which rounds to 1,024 KB. Zero or
     * negative sizes return null.
     */
    public static final String formatFileSize(long size) {
        String str;
        long[] units = {1099511627776L, 1073741824, 1048576, 1024, 1};
        String[] unitsStr = {"TB", "GB", "MB", "KB", "B"};
        if (size <= 0) {
            return null;
        }
        int i = 0;
        while (true) {
            if (i >= 5) {
                str = null;
                break;
            } else if (size < units[i]) {
                i++;
            } else {
                String unitName = unitsStr[i];
                double sDigitSize = (double) size;
                long unit = units[i];
                if (unit > 1) {
                    sDigitSize /= (double) unit;
                }
                str = MessageFormatter.concat(new DecimalFormat("#,##0.#").format(sDigitSize), " ", unitName);
                break;
            }
        }
        return str;
    }

    /**
     * Below Android N a NEW_PICTURE broadcast is sent too. On every version the file then goes to
     * MediaScannerConnection with a MIME type looked up from the text after the last dot. A name
     * without a dot passes an empty extension.
     */
    public static final void notifyMediaScanner(File imageFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppContextHolder.getContext().sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE").setData(Uri.fromFile(imageFile)));
        }
        String[] mimeTypeList = new String[1];
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String name = imageFile.getName();
        c_2.m(name, "getName(...)");
        mimeTypeList[0] = mimeTypeMap.getMimeTypeFromExtension(StringsKt.substringAfterLast(name, '.', ""));
        MediaScannerConnection.scanFile(AppContextHolder.getContext(), new String[]{imageFile.getAbsolutePath()}, mimeTypeList, null);
    }

    /**
     * Returns the same bitmap for 0 degrees. Otherwise it builds a filtered, rotated copy and
     * recycles the source. 90 or 270 degrees swap the dimensions, so 4000x3000 becomes 3000x4000.
     */
    public static final Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        c_2.m(rotatedBitmap, "createBitmap(\n          \u2026       matrix, true\n    )");
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Writes at JPEG quality 100, closing the stream even if compress throws, and always notifies
     * the media scanner afterward. A checked IOException from opening the file is rethrown
     * unchecked.
     */
    public static final void saveBitmapJpeg(Bitmap bitmap, String dstImgPath, boolean recycle) {
        try {
            File dstImgFile = new File(dstImgPath);
            FileOutputStream fos = new FileOutputStream(dstImgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            notifyMediaScanner(dstImgFile);
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Bits of defaultMask select defaults: 2 parent dir, 4 file name, 8 no recycling,
    // 16 media scan (only enabled through this bit), 32 quality 100.
    public static File saveBitmap(Bitmap bitmap, File parent, String childName, boolean recycle, int quality, int defaultMask) {
        // Defaults are applied before the null checks, so a null parent or childName passes when
        // its default bit is set. For example, defaultMask 38 (2|4|32) saves to the save directory
        // as current milliseconds plus .jpg at quality 100, with no scan and recycling as passed.
        try {
            if ((defaultMask & 2) != 0) {
                parent = AppContextHolder.getSaveDir();
            }
            if ((defaultMask & 4) != 0) {
                childName = System.currentTimeMillis() + ".jpg";
            }
            boolean scan = false;
            if ((defaultMask & 8) != 0) {
                recycle = false;
            }
            if ((defaultMask & 16) != 0) {
                scan = true;
            }
            if ((defaultMask & 32) != 0) {
                quality = 100;
            }
            c_2.n(parent, "parent");
            c_2.n(childName, "childName");
            // Each cost log reports milliseconds since this point, not since the previous step.
            long currentTimeMillis = System.currentTimeMillis();
            File outFile = new File(parent, childName);
            // Only a failure to create a missing file returns null. An existing file is
            // overwritten by the stream below.
            if (!outFile.exists()) {
                try {
                    outFile.createNewFile();
                    d_2.j("cost", "createNewFile: " + (System.currentTimeMillis() - currentTimeMillis), 4);
                } catch (Exception e) {
                    d_2.l("TopFun.kt", "saveBitmap", e);
                    return null;
                }
            }
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                d_2.j("cost", "saveBitmap compress bitmap: " + (System.currentTimeMillis() - currentTimeMillis), 4);
                fos.flush();
            } finally {
                fos.close();
            }
            d_2.j("cost", "saveBitmap write bitmap: " + (System.currentTimeMillis() - currentTimeMillis), 4);
            if (scan) {
                notifyMediaScanner(outFile);
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
                d_2.j("cost", "recycle bitmap: " + (System.currentTimeMillis() - currentTimeMillis), 4);
            }
            return outFile;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Inserts a MediaStore image row named str under DCIM and takes its MIME type from the format,
     * so any format other than JPEG or PNG is labelled webp. It then compresses at quality 95 into
     * the row's stream. result ends holding either the URI or the failure. A null URI, a null
     * stream or a false compress each become an IOException.
     */
    public static final void saveBitmapToGallery(CompleteEditActivity activity, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String str) {
        Uri uri = null;
        Object result;
        c_2.n(compressFormat, "format");
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str);
        contentValues.put("mime_type", compressFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg"
                : compressFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/webp");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            OutputStream outputStream = contentResolver.openOutputStream(uri);
            Unit unitValue;
            if (outputStream == null) {
                unitValue = null;
            } else {
                try {
                    if (!bitmap.compress(compressFormat, 95, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } catch (Throwable th) {
                    d_2.e(outputStream, th);
                    throw th;
                }
                d_2.e(outputStream, null);
                unitValue = Unit.INSTANCE;
            }
            if (unitValue == null) {
                throw new IOException("Failed to open output stream.");
            }
            result = uri;
        } catch (Throwable th) {
            result = th;
        }
        Throwable error = result instanceof Throwable ? (Throwable) result : null;
        if (error == null) {
            return;
        }
        // Remove the incomplete MediaStore record before rethrowing.
        if (uri != null) {
            activity.getContentResolver().delete(uri, null, null);
        }
        throw sneakyThrow(error);
    }

    public static final void showToastRes(int res) {
        Toast.makeText(AppContextHolder.getContext(), res, Toast.LENGTH_SHORT).show();
    }

    public static final void showToast(String text) {
        c_2.n(text, "msg");
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static final float spToPx(float value) {
        // Adds 0.5 so a caller truncating to int gets the nearest pixel. For example, 14sp at
        // scaledDensity 2.625 gives 36.75, plus 0.5 is 37.25, truncated to 37.
        return (value * AppContextHolder.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f;
    }

    public static final float spToPxInt(int value) {
        return (((float) value) * AppContextHolder.getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f;
    }

    public static final String getStringRes(int arg) {
        String string = AppContextHolder.getContext().getString(arg);
        c_2.m(string, "CamApplication.instance.getString(str)");
        return string;
    }

    public static final String getStringFormatted(int str, int arg1) {
        String string = AppContextHolder.getContext().getString(str, Integer.valueOf(arg1));
        c_2.m(string, "CamApplication.instance.getString(str, arg1)");
        return string;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Through erasure the cast is not checked at run time, so the original throwable
        // propagates unchanged. The return type lets callers write throw sneakyThrow(t), which
        // ends the path for the compiler.
        throw (T) thrown;
    }
}
