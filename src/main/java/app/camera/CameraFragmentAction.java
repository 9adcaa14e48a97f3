/*
 * Runs one of several deferred tasks for a camera fragment, chosen by an integer action code and
 * usually posted to the fragment's main handler. Codes 0, 1, 3 and 5 finish the host activity;
 * codes 2 and 4 release the camera and show a save-failure toast; code 6 narrows the capture-use
 * list to batch only; code 7 unbinds the preview and capture use cases and marks the preview
 * stopped; any other code clears the capturing flag. Save-failure handling posts 2 or 4 at once
 * and the matching finish code 200 ms later, so the camera is released before the activity ends.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.renrafen.selvator.ui.camera.CameraUse;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.coroutines.DeviceUtils;
import app.databinding.CameraRenderBinding;
import app.dialog.MultiActionClickListener;
import app.core.BitmapUtilKt;
import camera.CameraController;

import java.util.ArrayList;

/** Deferred fragment task; the action code selects which one runs. */
public final class CameraFragmentAction implements Runnable {
    /**
     * Selects the switch branch in run; codes outside 0 to 7 fall to the default branch.
     */
    public final int action;
    public final CameraFragment fragment;

    @Override
    public final void run() {
        int action = this.action;
        CameraFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                c_2.n(fragment, "this$0");
                // The task may run after the fragment has left its activity, when getActivity
                // returns null, so finishing is skipped rather than failing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                c_2.n(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                c_2.n(fragment, "this$0");
                // The controller field stays null until a camera has been created, so release is
                // skipped in that case.
                CameraController camera = fragment.camera;
                if (camera != null) {
                    camera.releaseCamera();
                }
                // The toast is shown even when there was no camera to release.
                BitmapUtilKt.showToastRes(R.string.save_fail);
                return;
            }
            case 3: {
                c_2.n(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 4: {
                c_2.n(fragment, "this$0");
                CameraController camera = fragment.camera;
                if (camera != null) {
                    camera.releaseCamera();
                }
                BitmapUtilKt.showToastRes(R.string.save_fail);
                return;
            }
            case 5: {
                c_2.n(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 6: {
                c_2.n(fragment, "this$0");
                CameraRenderBinding binding = fragment.binding;
                if (binding != null) {
                    // The back icon is swapped, through a theme attribute, only when OCR is off;
                    // with OCR on the existing icon stays.
                    if (!fragment.ocrEnabled) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            int backIcon = DeviceUtils.resolveThemeAttr(context, R.attr.theme_roll_back);
                            binding.backButton.setImageResource(backIcon);
                        }
                    }
                    // A null adapter ends in the throw below rather than silently skipping the
                    // switch to batch mode.
                    CameraUseAdapter adapter = fragment.cameraUseAdapter;
                    if (adapter == null) {
                        c_2.e0("cameraUseAdapter");
                        throw null;
                    }
                    // Only the batch use remains selectable.
                    CameraUse use = CameraUse.BATCH;
                    c_2.n(use, "cameraUse");
                    // The list is replaced by a single BATCH entry with no null padding slots, so
                    // every index field is reset to 0 to point at that one entry; the old values
                    // would point past the one-item list.
                    ArrayList<CameraUse> uses = adapter.uses;
                    uses.clear();
                    uses.add(use);
                    adapter.firstUseIndex = 0;
                    adapter.batchIndex = 0;
                    adapter.singleIndex = 0;
                    adapter.selectedIndex = 0;
                    // A full refresh is needed because the whole list changed size.
                    adapter.notifyDataSetChanged();
                    CameraUseAdapter currentAdapter = fragment.cameraUseAdapter;
                    if (currentAdapter == null) {
                        c_2.e0("cameraUseAdapter");
                        throw null;
                    }
                    // Setting the adapter again makes the list rebind from scratch with the new
                    // single-item contents.
                    binding.useList.setAdapter(currentAdapter);
                    binding.singleModeLayout.setVisibility(View.GONE);
                    binding.batchModeLayout.setVisibility(View.VISIBLE);
                    // The batch thumbnail's clicks now go to a listener built with code 1 over
                    // this fragment and binding.
                    MultiActionClickListener listener = new MultiActionClickListener(1, fragment, binding);
                    binding.batchSnapshot.setOnClickListener(listener);
                }
                return;
            }
            case 7: {
                c_2.n(fragment, "this$0");
                CameraController camera = fragment.camera;
                if (camera != null) {
                    com.facebook.share.internal.d_2.j(camera, "stopPreview: ", 4);
                    ProcessCameraProvider provider = camera.cameraProvider;
                    if (provider != null) {
                        // Unbinding the preview and capture use cases from the provider stops
                        // frames without releasing the controller itself.
                        provider.unbind(camera.preview, camera.imageCapture);
                    }
                }
                // CaptureResultAction reads this flag: only when it is set does a single capture
                // return its result, and a batch capture re-triggers the thumbnail click.
                fragment.previewStopped = true;
                return;
            }
            default:
                c_2.n(fragment, "this$0");
                // Clearing the flag lets a new capture start; this branch handles every code other
                // than 0 to 7.
                fragment.isCapturing = false;
                return;
        }
    }

    public CameraFragmentAction(CameraFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
