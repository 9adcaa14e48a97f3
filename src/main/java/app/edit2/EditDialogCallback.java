/*
 * Implements the confirm and dismiss callbacks of a ConvertView confirmation dialog for deleting
 * one item, in one of two modes picked by the constructor used. In mode 0, confirming removes a
 * page from a CompleteEditActivity's image list and adjusts the activity's current position. It
 * then notifies the ScanPageAdapter, resets state on the activity's ScannerInfo and posts a copy
 * of that ScannerInfo's crop list on the default EventBus; dismissing only logs an analytics
 * event. In mode 1, confirming deletes a signature file and removes the entry at the same position
 * from the SignatureActivityBase adapter, while dismissing does nothing.
 */
package app.edit2;

import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter2.ScanPageAdapter;
import app.AppContextHolder;
import app.dialog.ConvertView;
import org.greenrobot.eventbus.EventBus;
import app.scanner.state.ScannerItemList;
import app.tracking.codeless.Analytics;

import java.io.File;
import java.util.List;

// kind 0: deletes a page in CompleteEditActivity; kind 1: deletes a saved signature file
public final class EditDialogCallback implements ConvertView {
    /**
     * 0 for page deletion and 1 for signature deletion; onConfirm and onDismiss treat any value
     * other than 0 as mode 1.
     */
    public final int kind;
    public final int position;
    /**
     * Holds the activity in mode 0 or the file path string in mode 1, and payload holds the
     * adapter or the signature activity; the casts in onConfirm rely on this pairing.
     */
    public final Object target;
    public final Object payload;

    public EditDialogCallback(int position, CompleteEditActivity completeEditActivity, ScanPageAdapter scanPageAdapter) {
        this.kind = 0;
        this.position = position;
        this.target = completeEditActivity;
        this.payload = scanPageAdapter;
    }

    public EditDialogCallback(String targetPath, SignatureActivityBase signatureActivityBase, int position) {
        this.kind = 1;
        this.target = targetPath;
        this.payload = signatureActivityBase;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0:
                // Records the confirmation; onDismiss logs the same event with false.
                Analytics.logEventWithParam(AppContextHolder.getAppContext(), "edit_more_delete", "confirm", String.valueOf(true));
                Object targetObject = target;
                Object payloadObject = payload;
                CompleteEditActivity completeEditActivity = (CompleteEditActivity) targetObject;
                // The current index is adjusted before removal. With 3 pages, deleting index 2
                // moves the current page to 1. Deleting the only page gives -1, and the activity
                // then finishes. With the current page at 4, deleting index 1 sets it to 3.
                if (position < completeEditActivity.images.size()) {
                    if (position == completeEditActivity.images.size() - 1) {
                        completeEditActivity.position = position - 1;
                    } else if (completeEditActivity.position > position) {
                        completeEditActivity.position = completeEditActivity.position - 1;
                    }
                    // Removal comes after the index update because the last-index test uses the
                    // size before removal; an out-of-range position skips removal, but the
                    // ScannerInfo cleanup below still runs.
                    completeEditActivity.images.remove(position);
                    BaseQuickAdapter adapter = (BaseQuickAdapter) payloadObject;
                    adapter.notifyItemRemoved(position);
                    completeEditActivity.updatePageIndicator(completeEditActivity.position, completeEditActivity.images.size());
                }
                ScannerInfo scannerInfo = completeEditActivity.scannerInfo;
                com.bumptech.glide.c_2.k(scannerInfo);
                // A fileSyncStatus of 4 becomes 2 after a page is deleted; any other status is
                // left unchanged.
                if (scannerInfo.fileSyncStatus == 4) {
                    ScannerInfo scannerInfo2 = completeEditActivity.scannerInfo;
                    com.bumptech.glide.c_2.k(scannerInfo2);
                    scannerInfo2.fileSyncStatus = 2;
                }
                ScannerInfo scannerInfo3 = completeEditActivity.scannerInfo;
                com.bumptech.glide.c_2.k(scannerInfo3);
                String sharePath = scannerInfo3.sharePath;
                // The share path is cleared on the ScannerInfo before the old value is passed on,
                // and nothing happens when no share path is set.
                if (sharePath != null) {
                    ScannerInfo scannerInfo4 = completeEditActivity.scannerInfo;
                    com.bumptech.glide.c_2.k(scannerInfo4);
                    scannerInfo4.sharePath = null;
                    com.bumptech.glide.c_2.w(sharePath);
                }
                EventBus eventDispatcher = EventBus.getDefault();
                ScannerInfo scannerInfo5 = completeEditActivity.scannerInfo;
                List<CropImageInfo> cropImageInfos = null;
                // Subscribers get a copy of the crop list, not the ScannerInfo's own list; when
                // scannerInfo or its list is null, the event carries null.
                if (!(scannerInfo5 == null || (cropImageInfos = scannerInfo5.cropImageInfos) == null)) {
                    cropImageInfos = new java.util.ArrayList(cropImageInfos);
                }
                eventDispatcher.post(new ScannerItemList((java.util.ArrayList) cropImageInfos));
                // The activity closes only when this check on the remaining images passes;
                // otherwise it stays open on the adjusted page.
                if (com.bumptech.glide.d_2.k0(completeEditActivity.images)) {
                    completeEditActivity.finish();
                    return;
                }
                return;
            default:
                try {
                    // The result of delete is ignored, so the list entry is removed even when the
                    // file could not be deleted.
                    new File((String) target).delete();
                    BaseQuickAdapter adapter2 = ((SignatureActivityBase) payload).signatureAdapter;
                    if (adapter2 != null) {
                        // Removal is by the position captured when the dialog was built, so the
                        // list must not have shifted since; an out-of-range index throws and is
                        // caught below.
                        adapter2.data.remove(position);
                        RecyclerView.Adapter adapter3 = ((SignatureActivityBase) payload).signatureAdapter;
                        if (adapter3 != null) {
                            adapter3.notifyItemRemoved(position);
                        } else {
                            com.bumptech.glide.c_2.e0("signatureAdapter");
                            throw null;
                        }
                    } else {
                        com.bumptech.glide.c_2.e0("signatureAdapter");
                        throw null;
                    }
                } catch (Exception e) {
                    // Any exception is logged and swallowed, and steps that already ran, such as
                    // the file deletion, stay done.
                    com.facebook.share.internal.d_2.l(this, "onConfirmClick: ", e);
                }
                return;
        }
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                // Only page deletion records a cancellation; signature deletion ignores dismissal.
                Analytics.logEventWithParam(AppContextHolder.getAppContext(), "edit_more_delete", "confirm", String.valueOf(false));
                return;
            default:
                return;
        }
    }
}
