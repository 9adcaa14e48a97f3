/*
 * Packs one of several UI or background actions into a single Runnable. run() switches on mode and
 * casts the four untyped fields to the types that action expects, so a constructor must pair the
 * mode with arguments in matching slots or the casts throw ClassCastException. The fixed-mode
 * constructors set modes 1, 2 and 3 and place their arguments to match. The ScannerInfo
 * constructor lays out its slots as modes 4 and 5 read them, and the general constructor serves
 * the rest, including the default transport-scheduling path taken by any mode outside 0 to 7.
 * Several actions finish by posting further work to a handler or the main thread.
 */
package app.drive2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.convert.callbacks.ConvertTaskRunnable;
import app.databinding.ActivityConvertResultBinding;
import app.databinding.ActivityEncryptResultBinding;
import app.drive.ScannerTask;
import app.edit2.TaskRunnable;
import app.pdf.DocumentState;
import app.room.SharedInstances;
import app.scanner.state.ScannerInfoSupplier;
import app.signature.SignatureActionListener;
import app.signature.SignatureImageView;
import preview.PdfSaveListener;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.ui.home.FirstScannerCallback;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.renrafen.selvator.ui.restore.CloudViewModel;
import com.renrafen.selvator.ui.restore.ScannerInfoState;
import com.renrafen.selvator.view.mark.SignatureContainer;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfium.util.Size;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import kotlin.jvm.functions.Function1;
import app.core.DocumentExportHelper;
import app.ui.callback.ToastRunnable;
import gdrive.BackupController;
import pdfcore.LogTag;
import app.print.PrintHelper;
import app.scan.callback.SaveResult;

import java.io.File;
import java.io.InputStream;

/**
 * Runnable whose action is chosen by {@code mode}; the other fields hold that action's arguments.
 */
public final class UiTask implements Runnable {
    /**
     * Each of the four slots carries a different type per mode; the casts in each case show what a
     * slot holds.
     */
    public final Object owner;
    public final int mode;
    public final Object subject;
    public final Object extra;
    public final Object value;

    /**
     * Argument order here is owner, value, subject, extra, mode. The default case reads these
     * slots as scheduler, transport context, callback and event.
     */
    public UiTask(final Object owner, final Object value, final Object subject, final Object extra, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.subject = subject;
        this.extra = extra;
    }

    /**
     * The slot layout matches cases 4 and 5, with the activity in owner and the binding in extra.
     * The mode argument chooses which of those two runs.
     */
    public UiTask(final ScannerInfo info, final String name, final BaseActivity activity, final ViewBinding binding, final int mode) {
        this.mode = mode;
        this.subject = info;
        this.value = name;
        this.owner = activity;
        this.extra = binding;
    }

    /**
     * Fixed to mode 2; the uri goes into extra, which case 2 reads as the source to copy from.
     */
    public UiTask(final PreviewPdfActivity activity, final Uri uri, final String name, final ScannerInfo info) {
        this.mode = 2;
        this.owner = activity;
        this.extra = uri;
        this.value = name;
        this.subject = info;
    }

    /**
     * Fixed to mode 3. The Uri sits in owner and the activity in extra, the reverse of the mode 2
     * constructor.
     */
    public UiTask(final Uri uri, final ConvertActivity activity, final ScannerInfo info, final String name) {
        this.mode = 3;
        this.owner = uri;
        this.extra = activity;
        this.subject = info;
        this.value = name;
    }

    /**
     * Fixed to mode 1; the fragment sits in value and the callback in extra.
     */
    public UiTask(final FragmentActivity activity, final ScannerInfo info, final HomeListFragment fragment, final FirstScannerCallback callback) {
        this.mode = 1;
        this.owner = activity;
        this.subject = info;
        this.value = fragment;
        this.extra = callback;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        switch (mode) {
            // Any mode not matched below reaches here, and the scheduler receives the slots
            // reordered as context, callback and event.
            default: {
                ((DefaultScheduler)this.owner).schedule((TransportContext)this.value,
                        (TransportScheduleCallback)this.subject, (EventInternal)this.extra);
                return;
            }
            case 7: {
                final SignatureContainer signatureContainer = (SignatureContainer)this.owner;
                final Bitmap bitmap = (Bitmap)this.value;
                final SignatureInfo signatureInfo = (SignatureInfo)this.subject;
                final Function1 function1Callback = (Function1)this.extra;
                final int defaultIndex = SignatureContainer.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureContainer, "this$0");
                com.bumptech.glide.c_2.n(signatureInfo, "$signatureInfo");
                com.bumptech.glide.c_2.n(function1Callback, "$onRemove");
                final Context context = signatureContainer.getContext();
                com.bumptech.glide.c_2.m(context, "context");
                final SignatureImageView signatureImageView = new SignatureImageView(context);
                signatureImageView.setListener(new SignatureActionListener(0, function1Callback));
                // Other rects are hidden first, and only the new view is added with its rect visible.
                signatureContainer.hideAllRects();
                // -2 is WRAP_CONTENT for both sides and -1 is RelativeLayout.TRUE, so the new
                // signature is centred at its own size.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                signatureImageView.rectVisible = true;
                signatureImageView.setBitmap(bitmap);
                signatureImageView.setSignatureInfo(signatureInfo);
                signatureContainer.addView(signatureImageView, layoutParams);
                return;
            }
            case 6: {
                final CloudViewModel cloudViewModel = (CloudViewModel)this.owner;
                final Long n = (Long)this.value;
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final Throwable t = (Throwable)this.extra;
                com.bumptech.glide.c_2.n(cloudViewModel, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$it");
                com.bumptech.glide.c_2.n(t, "$e");
                // LiveData.setValue must be called on the main thread, so this mode has to run
                // there. The Long slot is not checked and may carry null into the state.
                cloudViewModel.resultLiveData.setValue(new ScannerInfoState(n, scannerInfo, t));
                return;
            }
            case 5: {
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final String name = (String)this.value;
                final EncryptResultActivity encryptResultActivity = (EncryptResultActivity)this.owner;
                final ActivityEncryptResultBinding binding = (ActivityEncryptResultBinding)this.extra;
                com.bumptech.glide.c_2.n(scannerInfo, "$anchor");
                com.bumptech.glide.c_2.n(name, "$name");
                com.bumptech.glide.c_2.n(encryptResultActivity, "this$0");
                com.bumptech.glide.c_2.n(binding, "$this_apply");
                // Renames the entry, clears its share path and stamps the current time as its
                // creation time, then saves it before posting the UI step and the EventBus event.
                scannerInfo.name = name;
                scannerInfo.sharePath = null;
                scannerInfo.createTime = System.currentTimeMillis();
                SharedInstances.instance.update(scannerInfo);
                encryptResultActivity.handler.post(new TaskRunnable(14, binding, name));
                org.greenrobot.eventbus.EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo));
                return;
            }
            case 4: {
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final String name = (String)this.value;
                final ConvertResultActivity convertResultActivity = (ConvertResultActivity)this.owner;
                final ActivityConvertResultBinding binding = (ActivityConvertResultBinding)this.extra;
                com.bumptech.glide.c_2.n(scannerInfo, "$anchor");
                com.bumptech.glide.c_2.n(name, "$name");
                com.bumptech.glide.c_2.n(convertResultActivity, "this$0");
                com.bumptech.glide.c_2.n(binding, "$this_apply");
                scannerInfo.name = name;
                scannerInfo.sharePath = null;
                scannerInfo.createTime = System.currentTimeMillis();
                SharedInstances.instance.update(scannerInfo);
                // Besides the activity and binding types, TaskRunnable code 11 here, against 14 in
                // case 5, is the only difference between these two cases.
                convertResultActivity.handler.post(new TaskRunnable(11, binding, name));
                org.greenrobot.eventbus.EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo));
                return;
            }
            case 3: {
                final Uri uri = (Uri)this.owner;
                final ConvertActivity convertActivity = (ConvertActivity)this.extra;
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final String s = (String)this.value;
                com.bumptech.glide.c_2.n(uri, "$uri");
                com.bumptech.glide.c_2.n(convertActivity, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$it");
                com.bumptech.glide.c_2.n(s, "$name");
                final Context activityContext = convertActivity.getActivityContext();
                final String pwd = scannerInfo.pwd;
                Bitmap bitmap2 = null;
                PdfiumCore pdfiumCore = null;
                ParcelFileDescriptor openFileDescriptor = null;
                DocumentState document = null;
                try {
                    // The document is opened from a read-only descriptor with the entry's stored
                    // password.
                    pdfiumCore = new PdfiumCore(activityContext);
                    openFileDescriptor = activityContext.getContentResolver().openFileDescriptor(uri, "r");
                    document = pdfiumCore.newDocument(openFileDescriptor, pwd);
                    final PdfiumCore pdfiumCore2 = new PdfiumCore(activityContext);
                    pdfiumCore2.openPage(document, 0);
                    final Size size = pdfiumCore2.getPageSize(document, 0);
                    // Renders page 0 at its native page size. For example, a 612 by 792 page gives
                    // a 612 by 792 ARGB_8888 bitmap at 4 bytes per pixel, which is 1,938,816
                    // bytes.
                    final Bitmap rendered = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                    // Draws from origin 0,0 across the whole bitmap, without annotations.
                    pdfiumCore2.renderPageBitmap(document, rendered, 0, 0, 0, size.getWidth(), size.getHeight(), false);
                    bitmap2 = rendered;
                }
                catch (Throwable ignored) {
                    // Without a rendered first page the preview bitmap stays null.
                }
                finally {
                    // Each close has its own try, so a failure while closing the document still
                    // lets the descriptor be closed.
                    try {
                        if (document != null) {
                            pdfiumCore.closeDocument(document);
                        }
                    }
                    catch (Throwable ignored) {
                    }
                    try {
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                    }
                    catch (Throwable ignored) {
                    }
                }
                // Posted even when rendering failed, in which case the handler receives a null
                // bitmap.
                convertActivity.handler.post(new ConvertTaskRunnable(bitmap2, convertActivity, uri, s, scannerInfo, 2));
                return;
            }
            case 2: {
                final PreviewPdfActivity previewPdfActivity = (PreviewPdfActivity)this.owner;
                final Uri uri = (Uri)this.extra;
                final String name = (String)this.value;
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final LogTag logTag = PreviewPdfActivity.currentPdfFile;
                com.bumptech.glide.c_2.n(previewPdfActivity, "this$0");
                com.bumptech.glide.c_2.n(scannerInfo, "$scannerInfo");
                // The target path is a directory value, then File.separator, then a name value,
                // then the .pdf extension.
                final String string = com.bumptech.glide.c_2.H() + File.separator + com.bumptech.glide.e.T() + ".pdf";
                final Context context = previewPdfActivity.getActivityContext();
                final PdfSaveListener pdfSaveListener = new PdfSaveListener(previewPdfActivity, name, string, scannerInfo);
                final InputStream openInputStream;
                try {
                    // A failure to open the source stream is reported through the save listener,
                    // and nothing is written.
                    openInputStream = context.getContentResolver().openInputStream(uri);
                    if (string == null) {
                        return;
                    }
                }
                catch (Exception ex) {
                    pdfSaveListener.onError(ex);
                    return;
                }
                // The target file, the opened stream and the listener are handed over together;
                // this method does not close the stream.
                com.bumptech.glide.c_2.k0(new File(string), openInputStream, pdfSaveListener);
                return;
            }
            case 1: {
                final FragmentActivity activity = (FragmentActivity)this.owner;
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final HomeListFragment fragment = (HomeListFragment)this.value;
                final FirstScannerCallback callback = (FirstScannerCallback)this.extra;
                com.bumptech.glide.c_2.n(activity, "$it");
                com.bumptech.glide.c_2.n(scannerInfo, "$anchor");
                com.bumptech.glide.c_2.n(fragment, "this$0");
                com.bumptech.glide.c_2.n(callback, "this$1");
                // The export result reaches the reload callback before the path check, so that
                // callback is informed on failure too.
                final SaveResult result = DocumentExportHelper.exportExternalPdf(activity, scannerInfo, fragment.getUpdateCallback());
                fragment.getReloadCallback().onSaved(result);
                final String filePath = result.savePath;
                if (filePath != null) {
                    scannerInfo.filePath = filePath;
                    final String name = scannerInfo.name;
                    // A missing name falls back to the current time in milliseconds as the print
                    // title, and the stored password is passed along for the document.
                    PrintHelper.print(activity, name == null ? String.valueOf(System.currentTimeMillis()) : name, filePath, scannerInfo.pwd);
                }
                else {
                    // With no saved path, the failure is logged and a toast task is posted to the
                    // fragment's main handler instead of printing.
                    com.facebook.share.internal.d_2.l(callback, "print: ", new NullPointerException("filepath == null"));
                    fragment.mainHandler.post(new ToastRunnable(6));
                }
                return;
            }
            case 0: {
                final CloudSyncManager cloudSyncManager = (CloudSyncManager)this.owner;
                final String taskId = (String)this.value;
                final ScannerInfo scannerInfo = (ScannerInfo)this.subject;
                final ScannerTask scannerTask = (ScannerTask)this.extra;
                com.bumptech.glide.c_2.n(cloudSyncManager, "this$0");
                com.bumptech.glide.c_2.n(taskId, "$taskId");
                com.bumptech.glide.c_2.n(scannerTask, "$listenerWrapper");
                // The document leaves the backup set before the status is saved, and the
                // main-thread work is posted only after the update.
                BackupController.getInstance((Context)cloudSyncManager.context).remove(taskId);
                // Status 5 is one of the two values ScannerInfoLoader's query selects, so its next
                // mode 0 run returns this entry.
                scannerInfo.fileSyncStatus = 5;
                SharedInstances.instance.update(scannerInfo);
                ThreadDispatcher.postMain(new androidx.room.e(scannerTask, 3, cloudSyncManager, scannerInfo));
                return;
            }
        }
    }
}
