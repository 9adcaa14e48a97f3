/*
 * Handles confirm and dismiss for confirmation dialogs on several screens, with type choosing both
 * the host and the action. Confirm either logs and finishes the scan result screen, clears the
 * mark, empties every page's signatures, or calls the scroll helper and closes the preview.
 * Dismiss records analytics only for types 0 and 1 and does nothing otherwise.
 */
package preview;

import app.adapter2.SignatureListAdapter;
import app.base.BaseActivity;
import app.AppContextHolder;
import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.dialog.ConfirmActionListener;
import app.dialog.ConvertView;
import app.report.WatermarkAnalytics;
import app.tracking.codeless.Analytics;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.renrafen.selvator.ui.home.ScannerInfoStoreTask;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.cam.pdf.R;


import kotlin.collections.EmptyList;
import listener.CompressOptionListener;

/**
 * The activity type depends on type: 0 is ScannerResultActivity, 1 is MarkBaseEditActivity, 2 is
 * SignatureActivityBase, and any other value is PreviewActivity. A mismatched host fails with
 * ClassCastException. As the owner of a CompressOptionDialog, 0 is PreviewPdfActivity and any
 * other value PreviewActivity.
 */
public final class ScannerActionCallbacks implements ConfirmActionListener, ConvertView, CompressOptionListener {
        public final int type;
        public final BaseActivity host;

        @Override
        public void onConfirm() {
            switch (type) {
                case 0:
                    ScannerResultActivity activity = (ScannerResultActivity) host;
                    int captureType = activity.captureType;
                    // Maps captureType to a label: 0 is ocr, 1 single, 2 batch, 3 add, and
                    // anything else unknown. For example, 2 fails the first two tests and matches
                    // the third, giving batch.
                    String from = captureType != 0 ? captureType != 1 ? captureType != 2 ? captureType != 3 ? "unknown" : "add" : "batch" : "single" : "ocr";
                    // onDismiss logs the same event with false, so both answers are counted under
                    // one event name.
                    Analytics.logEvent(AppContextHolder.getContext(), "scan_back_click", "confirm", String.valueOf(true), "from", from);
                    ScannerInfo info = activity.scannerInfo;
                    if (info != null) {
                        // The store task (mode 8) is queued only for a non-null info whose
                        // cropImageInfos check returns false; the activity finishes either way.
                        boolean requireFilter = com.bumptech.glide.d_2.k0(info.cropImageInfos);
                        if (!requireFilter) {
                            ScannerInfoStoreTask i = new ScannerInfoStoreTask(8, info);
                            ThreadPoolUtil.cachedPool.execute(i);
                        }
                    }
                    activity.finish();
                    return;
                case 1:
                    MarkBaseEditActivity activity2 = (MarkBaseEditActivity) host;
                    // The mark is cleared by passing null, then the confirm is reported under the
                    // host's from value.
                    MarkBaseEditActivity.updateMark(activity2, null);
                    WatermarkAnalytics.trackDialogResult(activity2.from, true);
                    return;
                case 2:
                    SignatureActivityBase activity3 = (SignatureActivityBase) host;
                    SignatureListAdapter adapter = activity3.signaturePinAdapter;
                    if (adapter != null) {
                        // Each page's signatures are replaced with the empty list, so the pages
                        // stay and only their signatures go. A single notifyDataSetChanged then
                        // refreshes all rows.
                        for (CropImageInfo cropInfo : adapter.getData()) {
                            cropInfo.setSignatureInfos(EmptyList.INSTANCE);
                        }
                        adapter.notifyDataSetChanged();
                        BitmapUtilKt.showToastRes(R.string.done);
                        return;
                    }
                    com.bumptech.glide.c_2.e0("signaturePinAdapter");
                    throw null;
                default:
                    PreviewActivity activity4 = (PreviewActivity) host;
                    // scrollHelper is called before finish, the same sequence
                    // PreviewDialogListener uses for its non-zero type.
                    activity4.scrollHelper.call();
                    activity4.finish();
                    return;
            }
        }

        @Override
        public void onDismiss() {
            switch (type) {
                case 0:
                    ScannerResultActivity activity = (ScannerResultActivity) host;
                    int captureType = activity.captureType;
                    String from = captureType != 0 ? captureType != 1 ? captureType != 2 ? captureType != 3 ? "unknown" : "add" : "batch" : "single" : "ocr";
                    Analytics.logEvent(AppContextHolder.getContext(), "scan_back_click", "confirm", String.valueOf(false), "from", from);
                    return;
                case 1:
                    WatermarkAnalytics.trackDialogResult(((MarkBaseEditActivity) host).from, false);
                    return;
                default:
                    return;
            }
        }

        /**
         * type and host must match as the class comment describes; nothing checks this until a
         * callback casts host.
         */
        public ScannerActionCallbacks(BaseActivity baseActivity, int i) {
            this.type = i;
            this.host = baseActivity;
        }
    }
