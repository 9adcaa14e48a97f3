/*
 * Handles clicks on the buttons of the CompleteEditActivity editing screen, using one listener
 * instance per button, with the action chosen by the id given at construction. Every branch works
 * through the activity's shared fields: position, the images list, scannerInfo, the adapters and
 * the lazily built dialog. The actions are going back, opening OCR for the current page, starting
 * the mark, signature and logo-removal flows, showing the more-options dialog, and stepping one
 * page back or forward. Page steps update position before the RecyclerView scrolls and the page
 * indicator refreshes. Most branches log an analytics event first.
 */
package app.edit2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.camera.core.impl.i_2;

import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity;
import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.cam.pdf.R;

import app.adapter2.ScanPageAdapter;
import app.AppContextHolder;
import app.dialog.EditMoreDialog;
import app.base.BaseDialog;
import app.databinding.ActivityCompleteEditBinding;
import app.tracking.codeless.Analytics;
import scan.editor.ScannerHelper;
import kotlin.text.StringsKt;

import java.io.File;

public final class EditMenuClickListener implements View.OnClickListener {
    /**
     * 0 back, 1 OCR, 2 mark, 3 signature, 4 logo removal, 5 more dialog, 6 previous page; every
     * other value means next page.
     */
    public final int actionId;
    public final CompleteEditActivity activity;

    public EditMenuClickListener(CompleteEditActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                // When position is past the end of the list, nothing opens: a failure toast is
                // shown and the activity is closed half a second later.
                if (activity.position < activity.images.size()) {
                    Analytics.logEvent(AppContextHolder.getAppContext(), "edit_ocr_click");
                    CropImageInfo info = activity.images.get(activity.position);
                    String originPath = info.getOriginPath();
                    File ocrImage = null;
                    // With a null origin path there is no cache file to look up, so the page
                    // always goes through PelteRexActivity.
                    if (originPath != null) {
                        Context context = activity.getActivityContext();
                        String separator = File.separator;
                        com.bumptech.glide.c_2.m(separator, "separator");
                        // The cache name is the part of the origin path after its last separator
                        // plus .jpg, so /a/b/page1 gives page1.jpg in the external cache
                        // directory; a path with no separator is used whole.
                        String name = StringsKt.substringAfterLast(originPath, separator, originPath);
                        ocrImage = new File(context.getExternalCacheDir(), name + ".jpg");
                    }
                    boolean exists = false;
                    if (ocrImage != null && ocrImage.exists()) {
                        exists = true;
                    }
                    // When that cached image exists, the OCR result screen opens directly on it;
                    // otherwise the page goes through PelteRexActivity with its origin and crop
                    // paths.
                    if (exists) {
                        int defaultFrom = OcrResultActivity.DEFAULT_FROM;
                        Activity ocrActivity = activity.getActivityContext();
                        String absolutePath = ocrImage.getAbsolutePath();
                        com.bumptech.glide.c_2.m(absolutePath, "ocrImage.absolutePath");
                        AppContextHolder.startOcrResult(ocrActivity, info, absolutePath, 1);
                    } else {
                        PelteRexActivity.start(activity, info.getOriginPath(), 1, info.getCropPath());
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.open_failed, Toast.LENGTH_SHORT).show();
                    // Step 2 of EditDelayedTask finishes the activity, which happens 500 ms after
                    // the toast is shown.
                    new Handler(Looper.getMainLooper()).postDelayed(new EditDelayedTask(activity, 2), 500L);
                }
                return;
            }
            case 2: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_mark_click");
                // Starts the sign-in step with the tag file_anti, passing the activity and a
                // further argument built from it.
                DriveAuthActivity.startSignIn(activity, "file_anti", new i_2(activity, 8));
                return;
            }
            case 3: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_sign_click");
                ScannerInfo scannerInfo = activity.scannerInfo;
                // Without scannerInfo the click is still logged but nothing opens; otherwise the
                // signature screen starts on the current page and source.
                if (scannerInfo != null) {
                    int defaultIndex = SignatureActivityBase.DEFAULT_INDEX;
                    ScannerHelper.startSignatureActivity(activity.position, activity.fromSource, activity, scannerInfo);
                    return;
                }
                return;
            }
            case 4: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                ScannerInfo scannerInfo2 = activity.scannerInfo;
                // Unlike the signature branch, this branch logs its event only when scannerInfo is
                // present.
                if (scannerInfo2 != null) {
                    Analytics.logEvent(AppContextHolder.getAppContext(), "edit_logo_rm");
                    DriveAuthActivity.startSignIn(activity, "file_remove", new androidx.camera.camera2.interop.e(5, activity, scannerInfo2));
                    return;
                }
                return;
            }
            case 5: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Analytics.logEvent(AppContextHolder.getAppContext(), "edit_more_click");
                // The "more" dialog is created lazily and reused afterwards
                if (activity.helper == null) {
                    activity.helper = new EditMoreDialog(activity, new ActivityHolder(activity));
                }
                BaseDialog baseDialog = activity.helper;
                if (baseDialog != null) {
                    baseDialog.show();
                    return;
                }
                return;
            }
            case 6: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Analytics.logEventWithParam(AppContextHolder.getAppContext(), "edit_slide_click", "next", String.valueOf(false));
                int current = activity.position;
                // Stops at the first page: from position 0 the click does nothing, and from
                // position 3 it moves to 2 and smooth-scrolls there.
                if (current >= 1) {
                    // Position is written first because the scroll and the indicator both read it,
                    // and PagerScrollListener then finds it already matching the snapped page.
                    activity.position = current - 1;
                    ((ActivityCompleteEditBinding) activity.getBinding()).recyclerView.smoothScrollToPosition(activity.position);
                    activity.updatePageIndicator(activity.position, activity.images.size());
                    return;
                }
                return;
            }
            default: {
                int defaultPosition = CompleteEditActivity.DEFAULT_POSITION;
                com.bumptech.glide.c_2.n(activity, "this$0");
                Analytics.logEventWithParam(AppContextHolder.getAppContext(), "edit_slide_click", "next", String.valueOf(true));
                int next = activity.position + 1;
                ScanPageAdapter scanPageAdapter = activity.resultAdapter;
                if (scanPageAdapter == null) {
                    com.bumptech.glide.c_2.e0("mResultAdapter");
                    throw null;
                } else if (next < scanPageAdapter.getItemCount()) {
                    activity.position = next;
                    ((ActivityCompleteEditBinding) activity.getBinding()).recyclerView.smoothScrollToPosition(activity.position);
                    activity.updatePageIndicator(activity.position, activity.images.size());
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
