package androidx.camera.core.impl;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.restore.CloudTask;
import com.renrafen.selvator.ui.restore.CloudViewModel;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.selvator.view.mark.SignatureContainer;

import adjust.AdjustFragment;
import app.databinding.CreateFolderDialogBinding;
import app.databinding.FileItemBinding;
import app.databinding.OcrResultBinding;
import app.dialog.BubbleDialog;
import app.dialog.LoadingDialog;
import dialog.ProcessingDialog;
import app.drive2.CallbackLambda;
import app.permission.LoadingHelper;
import app.selvator.callbacks.TaskService;
import app.ui.DragListener;
import app.vip.ui.VipDescAdapter;
import camera.CameraController;
import camera.YuvBitmapAnalyzer;
import gdrive.BackupController;

/**
 * The app's merged Runnable: the id picks the deferred action, run on the target it was made
 * with.
 */
public final class j_2 implements Runnable {

    public final Object target;

    public final int id;

    public j_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 5:
                // A signed-in account is present: the Drive client is set up off the main thread.
                BackupController.getInstance((Context) this.target).getDrive();
                return;
            case 6:
                bindCamera((CameraController) this.target);
                return;
            case 7: {
                // The folder name field has focus; the keyboard is shown once the dialog is up.
                EditText input = ((CreateFolderDialogBinding) this.target).folderNameInput;
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 8:
                ((BubbleDialog) this.target).close();
                return;
            case 10: {
                // Delayed show of the loading dialog; hideDialog removes this before it runs.
                LoadingHelper helper = (LoadingHelper) this.target;
                LoadingDialog dialog = (LoadingDialog) helper.m5;
                Context context = (Context) helper.m1;
                if (dialog != null && !dialog.isShowing() && isAlive(context)) {
                    dialog.show();
                }
                return;
            }
            case 11: {
                LoadingHelper helper = (LoadingHelper) this.target;
                ProcessingDialog dialog = (ProcessingDialog) helper.m5;
                Context context = (Context) helper.m1;
                if (dialog != null && !dialog.isShowing() && isAlive(context)) {
                    dialog.show();
                }
                return;
            }
            case 12:
                ((TaskService) this.target).stopSelf();
                return;
            case 13: {
                // Once the bars are laid out, dragging the top bar moves the split between the
                // image and the text, between the toolbar and the bottom of the screen.
                OcrResultActivity activity = (OcrResultActivity) this.target;
                OcrResultBinding binding = (OcrResultBinding) activity.getBinding();
                int minY = binding.toolbar.getBottom();
                int maxY = binding.rootLayout.getHeight() - binding.topBar.getHeight();
                binding.topBar.setOnTouchListener(new DragListener(minY, maxY, new CallbackLambda(activity, 1)));
                return;
            }
            case 14:
                // The old share file of a synced document is no longer needed.
                com.bumptech.glide.c_2.w((String) this.target);
                return;
            case 15:
                // The image could not be loaded: the editor closes.
                ((AdjustFragment) this.target).finishHostActivity();
                return;
            case 16:
                // Selection borders are hidden before the page is saved.
                ((SignatureContainer) this.target).hideAllRects();
                return;
            case 17:
                // Nothing to show without a document.
                ((ConvertResultActivity) this.target).finish();
                return;
            case 18:
                // The uri was not there yet: the screen setup runs again.
                ((EncryptActivity) this.target).initView();
                return;
            case 19:
                // First page of the backup root folder for the cloud list.
                new CloudTask((CloudViewModel) this.target, null, null, 10, null).run();
                return;
            case 20: {
                // The feature list of the paywall, set up once the plan views are sized.
                GoVipActivity activity = (GoVipActivity) this.target;
                RecyclerView list = ((FileItemBinding) activity.getBinding()).rvDes;
                list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                list.setAdapter(new VipDescAdapter());
                return;
            }
            default:
                return;
        }
    }

    private static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * Binds preview, capture and frame analysis to the controller's lifecycle owner once the
     * camera provider is ready, with the lens chosen in the constructor.
     */
    private static void bindCamera(CameraController controller) {
        ProcessCameraProvider provider = controller.cameraProvider;
        if (provider == null) {
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(controller.viewFinder.getSurfaceProvider());
        ImageCapture imageCapture = new ImageCapture.Builder()
                .setCaptureMode(controller.captureMode)
                .setFlashMode(controller.flashMode)
                .setTargetResolution(controller.outputSize)
                .build();
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(controller.analysisSize)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        imageAnalysis.setAnalyzer(controller.executor, new YuvBitmapAnalyzer(controller));
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(controller.cameraFacing).build();
        provider.unbindAll();
        controller.preview = preview;
        controller.imageCapture = imageCapture;
        controller.imageAnalysis = imageAnalysis;
        controller.camera = provider.bindToLifecycle(controller.lifecycleOwner, selector, preview, imageCapture, imageAnalysis);
    }
}
