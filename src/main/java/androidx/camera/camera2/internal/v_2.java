/*
 * Runs one of three deferred actions chosen by id, using three untyped captured values that each
 * branch casts to the types it needs. Id 2 selects the capture type at a pager position, id 3
 * reports a failed batch to a ScanListener, and id 4 renders and saves the current edit page. Any
 * other id does nothing. The caller must pass values of the types the chosen branch expects, or
 * run throws ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;

import java.io.File;

import app.camera.CameraFragment;
import app.camera.CameraUseAdapter;
import app.camera.ScanListener;
import app.camera.UseViewHolder;
import app.core.BitmapUtilKt;
import app.databinding.CameraRenderBinding;
import scan.editor.ScannerHelper;

/**
 * The app's merged Runnable with three captured values: the id picks the action.
 */
public final class v_2 implements Runnable {

    /**
     * The binding for id 2, the listener for id 3, or the activity for id 4.
     */
    public final Object first;

    /**
     * The Integer position for id 2, the Throwable for id 3, or the Integer minimum API level for
     * id 4.
     */
    public final Object second;

    /**
     * The CameraFragment for id 2 and the Integer passed as onError's second argument for id 3; id
     * 4 does not read it.
     */
    public final Object third;

    public final int id;

    public v_2(Object first, Object second, Object third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 2: {
                // The capture type the pager settled on is selected as if tapped.
                CameraRenderBinding binding = (CameraRenderBinding) this.first;
                int position = (Integer) this.second;
                CameraFragment fragment = (CameraFragment) this.third;
                CameraUseAdapter adapter = fragment.cameraUseAdapter;
                // RecyclerView returns null for a position that is not laid out, so the instanceof
                // check fails and nothing is selected.
                RecyclerView.ViewHolder holder = binding.useList.findViewHolderForAdapterPosition(position);
                if (adapter != null && holder instanceof UseViewHolder) {
                    adapter.selectUse((UseViewHolder) holder, position);
                }
                return;
            }
            case 3:
                // No image of the batch could be processed.
                ((ScanListener) this.first).onError(-1, (Integer) this.third, (Throwable) this.second);
                return;
            case 4:
                saveToGallery((CompleteEditActivity) this.first, (Integer) this.second);
                return;
            default:
                return;
        }
    }

    /**
     * Saves the current page, with its watermark and signatures, as a JPEG in the gallery: through
     * MediaStore from API level minSdkForMediaStore, else as a file in DCIM.
     */
    private static void saveToGallery(CompleteEditActivity activity, int minSdkForMediaStore) {
        try {
            CropImageInfo info = activity.images.get(activity.position);
            // The cropped file is preferred, and the original file is used when no crop path is
            // set.
            String path = info.getCropPath() != null ? info.getCropPath() : info.getOriginPath();
            Bitmap source = BitmapUtilKt.decodeFileRotated(path);
            // Throwing here sends a missing image or missing scanner info into the catch block, so
            // the user sees the failure toast.
            if (source == null || activity.scannerInfo == null) {
                throw new IllegalStateException("no page image: " + path);
            }
            // The page is rendered at the full width and height of the decoded source.
            Bitmap page = ScannerHelper.renderScannedBitmap(activity, source, source.getWidth(), source.getHeight(), activity.scannerInfo, info);
            String name = com.bumptech.glide.e.T() + ".jpg";
            // If 29 were passed, a device on API 30 would save through MediaStore and one on API
            // 28 would write a file into DCIM.
            if (Build.VERSION.SDK_INT >= minSdkForMediaStore) {
                BitmapUtilKt.saveBitmapToGallery(activity, page, Bitmap.CompressFormat.JPEG, name);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The result of mkdirs is ignored; if the folder is still missing, the write below
                // fails and the catch block handles it.
                dir.mkdirs();
                BitmapUtilKt.saveBitmapJpeg(page, new File(dir, name).getAbsolutePath(), false);
            }
            activity.runOnUiThread(() -> BitmapUtilKt.showToastRes(R.string.save_success_tip));
        } catch (Throwable e) {
            com.facebook.share.internal.d_2.l(activity, "saveToGallery: ", e);
            activity.runOnUiThread(() -> BitmapUtilKt.showToastRes(R.string.save_fail));
        }
    }
}
