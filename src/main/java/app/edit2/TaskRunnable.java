/*
 * Runs one of many small jobs chosen by taskId, casting the stored target and argument to the
 * types that job expects, so a wrong pairing fails only when run() executes. Some jobs hand work
 * on: case 4 loads a folder's children and posts case 5 through the view model's mainHandler to
 * publish them, and case 17 calls doInBackground and posts case 18 to pass the result to
 * onPostExecute. Every Throwable raised inside run() leaves it through sneakyThrow as the same
 * object, checked ones included.
 */
package app.edit2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.renrafen.selvator.ui.home.HomeListFragment;
import com.renrafen.selvator.ui.home.HomeListTask;
import com.renrafen.selvator.ui.home.ScannerActionCallback;
import com.renrafen.selvator.ui.home.ScannerListViewModel;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.renrafen.selvator.ui.restore.CloudViewModel;
import com.renrafen.selvator.ui.restore.ScannerListState;
import com.android.billingclient.api.i0_2;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfium.util.Size;
import com.github.barteksc.pdfviewer.LivePDF$State;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import app.databinding.ActivityConvertResultBinding;
import app.databinding.ActivityEncryptResultBinding;
import app.databinding.FolderBrowserBinding;
import app.databinding.MarkSignatureBinding;

import app.permission.LoadingHelper;

import app.scanner.state.ListHolder;
import app.scanner.state.ScannerInfoSource;
import app.scanner.state.ScannerInfoSupplier;

import preview.DocumentLoadListener;
import preview.SignatureOverlayDrawer;

import app.lazy.SynchronizedLazy;


import app.AppContextHolder;

import app.room.SharedInstances;

import org.greenrobot.eventbus.EventBus;

import app.core.BackgroundTask;
import app.core.BitmapUtilKt;
import app.core.DocumentExportHelper;

import app.pdf.DocumentState;

import app.pdf.encrypt.PdfPreviewTask;

import app.preview.PreviewActionTask;




import bitmap.BitmapSampler;

import imagecache.BitmapPool;

import app.scan.callback.ScanListener;

import app.adapter2.SignatureAdapter;

import app.recycler.CenteredRecyclerView;

import app.ui.callback.ToastRunnable;

import scan.editor.ScannerHelper;


import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch of run(); 0 to 24 each have their own case, and every other value,
     * negatives included, reaches the default.
     */
    public final int taskId;

    /**
     * Cast in run() to the type the chosen case needs; usually the object acted on, but in cases
     * 6, 9, 10, 13 and 15 it carries the data and argument holds that object instead.
     */
    public final Object target;

    /**
     * Second input of the chosen case; case 21 ignores it, and case 18 passes it on unchecked, so
     * it may be null there.
     */
    public final Object argument;

    /**
     * Nothing is checked here; a taskId that does not match the types of target and argument only
     * surfaces as a ClassCastException when run() executes.
     */
    public TaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;

    }

    /**
     * target is the PDFView a rendered part arrived for. The first result that arrives while the
     * view is LOADED moves it to SHOWN; later results skip that step. The PDF viewer stand-in keeps
     * its rendered pages itself, so only the state and a redraw are left to do here.
     */
    private final void applyRenderResult() {
        PDFView pdfView = (PDFView) target;
        if (pdfView.state == LivePDF$State.LOADED) {
            pdfView.state = LivePDF$State.SHOWN;
        }
        pdfView.invalidate();
    }

    @Override
    public final void run() {
        // run() cannot declare checked exceptions, so this try lets cases such as 12 and 15, which
        // open files and streams, throw them anyway through sneakyThrow.
        try {
            Object target2 = this.target;
            switch (this.taskId) {
                // The loading helper is dismissed only when one exists, then a short "failed"
                // toast is shown; Toast.makeText throws on a thread without a Looper, so this case
                // has to run on such a thread.
                case 0:
                    CompleteEditActivity completeEditActivity = (CompleteEditActivity) this.target;
                    final i0_2 callback = (i0_2) argument;

                    c_2.n(completeEditActivity, "this$0");
                    c_2.n(callback, "this$1");
                    LoadingHelper loadingHelper = completeEditActivity.contentObserver;
                    if (loadingHelper != null) {
                        loadingHelper.dismiss();
                    }
                    d_2.l(callback, "onFail: ", null);
                    Toast.makeText(completeEditActivity.getActivityContext(), R.string.failed, Toast.LENGTH_SHORT).show();
                    return;
                // Sets the helper's store, then makes sure the guide sample exists as
                // selvator_simple2.png in the image directory. An IOException is printed and
                // swallowed, so a failed copy leaves the store set and the file missing until the
                // next run.
                case 1:
                    final guide.GuideHelper guideHelper = (guide.GuideHelper) this.target;
                    final Context context = (Context) argument;

                    final SynchronizedLazy synchronizedLazy = guide.GuideHelper.lazyInstance;
                    c_2.n(guideHelper, "this$0");
                    c_2.n(context, "$context");
                    try {
                        guideHelper.store = SharedInstances.instance.getStore();
                        File imageDir = AppContextHolder.getImageDir();
                        File file = new File(imageDir, "selvator_simple2.png");
                        String path = file.getAbsolutePath();
                        boolean blank = path == null || StringsKt.isBlank(path);
                        boolean sampleExists = false;
                        if (!blank) {
                            File sampleFile = new File(path);
                            sampleExists = sampleFile.exists() && sampleFile.isFile();
                        }
                        // Checking first keeps repeated runs from decoding and rewriting the image
                        // once it exists; a directory with that name counts as missing.
                        if (!sampleExists) {
                            InputStream open = context.getAssets().open("new_guide_sample2.jpg");
                            c_2.m(open, "context.assets.open(\"new_guide_sample2.jpg\")");
                            Bitmap sampleBitmap = BitmapFactory.decodeStream(open);
                            c_2.m(sampleBitmap, "decodeStream");
                            BitmapUtilKt.saveBitmap(sampleBitmap, null, "selvator_simple2.png", true, 0, 50);
                            open.close();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    return;
                // Reloads the folder shown in the folder bar and always posts HomeListTask 4. When
                // the fragment was at the root before the reload, nothing more is posted;
                // otherwise task 5 (select mode 2) or task 6 (any other mode) follows, but only if
                // the reload left it at the root.
                case 2:
                    final HomeListFragment homeFragment = (HomeListFragment) this.target;
                    final FolderBrowserBinding folderBinding = (FolderBrowserBinding) argument;

                    final int homeConstant = HomeListFragment.DEFAULT_TAB;
                    c_2.n(homeFragment, "this$0");
                    c_2.n(folderBinding, "$this_apply");
                    // Read before reloadFolder. The checks further down read isRootFolder again
                    // after the reload, and the two values can differ.
                    final boolean wasAtRoot = homeFragment.isRootFolder;
                    homeFragment.reloadFolder(folderBinding.folderPath.getCurrentScannerInfo());

                    homeFragment.mainHandler.post(new HomeListTask(4, homeFragment));
                    if (wasAtRoot) {
                        final RuntimeException runtimeException = new RuntimeException("is home");
                        d_2.h(folderBinding, "pop: ");
                    } else if (homeFragment.mAdapter.selectMode == 2) {
                        if (homeFragment.isRootFolder) {
                            homeFragment.mainHandler.post(new HomeListTask(5, homeFragment));
                        }
                    } else {
                        if (homeFragment.isRootFolder) {
                            homeFragment.mainHandler.post(new HomeListTask(6, homeFragment));
                        }
                    }
                    return;
                // Starts sign-in through DriveAuthActivity under the key "detail_backup", giving a
                // ScannerActionCallback of kind 1 the fragment and the restore event's item list.
                case 3:
                    final HomeListFragment restoreFragment = (HomeListFragment) this.target;
                    final ListHolder restoreEvent = (ListHolder) argument;

                    final int restoreConstant = HomeListFragment.DEFAULT_TAB;
                    c_2.n(restoreFragment, "this$0");
                    c_2.n(restoreEvent, "$restoreEvent");
                    Context context2 = restoreFragment.requireContext();
                    final List items = restoreEvent.items;
                    DriveAuthActivity.startSignIn(context2, "detail_backup", new ScannerActionCallback(1, restoreFragment, items));

                    return;
                // The children are not published here; the list is posted as case 5 through
                // mainHandler, whose LiveData.setValue is only allowed on the main thread.
                // loadChildren must not return null, because its size is read right away.
                case 4:

                    final ScannerListViewModel listViewModel = (ScannerListViewModel) this.target;
                    final Long folderId = (Long) argument;

                    final LinkedHashMap childrenMap = ScannerListViewModel.childrenByParent;
                    c_2.n(listViewModel, "this$0");
                    final List children = listViewModel.loadChildren(folderId);
                    final String localFiles = "loadLocalFiles: " + children.size();
                    d_2.j(listViewModel, localFiles, 4);

                    listViewModel.mainHandler.post(new TaskRunnable(5, listViewModel, children));
                    return;
                // setValue replaces the whole list held by the LiveData, and its active observers
                // receive the new list.
                case 5:

                    final ScannerListViewModel resultViewModel = (ScannerListViewModel) this.target;
                    final List scannerInfos = (List) argument;

                    final LinkedHashMap childrenMap2 = ScannerListViewModel.childrenByParent;
                    c_2.n(resultViewModel, "this$0");
                    c_2.n(scannerInfos, "$scannerInfos");
                    ((MutableLiveData) resultViewModel.lazyHelper.getValue()).setValue(scannerInfos);
                    return;
                // Here target is the record and argument the activity. A stored sharePath goes to
                // c_2.w and is cleared, so case 15 builds a fresh PDF on the next share instead of
                // reusing the old one; then createTime is set to now, the record is updated, a
                // ScannerInfoSource event is posted and the activity finishes, in that order.
                case 6:
                    final ScannerInfo scannerInfo = (ScannerInfo) this.target;
                    final MarkBaseEditActivity markActivity = (MarkBaseEditActivity) argument;

                    final int markConstant = MarkBaseEditActivity.defaultValue;
                    c_2.n(markActivity, "this$0");
                    String pdfPath = scannerInfo.sharePath;
                    if (pdfPath != null) {
                        c_2.w(pdfPath);
                        scannerInfo.sharePath = null;
                    }
                    scannerInfo.createTime = System.currentTimeMillis();
                    SharedInstances.instance.updateInfo(scannerInfo);
                    EventBus.getDefault().post(new ScannerInfoSource(scannerInfo));
                    markActivity.finish();
                    return;
                // Scrolls the signature list back to the first row, refreshes its item decorations
                // and tells the pin adapter that the row at position changed, passing the path as
                // payload for a partial rebind.
                case 7:
                    final SignatureActivityBase signatureActivity = (SignatureActivityBase) this.target;
                    final String path2 = (String) argument;

                    final int signatureConstant = SignatureActivityBase.DEFAULT_INDEX;
                    c_2.n(signatureActivity, "this$0");
                    c_2.n(path2, "$path");
                    ((MarkSignatureBinding) signatureActivity.getBinding()).signatureList.smoothScrollToPosition(0);
                    ((MarkSignatureBinding) signatureActivity.getBinding()).signatureList.invalidateItemDecorations();
                    RecyclerView.Adapter adapter = signatureActivity.signaturePinAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(signatureActivity.position, path2);
                        return;
                    } else {
                        // With no adapter, c_2.e0 receives the field name, and throw null raises a
                        // NullPointerException should that call return.
                        c_2.e0("signaturePinAdapter");
                        throw null;
                    }
                // Appends the list to the adapter's data and announces only the new range.
                // Example: 3 rows plus 2 new gives 5, so the insert starts at 5 - 2 = 3 and covers
                // 2 rows.
                case 8:
                    final SignatureActivityBase signatureActivity2 = (SignatureActivityBase) this.target;
                    final List list2 = (List) argument;
                    final int signatureConstant2 = SignatureActivityBase.DEFAULT_INDEX;
                    c_2.n(signatureActivity2, "this$0");
                    c_2.n(list2, "$it");
                    SignatureAdapter signatureAdapter = signatureActivity2.signatureAdapter;
                    if (signatureAdapter != null) {
                        List list = list2;
                        signatureAdapter.getData().addAll(list);
                        signatureAdapter.notifyItemRangeInserted(signatureAdapter.getData().size() - list.size() + 0, list.size());
                        // Equal sizes mean the data was empty before, so everything is rebound as
                        // well; an empty list on empty data also lands here after a zero-length
                        // insert.
                        if (signatureAdapter.getData().size() == list.size()) {
                            signatureAdapter.notifyDataSetChanged();
                        }
                    } else {
                        c_2.e0("signatureAdapter");
                        throw null;
                    }

                    return;
                // Here target is the image path and argument the drawer. Decoding runs before the
                // lock, so the lock covers only the lookup and insert; if another thread cached
                // the same path meanwhile, its entry is kept and this decode is dropped. A null
                // bitmap or a missing cache stores nothing.
                case 9:
                    final String path = (String) target2;
                    final SignatureOverlayDrawer overlayDrawer = (SignatureOverlayDrawer) argument;

                    c_2.n(path, "$path");
                    c_2.n(overlayDrawer, "this$0");
                    Bitmap signatureSource = BitmapSampler.INSTANCE.decode(path);
                    BitmapPool bitmapPool = overlayDrawer.bitmapPool;
                    synchronized (bitmapPool) {
                        if (bitmapPool.get(path) == null) {
                            LruCache cache = (LruCache) bitmapPool.cache;
                            if (cache != null && signatureSource != null) {
                                cache.put(path, signatureSource);
                            }
                        }
                    }
                    // The redraw happens only while the reference still yields the PDFView; once
                    // it returns null, nothing is redrawn.
                    Reference reference = overlayDrawer.viewRef;
                    if (reference != null) {
                        PDFView viewTarget = (PDFView) reference.get();
                        if (viewTarget != null) {
                            View view = viewTarget;
                            // Redraw directly on the main thread, otherwise hand it over to the view
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                view.invalidate();
                            } else {
                                view.postInvalidate();
                            }
                        }
                    }

                    return;
                // Here target is the record and argument the activity: the ScannerInfoSupplier
                // event goes out first, then the result screen opens for that record and the
                // convert screen finishes.
                case 10:
                    final ScannerInfo scannerInfo2 = (ScannerInfo) target2;
                    final ConvertActivity convertActivity = (ConvertActivity) argument;

                    final ScannerHelper companion = ConvertActivity.Companion;
                    c_2.n(scannerInfo2, "$scannerInfo");
                    c_2.n(convertActivity, "this$0");
                    EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo2));
                    ConvertResultActivity.Companion.navigateByMode(convertActivity.getActivityContext(), scannerInfo2);
                    convertActivity.finish();
                    return;
                // Shows the given name in the convert result screen's name text.
                case 11:
                    ActivityConvertResultBinding convertBinding = (ActivityConvertResultBinding) target2;
                    String name = (String) argument;

                    c_2.n(convertBinding, "$this_apply");
                    c_2.n(name, "$name");
                    convertBinding.nameText.setText(name);
                    return;
                // Encrypts the PDF at uri: it is opened with the activity's current password (none
                // when null) and written as a new file protected by pwd. Nothing happens when uri
                // is null; on success the record is repointed at the new file and saved before the
                // result screen opens.
                case 12:
                    final EncryptActivity encryptActivity = (EncryptActivity) target2;
                    String pwd = (String) argument;
                    final ScannerHelper companion2 = EncryptActivity.Companion;
                    c_2.n(encryptActivity, "this$0");
                    c_2.n(pwd, "$pwd");
                    Uri uri = encryptActivity.uri;
                    if (uri != null) {
                        final String password = encryptActivity.password;
                        CamApplication application = CamApplication.instance;
                        Context appContext = AppContextHolder.getContext();
                        // The output name joins the result of e.T(), "_", the localized encrypted
                        // label and ".pdf".
                        String outputName = com.bumptech.glide.e.T() + "_" + BitmapUtilKt.getStringRes(R.string.encrypted) + ".pdf";
                        c_2.n(outputName, "name");
                        File cacheDir = appContext.getExternalCacheDir();
                        if (cacheDir == null) {
                            cacheDir = appContext.getCacheDir();
                        }
                        // The file goes into the external cache dir, else the internal cache dir,
                        // else the files dir; the path is null only when all three are null, and
                        // then no file is written.
                        String outputPath = (cacheDir == null ? appContext.getFilesDir() : cacheDir) == null ? null : new File(cacheDir == null ? appContext.getFilesDir() : cacheDir, outputName).getAbsolutePath();
                        if (outputPath != null) {
                            boolean debugmode = PdfReader.debugmode;
                            InputStream inputStream = AppContextHolder.getContext().getContentResolver().openInputStream(uri);
                            byte[] passwordBytes = password != null ? password.getBytes(kotlin.text.Charsets.UTF_8) : null;
                            PdfReader reader = new PdfReader(inputStream, passwordBytes);
                            FileOutputStream outputStream = new FileOutputStream(outputPath);
                            PdfStamper stamper = new PdfStamper(reader, outputStream);
                            byte[] pwdBytes = pwd.getBytes(kotlin.text.Charsets.UTF_8);
                            c_2.m(pwdBytes, "getBytes(...)");
                            byte[] ownerBytes = "AnyScanner".getBytes(kotlin.text.Charsets.UTF_8);
                            c_2.m(ownerBytes, "getBytes(...)");
                            // pwd becomes the password needed to open the new file and the fixed
                            // second array its owner password; stamper.close() is what writes the
                            // encrypted copy to outputPath.
                            stamper.setEncryption(pwdBytes, ownerBytes, 2052, 10);
                            stamper.close();

                        }
                        // A null path posts ToastRunnable 16 through the activity's handler and
                        // leaves the record untouched.
                        if (outputPath == null) {
                            encryptActivity.handler.post(new ToastRunnable(16));
                        } else {
                            // With no scannerInfo the encrypted file is still written, but nothing
                            // is saved, posted or navigated.
                            ScannerInfo scannerInfo3 = encryptActivity.scannerInfo;
                            if (scannerInfo3 != null) {
                                String pdfPath2 = scannerInfo3.filePath;
                                if (pdfPath2 != null) {
                                    final File oldFile = new File(pdfPath2);
                                    // Only a regular file at the old filePath is removed; the new
                                    // filePath is stored as a file URI string, not a plain path.
                                    if (oldFile.exists() && oldFile.isFile()) {
                                        oldFile.delete();
                                    }
                                }
                                scannerInfo3.filePath = Uri.fromFile(new File(outputPath)).toString();
                                String name2 = scannerInfo3.name;
                                // Example: "Report.pdf" becomes "Report_" + the encrypted label +
                                // ".pdf". Every ".pdf" in the name is removed, case-sensitively,
                                // so "a.pdf.pdf" gives "a_" + label + ".pdf". A null or empty name
                                // falls back to the part of outputPath after the last separator.
                                scannerInfo3.name = name2 != null && name2.length() != 0 ? StringsKt.replace(name2, ".pdf", "", false) + "_" + BitmapUtilKt.getStringRes(R.string.encrypted) + ".pdf" : StringsKt.substringAfterLast(outputPath, File.separator, outputPath);

                                // Clearing sharePath makes case 15 export a fresh PDF the next
                                // time this record is shared, while pwd and encrypted record the
                                // new protection.
                                scannerInfo3.sharePath = null;
                                scannerInfo3.pwd = pwd;
                                scannerInfo3.encrypted = true;

                                // The record is saved before the ScannerInfoSupplier event is
                                // posted and the result screen opens; the encrypt screen finishes
                                // last.
                                SharedInstances.instance.saveInfo(scannerInfo3);
                                EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo3));
                                EncryptResultActivity.Companion.navigateByMode(encryptActivity, scannerInfo3);
                                encryptActivity.finish();
                            }
                        }
                    }
                    return;
                // Renders page 0 of the PDF at uri into a bitmap, opening it with the activity's
                // password. Any Throwable along the way is swallowed, leaving the bitmap null, and
                // that null is still posted through PdfPreviewTask 1.
                case 13:
                    Uri pdfUri = (Uri) target2;
                    final EncryptActivity previewSourceActivity = (EncryptActivity) argument;

                    c_2.n(pdfUri, "$uri");
                    c_2.n(previewSourceActivity, "this$0");
                    Context context4 = previewSourceActivity.getActivityContext();
                    String password2 = previewSourceActivity.password;
                    Bitmap previewBitmap = null;
                    PdfiumCore core = null;
                    DocumentState documentState = null;
                    try {
                        core = new PdfiumCore(context4);
                        documentState = core.newDocument(context4.getContentResolver().openFileDescriptor(pdfUri, "r"), password2);
                        PdfiumCore core2 = new PdfiumCore(context4);
                        core2.openPage(documentState, 0);
                        Size size = core2.getPageSize(documentState, 0);
                        // The bitmap takes the page size as returned, at 4 bytes per pixel: a 612
                        // x 792 size gives 484,704 pixels, about 1.9 MB.
                        Bitmap pageBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                        core2.renderPageBitmap(documentState, pageBitmap, 0, 0, 0, size.getWidth(), size.getHeight(), false);
                        previewBitmap = pageBitmap;
                    } catch (Throwable ignored) {
                    } finally {
                        // Closed through the core that opened it, and only when opening succeeded.
                        if (core != null && documentState != null) {
                            core.closeDocument(documentState);
                        }
                    }
                    previewSourceActivity.handler.post(new PdfPreviewTask(previewBitmap, previewSourceActivity, 1));
                    return;
                // Shows the given name in the encrypt result screen's name view.
                case 14:
                    ActivityEncryptResultBinding encryptBinding = (ActivityEncryptResultBinding) target2;
                    String name3 = (String) argument;

                    c_2.n(encryptBinding, "$this_apply");
                    c_2.n(name3, "$name");
                    encryptBinding.tvName.setText(name3);
                    return;
                // Saves a record as a PDF. An existing file at sharePath is reused; otherwise the
                // record is exported with imageToPdf using the activity's printAction, and the new
                // savePath is stored as sharePath so a later run can reuse it.
                case 15:
                    final ScannerInfo info = (ScannerInfo) target2;
                    final PreviewActivity previewActivity = (PreviewActivity) argument;

                    c_2.n(info, "$info");
                    c_2.n(previewActivity, "this$0");
                    String path3;
                    if (info.sharePath != null && new File(info.sharePath).exists()) {
                        path3 = info.sharePath;
                    } else {
                        path3 = DocumentExportHelper.imageToPdf(info, previewActivity.printAction).savePath;
                        info.setSharePath(path3);
                    }
                    // PreviewActionTask 14 is queued for the UI thread once the path step is done,
                    // before the save, whether or not a path came out.
                    previewActivity.runOnUiThread(new PreviewActionTask(previewActivity, 14));
                    if (path3 != null) {
                        String name4 = info.name;
                        // A record without a name is saved as the current time in milliseconds
                        // plus ".pdf".
                        if (name4 == null) {
                            name4 = System.currentTimeMillis() + ".pdf";
                        }
                        // From API 26 on, the path is kept in title and a document picker is
                        // launched for a PDF named name4; below that, a file of that name in the
                        // public Downloads directory and an input stream on path3 go to c_2.k0
                        // with a DocumentLoadListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            previewActivity.title = path3;
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/pdf");
                            intent.putExtra("android.intent.extra.TITLE", name4);
                            previewActivity.activityLauncher.launch(intent);
                        } else {
                            String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                            c_2.m(downloadsDir, "getExternalStoragePublic\u2026             ).toString()");
                            File file5 = new File(downloadsDir, name4);
                            c_2.k0(file5, new FileInputStream(path3), new DocumentLoadListener(previewActivity, file5, 1));
                        }
                    }
                    return;
                // Publishes a ScannerListState carrying an empty list and the error, replacing the
                // state observers held.
                case 16:
                    CloudViewModel cloudViewModel = (CloudViewModel) target2;
                    final Throwable error = (Throwable) argument;

                    c_2.n(cloudViewModel, "this$0");
                    c_2.n(error, "$e");
                    MutableLiveData liveData = (MutableLiveData) cloudViewModel.lazyValue.getValue();
                    ArrayList emptyList = new ArrayList();
                    liveData.setValue(new ScannerListState(null, null, emptyList, null, error));
                    return;
                // Runs doInBackground on the current thread and posts its result, null included,
                // back as case 18 through mainHandler.
                case 17:
                    final BackgroundTask backgroundTask = (BackgroundTask) target2;
                    final Object[] params = (Object[]) argument;
                    final ExecutorService executorService = BackgroundTask.EXECUTOR;
                    c_2.n(backgroundTask, "this$0");
                    c_2.n(params, "$params");
                    Arrays.copyOf(params, params.length);
                    final Object value = backgroundTask.doInBackground();
                    backgroundTask.mainHandler.post(new TaskRunnable(18, backgroundTask, value));
                    return;
                // Hands the value case 17 posted to onPostExecute unchanged.
                case 18:
                    final BackgroundTask finishedTask = (BackgroundTask) target2;
                    final ExecutorService executorService2 = BackgroundTask.EXECUTOR;
                    c_2.n(finishedTask, "this$0");
                    finishedTask.onPostExecute(argument);
                    return;
                // Reports a failed scan with code 1 and an exception whose message says imageUris
                // was empty.
                case 19:
                    final ScanListener onSaveCallback = (ScanListener) target2;
                    final ScannerInfo scannerInfo5 = (ScannerInfo) argument;

                    c_2.n(onSaveCallback, "$onSaveCallback");
                    onSaveCallback.onScanFailed(scannerInfo5, 1, new Exception("imageUris size 0"));
                    return;
                // Scrolls horizontally so snapView sits in the middle. Example: width 1080, child
                // 200, x 700 gives (1080 - 200) / 2 = 440 and a scroll of 700 - 440 = 260; the
                // halving is integer division and the float result is truncated toward zero.
                case 20:
                    CenteredRecyclerView recyclerView = (CenteredRecyclerView) target2;
                    final View snapView = (View) argument;

                    final int recyclerMode = CenteredRecyclerView.DEFAULT_MODE;
                    recyclerView.getClass();
                    recyclerView.smoothScrollBy((int) (snapView.getX() - (recyclerView.getWidth() - snapView.getWidth()) / 2), 0);
                    // Set as soon as the animated scroll starts, not when it ends.
                    recyclerView.initScrollDone = true;
                    return;
                case 21:
                    applyRenderResult();
                    return;
                // Cases 22 to 24 and the default each pass argument to a single call on target,
                // cast to the types that call takes.
                case 22:
                    ((JobInfoSchedulerService) target2).finishJob((JobParameters) argument);
                    return;
                case 23:
                    ((RemovalListener) target2).onRemoval((RemovalNotification) argument);
                    return;
                case 24:
                    ((DefaultFirebaseAppCheck) target2).updateStoredToken((AppCheckToken) argument);
                    return;
                default:
                    ((DefaultFirebaseAppCheck) target2).retrieveStoredToken((TaskCompletionSource) argument);
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; this throw only satisfies the compiler, and the original
            // throwable, with its type and stack trace, is what propagates.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime; T is inferred as
        // RuntimeException at the call, which is why run() needs no throws clause.
        throw (T) thrown;
    }
}
