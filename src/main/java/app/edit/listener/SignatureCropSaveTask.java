/*
 * Turns the strokes drawn in the signature view into a cropped PNG file and returns its path to
 * the calling activity. The type field picks one of two jobs inside run. Type 0 renders the
 * finished paths into a bitmap and scans it for the smallest band of rows and columns that hold
 * drawn pixels. It then writes that crop to disk, sets the path as the activity result and
 * finishes the activity. When nothing was drawn, type 0 posts a type 1 task to the UI thread
 * instead. That task dismisses the loading dialog and shows a toast.
 */
package app.edit.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Toast;

import bitmap.BitmapSampler;
import app.databinding.SignatureBinding;
import app.dialog.LoadingDialog;
import text.MessageFormatter;

import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import com.renrafen.selvator.view.mark.SignatureView;
import com.cam.pdf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public final class SignatureCropSaveTask implements Runnable {
    /**
     * 0 selects crop-and-save and any other value the empty-signature notice; the two constructors
     * set it to 0 and 1.
     */
    public final int type;
    public final SignatureBaseEditActivity activity;
    public final LoadingDialog loadingDialog;

    /**
     * Builds the crop-and-save task (type 0); the activity-first argument order is what tells it
     * apart from the type 1 constructor.
     */
    public SignatureCropSaveTask(SignatureBaseEditActivity signatureBaseEditActivity, LoadingDialog loadingDialog2) {
        this.type = 0;
        this.activity = signatureBaseEditActivity;
        this.loadingDialog = loadingDialog2;
    }

    @Override
    public final void run() {
        try {
            int type = this.type;
            LoadingDialog loadingDialog = this.loadingDialog;
            SignatureBaseEditActivity activity = this.activity;
            int top = 0;
            switch (type) {
                case 0:
                    {
                        int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                        com.bumptech.glide.c_2.n(activity, "this$0");
                        com.bumptech.glide.c_2.n(loadingDialog, "$loadingDialog");
                        SignatureView signatureView = ((SignatureBinding) activity.getBinding()).signatureView;
                        // Renders only finished strokes at the view's full size; a fresh ARGB_8888
                        // bitmap starts fully transparent (all zeros), so an all-zero row or
                        // column means nothing was drawn there.
                        Bitmap bitmap = Bitmap.createBitmap(signatureView.getWidth(), signatureView.getHeight(), Bitmap.Config.ARGB_8888);
                        com.bumptech.glide.c_2.m(bitmap, "createBitmap(\n          \u2026onfig.ARGB_8888\n        )");
                        signatureView.drawDonePaths(new Canvas(bitmap));
                        BitmapSampler sampler = BitmapSampler.INSTANCE;
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        // emptyRow stays all zero as the reference line, while row receives each
                        // scanned line in turn.
                        int[] emptyRow = new int[width];
                        int[] row = new int[width];
                        Arrays.fill(emptyRow, 0);
                        // First row containing drawn pixels; -1 when nothing was drawn.
                        while (true) {
                            if (top >= height) {
                                top = -1;
                                break;
                            }
                            bitmap.getPixels(row, 0, width, 0, top, width, 1);
                            if (!Arrays.equals(emptyRow, row)) {
                                break;
                            }
                            top++;
                        }
                        Bitmap cropped;
                        if (top != -1) {
                            // bottom starts at the last row and moves up towards startRow; the
                            // first non-empty row found ends the search.
                            int bottom = height - 1;
                            int startRow = top + 1;
                            // Last row containing drawn pixels, searching upwards.
                            findBottom: {
                                if (startRow <= bottom) {
                                    while (true) {
                                        bitmap.getPixels(row, 0, width, 0, bottom, width, 1);
                                        if (!Arrays.equals(emptyRow, row)) {
                                            break findBottom;
                                        }
                                        if (bottom == startRow) {
                                            break;
                                        }
                                        bottom--;
                                    }
                                }
                                // Reached when the upward scan finds nothing or startRow is
                                // already past the last row, for example when top is the last row;
                                // cropHeight then becomes 1.
                                bottom = top + 1;
                            }
                            com.facebook.share.internal.d_2.j(sampler, top + ", " + bottom, 4);
                            // Row bottom itself is excluded: with top 10 and bottom 50 the crop
                            // covers rows 10 through 49, which is 40 rows.
                            int cropHeight = bottom - top;
                            // Column buffers span only the band between top and bottom, so a
                            // column counts as drawn only by pixels inside that band.
                            int[] emptyColumn = new int[cropHeight];
                            int[] column = new int[cropHeight];
                            Arrays.fill(emptyColumn, 0);
                            // First column containing drawn pixels.
                            int left = 0;
                            while (true) {
                                if (left >= width) {
                                    // If no column in the band has drawn pixels, left falls back
                                    // to 0.
                                    left = 0;
                                    break;
                                }
                                bitmap.getPixels(column, 0, 1, left, top, 1, cropHeight);
                                if (!Arrays.equals(emptyColumn, column)) {
                                    break;
                                }
                                left++;
                            }
                            Arrays.fill(emptyColumn, 0);
                            // Last column containing drawn pixels, searching leftwards.
                            int right = width - 1;
                            int startColumn = left + 1;
                            if (startColumn <= right) {
                                while (true) {
                                    bitmap.getPixels(column, 0, 1, right, top, 1, cropHeight);
                                    if (!Arrays.equals(emptyColumn, column)) {
                                        // width is reused as the exclusive right edge: a last
                                        // drawn column at 200 with left 20 gives a crop 180 wide.
                                        // If no such column is found, width keeps the full bitmap
                                        // width.
                                        width = right;
                                        break;
                                    }
                                    if (right == startColumn) {
                                        break;
                                    }
                                    right--;
                                }
                            }
                            cropped = Bitmap.createBitmap(bitmap, left, top, width - left, cropHeight);
                        } else {
                            // Nothing was drawn, so no file is written and the empty-signature
                            // path below runs.
                            cropped = null;
                        }
                        if (cropped != null) {
                            String dir = com.bumptech.glide.c_2.J();
                            com.bumptech.glide.c_2.P(dir);
                            // The name is dir, then a generated part, then .png; if a file already
                            // has that path, FileOutputStream truncates it before writing.
                            String path = MessageFormatter.concat(dir, com.bumptech.glide.e.T(), ".png");
                            File file = new File(path);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            // The finally block closes the stream even if compress or flush
                            // throws; PNG is lossless, so the quality value 100 has no effect.
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                stream.flush();
                            } finally {
                                stream.close();
                            }
                            // The saved path goes back to the caller as the "path" extra with
                            // RESULT_OK (-1), and the dialog is dismissed before finish.
                            activity.getIntent().putExtra("path", path);
                            activity.setResult(-1, activity.getIntent());
                            loadingDialog.dismiss();
                            activity.finish();
                        } else {
                            // An empty canvas hands over to a type 1 task on the UI thread, which
                            // dismisses the dialog and shows the signature_null toast.
                            activity.runOnUiThread(new SignatureCropSaveTask(loadingDialog, activity));
                        }
                        return;
                    }
                default:
                    {
                        int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                        com.bumptech.glide.c_2.n(loadingDialog, "$loadingDialog");
                        com.bumptech.glide.c_2.n(activity, "this$0");
                        loadingDialog.dismiss();
                        Toast.makeText(activity, R.string.signature_null, Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from creating or writing the file leave run unwrapped through
            // rethrowUnchecked, because Runnable.run cannot declare them.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds the empty-signature notice task (type 1); its parameters come in the reverse order of
     * the type 0 constructor.
     */
    public SignatureCropSaveTask(LoadingDialog loadingDialog2, SignatureBaseEditActivity signatureBaseEditActivity) {
        this.type = 1;
        this.loadingDialog = loadingDialog2;
        this.activity = signatureBaseEditActivity;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
