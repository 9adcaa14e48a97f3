/*
 * Routes one click to one of five actions chosen by kind, with first and second cast to the types
 * that kind needs; a mismatch throws ClassCastException at click time. Kinds 1, 2 and 4 act
 * directly: they hand captures back to the calling activity, queue the signature save, or queue
 * encryption. Kinds 3 and 5, and any other value that reaches default, share rename. rename edits
 * the ScannerInfo's name, updates the shown name and stores the change off the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cam.pdf.R;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseActivity;
import app.camera.CameraFragment;
import app.camera.CameraFragmentAction;
import app.databinding.CameraRenderBinding;
import com.renrafen.selvator.bean.PelteRexViewPoints;
import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.databinding.ActivityConvertResultBinding;
import app.databinding.ActivityEncryptBinding;
import app.databinding.ActivityEncryptResultBinding;
import app.edit2.TaskRunnable;
import app.edit.listener.SignatureCropSaveTask;
import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import app.room.SharedInstances;
import app.scanner.state.ScannerInfoSupplier;

/**
 * Click handler whose action is picked by kind: 1 hands the batch captures back from the camera
 * (CameraFragment, its binding), 2 saves the drawn signature (SignatureBaseEditActivity,
 * LoadingDialog), 3 renames the converted document
 * (ConvertResultActivity, its binding), 4 encrypts with the typed password (binding,
 * EncryptActivity), 5 renames the encrypted document (EncryptResultActivity, its binding).
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on the same listener runs the same branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // Saves the drawn signature off the UI thread while the dialog shows.
                LoadingDialog dialog = (LoadingDialog) second;
                // Shown before the task is queued, so the dialog is up before the background save
                // starts.
                dialog.show();
                ThreadPoolUtil.cachedPool.execute(new SignatureCropSaveTask((SignatureBaseEditActivity) first, dialog));
                return;
            }
            case 1: {
                CameraFragment fragment = (CameraFragment) first;
                CameraRenderBinding binding = (CameraRenderBinding) second;
                // Pages still saving: wait behind the mask with the preview stopped; the last
                // page clicks the thumbnail again (CaptureResultAction).
                if (fragment.batchSize > fragment.capturedPhotos.size()) {
                    CameraFragment.showLoading(binding.loadingMask, binding.loading, true);
                    new CameraFragmentAction(fragment, 7).run();
                    return;
                }
                if (fragment.camera != null) {
                    // Released only when no page is pending, just before leaving the screen.
                    fragment.camera.releaseCamera();
                }
                Activity activity = fragment.getActivity();
                // A fragment no longer attached has no activity; then no result is set and nothing
                // else happens.
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    // Converted to an array so it can be stored as a Parcelable[] extra; three
                    // captures, for example, become a three-element array.
                    intent.putExtra("IMAGES", (Parcelable[]) fragment.capturedPhotos.toArray(new PelteRexViewPoints[0]));
                    intent.putExtra("CAPTURE_FROM", 1);
                    intent.putExtra("USE_CASE", fragment.cameraUseType);
                    // -1 equals Activity.RESULT_OK; the result reuses the intent that started the
                    // activity, with the extras added.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
            }
            case 3: {
                ConvertResultActivity activity = (ConvertResultActivity) first;
                rename(activity, activity.scannerInfo, ((ActivityConvertResultBinding) second).tvName);
                return;
            }
            case 4: {
                ActivityEncryptBinding binding = (ActivityEncryptBinding) first;
                EncryptActivity activity = (EncryptActivity) second;
                String pwd = binding.etPwd.getText().toString();
                // An empty password encrypts nothing; the field asks again.
                if (TextUtils.isEmpty(pwd.trim())) {
                    BitmapUtilKt.showToastRes(R.string.enter_pwd_hint);
                    return;
                }
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // Hides the keyboard first, using the password field's window token.
                    manager.hideSoftInputFromWindow(binding.etPwd.getWindowToken(), 0);
                }
                // Runs on the single-thread executor as TaskRunnable kind 12. The emptiness check
                // trimmed the text, but the untrimmed pwd is passed, so " ab " keeps its spaces.
                ThreadPoolUtil.executeSingle(new TaskRunnable(12, activity, pwd));
                return;
            }
            // Handles kind 5 and every value other than 1 to 4.
            default: {
                EncryptResultActivity activity = (EncryptResultActivity) first;
                rename(activity, activity.scannerInfo, ((ActivityEncryptResultBinding) second).tvName);
                return;
            }
        }
    }

    /** Asks for a new name of info, shows it in nameView and stores it. */
    private static void rename(BaseActivity activity, ScannerInfo info, View nameView) {
        // Without a ScannerInfo there is nothing to rename, so no dialog appears.
        if (info == null) {
            return;
        }
        InputDialog dialog = new InputDialog(activity, info.name, 1);
        dialog.listener = new InputCallback() {
            @Override
            public void onConfirm(String value) {
                // When c_2.e returns true for the old and new name, the rename stops with no
                // change.
                if (com.bumptech.glide.c_2.e(info.name, value)) {
                    return;
                }
                info.name = value;
                info.sharePath = null;
                // Only a TextView shows the new name; any other view is left as it is.
                if (nameView instanceof TextView) {
                    ((TextView) nameView).setText(value);
                }
                ThreadPoolUtil.cachedPool.execute(() -> {
                    // The stored row is updated only when scannerId is set, but the
                    // ScannerInfoSupplier event is posted either way.
                    if (info.scannerId != null) {
                        SharedInstances.instance.update(info);
                    }
                    EventBus.getDefault().post(new ScannerInfoSupplier(info));
                });
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }
}
