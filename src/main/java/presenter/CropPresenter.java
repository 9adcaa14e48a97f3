package presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.ThreadPoolUtil;
import app.pelterex.CropResultView;
import app.pelterex.CropSaveTask;
import com.renrafen.cropperlib.view.PelteRexView;

/**
 * Presenter of the crop screens: runs the crop of a PelteRexView off the main thread and reports
 * to its CropResultView (onBitmapReady, onSaved or onError).
 */
public final class CropPresenter {
    public final Context context;
    public final CropResultView view;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** defaults is the mask of constructor arguments left at their defaults (4: the handler). */
    public CropPresenter(Context context, CropResultView view, int defaults) {
        this.context = context;
        this.view = view;
    }

    /**
     * Crops cropView's image at its points. returnBitmap hands the crop back through
     * onBitmapReady; otherwise it is saved as a JPEG and, with runOcr, recognised, and the result
     * named after cropImagePath.
     */
    public final void startCrop(PelteRexView cropView, String cropImagePath, boolean runOcr, boolean returnBitmap) {
        view.showLoading();
        ThreadPoolUtil.cachedPool.execute(new CropSaveTask(this, cropView, returnBitmap, runOcr, cropImagePath));
    }

    public final void cropAndSave(PelteRexView cropView, String cropImagePath, boolean runOcr, boolean returnBitmap) {
        startCrop(cropView, cropImagePath, runOcr, returnBitmap);
    }
}
