/*
 * A Runnable that carries an integer selector and two untyped objects, and on run() casts the
 * objects to the types the selected branch expects and performs that single action. Ids 0 to 28
 * each have their own branch, and any other id falls to the default branch. The actions cover
 * several areas: forwarding library callbacks, notifying scan-sync listeners held in
 * NullHandlerHolder.EMPTY, swapping and rendering GL filters, and saving or deleting records
 * through SharedInstances.INSTANCE before posting EventBus events and closing screens. Branch 18
 * builds a second d_2 with id 28 and posts it to a view, so its bitmap result is delivered by
 * branch 28. Nothing is checked at construction, so a mismatch between the id and the objects only
 * shows up as a ClassCastException when run() executes.
 */
package androidx.browser.trusted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstaller;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.selvator.imageengine.MagiImageView;
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;

import app.adapter2.PageFillAdapter;
import app.AppContextHolder;
import app.base.BaseViewBindingFragment;
import bitmap.BitmapSampler;
import callbacks.DriveFileListener;
import app.camera.CameraFragment;
import app.camera.ScanListener;
import app.camera.ScanProcessor;
import camera.CameraController;
import org.greenrobot.eventbus.EventBus;
import bus.DetailPresenter;
import text.MessageFormatter;
import app.core.ThreadPoolUtil;
import app.databinding.FilterHost;
import app.databinding.OcrResultBinding;
import databinding.ActivityScannerResultNewBinding;
import app.room.SharedInstances;
import app.drive.ScannerTask;
import app.edit2.EditDelayedTask;
import scan.editor.BaseEditFragment;
import scan.editor.ScannerHelper;
import app.scanner.state.LongHolder;
import app.scanner.state.ScannerInfoProvider;
import app.scanner.state.ScannerInfoSupplier;
import filter.FilterFragment;
import filters.AdjustFilter;
import filters.CurveFilter;
import app.filter2.EffectFilter;
import filters.FairytaleFilter;
import filters.FreudFilter;
import filters.NostalgiaFilter;
import filters.PresetFilter;
import filters.RiseFilter;
import filters.SkinToneFilter;
import filters.SunriseFilter;
import filters.SweetsFilter;
import filters.ToneFilter;
import app.gl.GlFilter;
import glutil.TexCoords;
import image.SignatureLoader;
import com.davemorrissey.labs.subscaleview.ImageSource;
import app.render.ScaledSurfaceView;
import app.listeners.NullHandlerHolder;
import app.listeners.TypedHolder;
import callback.DetailView;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #a_3},
 * on the two objects it was created with.
 */
public final class d_2 implements Runnable {

    /**
     * Selects the branch run() takes and is fixed at construction. Values 0 to 28 have their own
     * cases, and anything else, including negatives, runs the default branch, which expects a
     * ScannerInfo and a CompleteEditActivity.
     */
    public final int a_3;

    /**
     * The first object, cast by run() to whatever type the chosen branch needs. It is the receiver
     * of the action in most branches, and in branches 14 and 15 it is the record being reported.
     */
    public final Object b;

    /**
     * The second object, usually the argument handed to the action. Branch 24 never reads it and
     * branch 6 reads only this one, so either may be left as anything there.
     */
    public final Object c;

    /**
     * Only stores the three values and does no validation; wrong types surface later as casting
     * failures inside run().
     */
    public d_2(int id, Object target, Object argument) {
        this.a_3 = id;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_3) {
            case 0:
                // Hands the connection pool and the URI to the pool's static a method.
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.b, (Uri) this.c);
                return;
            case 1:
                // ViewTransition keeps this step (setting and clearing its tags on the views)
                // private, so its own method is called.
                try {
                    java.lang.reflect.Method tagViews = ViewTransition.class.getDeclaredMethod("lambda$applyTransition$0", View[].class);
                    tagViews.setAccessible(true);
                    // The receiver is b, and c is passed as the single View[] argument.
                    tagViews.invoke(this.b, this.c);
                } catch (ReflectiveOperationException e) {
                    // A missing method, an access failure, or an exception thrown inside the
                    // invoked method all end up here, so run() throws an unchecked exception
                    // instead of a checked one.
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ((ResourcesCompat.FontCallback) this.b).onFontRetrieved((Typeface) this.c);
                return;
            // Hands the violation to the policy's own listener; nothing is thrown on this path,
            // unlike case 4.
            case 3:
                ((FragmentStrictMode.Policy) this.b).getListener$fragment_release().onViolation((Violation) this.c);
                return;
            case 4:
                // The violation is logged with its stack first and then thrown, so the thread that
                // runs this runnable ends with the violation and nothing after it runs.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.b, (Violation) this.c);
                throw (Violation) this.c;
            case 5:
                ((DispatchQueue) this.b).dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (Runnable) this.c);
                return;
            case 6:
                // Only c is read here; b is not used by this branch.
                ProfileInstaller.writeProfile((Context) this.c);
                return;
            case 7:
                ((MultiInstanceInvalidationClient) this.b).getInvalidationTracker().notifyObserversByTableNames((String[]) this.c);
                return;
            case 8:
                // The finally block makes scheduleNext run even when the wrapped task throws, so
                // the executor still moves on to its next queued task.
                try {
                    ((Runnable) this.b).run();
                } finally {
                    ((TransactionExecutor) this.c).scheduleNext();
                }
                return;
            case 9:
                ((ExtensionEmbeddingBackend.SplitListenerWrapper) this.b).getCallback().accept((List) this.c);
                return;
            case 10:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.b).getCallback().accept((WindowLayoutInfo) this.c);
                return;
            case 11: {
                ScannerTask scannerTask = (ScannerTask) this.b;
                Task task = (Task) this.c;
                // The holder's first value is used as the lock and its second value as the set of
                // listeners.
                TypedHolder syncManager = NullHandlerHolder.EMPTY;
                // Listeners are notified while holding the manager's lock.
                ((ReentrantLock) syncManager.first).lock();
                try {
                    ScannerInfo scannerInfo = scannerTask.info;
                    // A task without a record notifies no listener, but the lock is still taken
                    // and released.
                    if (scannerInfo != null) {
                        for (DriveFileListener listener : (Set<DriveFileListener>) syncManager.second) {
                            listener.onComplete(scannerInfo, task);
                        }
                    }
                } finally {
                    ((ReentrantLock) syncManager.first).unlock();
                }
                return;
            }
            case 12: {
                ScannerTask scannerTask = (ScannerTask) this.b;
                Exception error = (Exception) this.c;
                // Reports the failure for the task's record, taking the record from the task
                // rather than from the caller.
                NullHandlerHolder.EMPTY.notifyError(scannerTask.info, error);
                return;
            }
            case 13: {
                ScannerTask scannerTask = (ScannerTask) this.b;
                File driveFile = (File) this.c;
                // Reports the finished file for the record held by the task.
                NullHandlerHolder.EMPTY.notifyComplete(scannerTask.info, driveFile);
                return;
            }
            case 14:
                // Same report as case 13, with the record passed in directly instead of being read
                // from a task.
                NullHandlerHolder.EMPTY.notifyComplete((ScannerInfo) this.b, (File) this.c);
                return;
            case 15:
                // Same error report as case 12, with the record passed in directly.
                NullHandlerHolder.EMPTY.notifyError((ScannerInfo) this.b, (Exception) this.c);
                return;
            case 16: {
                BaseViewBindingFragment bindingFragment = (BaseViewBindingFragment) this.b;
                View view = (View) this.c;
                int defaultFlag = BaseViewBindingFragment.DEFAULT_STATE;
                // The view is set up first and the data loaded afterwards, both on the thread
                // running this runnable.
                bindingFragment.initView(view);
                bindingFragment.initData();
                return;
            }
            case 17: {
                ScaledSurfaceView scaledSurfaceView = (ScaledSurfaceView) this.b;
                MagiFilterType magiFilterType = (MagiFilterType) this.c;
                GlFilter glFilter = scaledSurfaceView.filter;
                // The old filter is marked uninitialized, has its GL program deleted and is
                // destroyed before the field is cleared, so the view never keeps a reference to a
                // destroyed filter.
                if (glFilter != null) {
                    glFilter.initialized = false;
                    GLES20.glDeleteProgram(glFilter.program);
                    glFilter.onDestroy();
                }
                scaledSurfaceView.filter = null;
                // Create the GL filter that matches the selected type.
                GlFilter newFilter = null;
                // Several types share one class and differ only by an int, for example WHITECAT
                // gives CurveFilter(7) and BLACKCAT gives CurveFilter(1). A type without a case
                // leaves the view with no filter, and a null type makes the enum switch throw
                // NullPointerException.
                switch (magiFilterType) {
                    case FAIRYTALE:
                        newFilter = new FairytaleFilter();
                        break;
                    case SUNRISE:
                        newFilter = new SunriseFilter();
                        break;
                    case SUNSET:
                        newFilter = new ToneFilter(2);
                        break;
                    case WHITECAT:
                        newFilter = new CurveFilter(7);
                        break;
                    case BLACKCAT:
                        newFilter = new CurveFilter(1);
                        break;
                    case SKINWHITEN:
                        newFilter = new SkinToneFilter(1);
                        break;
                    case HEALTHY:
                        newFilter = new ToneFilter(1);
                        break;
                    case SWEETS:
                        newFilter = new SweetsFilter();
                        break;
                    case ROMANCE:
                        newFilter = new CurveFilter(6);
                        break;
                    case SAKURA:
                        newFilter = new SkinToneFilter(0);
                        break;
                    case WARM:
                        newFilter = new ToneFilter(3);
                        break;
                    case ANTIQUE:
                        newFilter = new CurveFilter(0);
                        break;
                    case NOSTALGIA:
                        newFilter = new NostalgiaFilter();
                        break;
                    case CALM:
                        newFilter = new ToneFilter(0);
                        break;
                    case LATTE:
                        newFilter = new CurveFilter(5);
                        break;
                    case TENDER:
                        newFilter = new SkinToneFilter(2);
                        break;
                    case COOL:
                        newFilter = new CurveFilter(2);
                        break;
                    case EMERALD:
                        newFilter = new CurveFilter(3);
                        break;
                    case EVERGREEN:
                        newFilter = new CurveFilter(4);
                        break;
                    case CRAYON:
                        newFilter = new EffectFilter(1);
                        break;
                    case SKETCH:
                        newFilter = new EffectFilter(2);
                        break;
                    case AMARO:
                        newFilter = new PresetFilter(0);
                        break;
                    case ARIZONA:
                        newFilter = new PresetFilter(1);
                        break;
                    case EARLYBIRD:
                        newFilter = new PresetFilter(3);
                        break;
                    case FREUD:
                        newFilter = new FreudFilter();
                        break;
                    case HEFE:
                        newFilter = new PresetFilter(4);
                        break;
                    case INKWELL:
                        newFilter = new PresetFilter(5);
                        break;
                    case KEVIN:
                        newFilter = new PresetFilter(6);
                        break;
                    case PIXAR:
                        newFilter = new PresetFilter(7);
                        break;
                    case RISE:
                        newFilter = new RiseFilter();
                        break;
                    case SIERRA:
                        newFilter = new PresetFilter(8);
                        break;
                    case SUTRO:
                        newFilter = new PresetFilter(9);
                        break;
                    case SENTOSA:
                        newFilter = new PresetFilter(10);
                        break;
                    case VALENCIA:
                        newFilter = new PresetFilter(11);
                        break;
                    case WALDEN:
                        newFilter = new PresetFilter(12);
                        break;
                    case CRUZ:
                        newFilter = new PresetFilter(2);
                        break;
                    case BEAUTY:
                        newFilter = new EffectFilter(0);
                        break;
                    case ADJUST:
                        newFilter = new AdjustFilter();
                        break;
                    default:
                        break;
                }
                scaledSurfaceView.filter = newFilter;
                if (newFilter != null) {
                    // An exception from init is caught and passed to d_2.k with a message; the new
                    // filter stays assigned and run() goes on to size it.
                    try {
                        newFilter.init();
                    } catch (Exception e) {
                        com.facebook.share.internal.d_2.k(scaledSurfaceView, "setFilter:" + e.getMessage());
                    }
                }
                GlFilter activeFilter = scaledSurfaceView.filter;
                // Sizing to the view's width and height happens only when a filter is present.
                if (activeFilter != null) {
                    activeFilter.setSize(scaledSurfaceView.viewWidth, scaledSurfaceView.viewHeight);
                    return;
                }
                return;
            }
            case 18: {
                MagiImageView magiImageView = (MagiImageView) this.b;
                androidx.camera.camera2.interop.e loadRequest = (androidx.camera.camera2.interop.e) this.c;
                int defaultFlag = MagiImageView.DEFAULT_FLAG;
                // Render the image off-screen through the current filter and read it back as a bitmap.
                int[] framebuffers = new int[1];
                int[] textures = new int[1];
                GLES20.glGenFramebuffers(1, framebuffers, 0);
                GLES20.glGenTextures(1, textures, 0);
                GLES20.glBindTexture(3553, textures[0]);
                GLES20.glTexImage2D(3553, 0, 6408, magiImageView.imageWidth, magiImageView.imageHeight, 0, 6408, 5121, null);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                GLES20.glTexParameterf(3553, 10243, 33071.0f);
                GLES20.glBindFramebuffer(36160, framebuffers[0]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
                // The viewport is set to the image size, not the view size, so the whole image is
                // rendered at full resolution.
                GLES20.glViewport(0, 0, magiImageView.imageWidth, magiImageView.imageHeight);
                // The bitmap is turned into the source texture by e.n0; that texture is deleted
                // once the pixels are read back.
                int sourceTexture = com.bumptech.glide.e.n0(magiImageView.bitmap, true);
                FloatBuffer vertexBuffer = com.bumptech.glide.e.D(TexCoords.FULL);
                FloatBuffer textureBuffer = com.bumptech.glide.e.D(TexCoords.rotate(180, true, false));
                GlFilter imageFilter = magiImageView.filter;
                // With no filter selected, the passthrough filter still draws the image, so a
                // bitmap is produced either way.
                if (imageFilter == null) {
                    magiImageView.passthroughFilter.draw(sourceTexture, vertexBuffer, textureBuffer);
                } else {
                    imageFilter.draw(sourceTexture, vertexBuffer, textureBuffer);
                }
                // One int per pixel, for example 800000 ints for a 1000×800 image, which matches
                // the four bytes per pixel that ARGB_8888 copies from the buffer.
                IntBuffer pixels = IntBuffer.allocate(magiImageView.imageWidth * magiImageView.imageHeight);
                GLES20.glReadPixels(0, 0, magiImageView.imageWidth, magiImageView.imageHeight, 6408, 5121, pixels);
                Bitmap bitmap = Bitmap.createBitmap(magiImageView.imageWidth, magiImageView.imageHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(pixels);
                // Rebinding the default framebuffer, deleting all three GL objects and restoring
                // the viewport to the view's size leave the GL state as on-screen drawing expects.
                GLES20.glBindFramebuffer(36160, 0);
                GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
                GLES20.glDeleteFramebuffers(1, framebuffers, 0);
                GLES20.glDeleteTextures(1, textures, 0);
                GLES20.glViewport(0, 0, magiImageView.viewWidth, magiImageView.viewHeight);
                // The request's target is the view host and its argument is the fragment; only
                // these two are read from it.
                FilterHost filterHost = (FilterHost) loadRequest.target;
                final FilterFragment filterFragment = (FilterFragment) loadRequest.argument;
                ScannerHelper scannerHelper = FilterFragment.helper;
                // The result is posted to the host's view as a d_2 with id 28, so branch 28 hands
                // the bitmap to the fragment on the UI thread.
                filterHost.view.post(new d_2(28, filterFragment, bitmap));
                return;
            }
            case 19: {
                SignatureInfo signatureInfo = (SignatureInfo) this.b;
                SignatureLoader signatureLoader = (SignatureLoader) this.c;
                String path = signatureInfo.getPath();
                // A null path skips decoding, and a failed decode returns early as well; in both
                // cases the cache is left unchanged.
                Bitmap signature = path != null ? BitmapSampler.DEFAULT.decode(path) : null;
                if (signature == null) {
                    return;
                }
                // The cache is written only while holding the loader's lock object.
                synchronized (signatureLoader.lock) {
                    signatureLoader.cache.put(signatureInfo, signature);
                }
                return;
            }
            case 20: {
                CameraFragment cameraFragment = (CameraFragment) this.b;
                String images = (String) this.c;
                // The camera is released before the activity is finished, and only if one exists.
                CameraController cameraController = cameraFragment.camera;
                if (cameraController != null) {
                    cameraController.releaseCamera();
                }
                Activity activity = cameraFragment.getActivity();
                if (activity != null) {
                    // The extras are put on the activity's own launch intent, and that same intent
                    // is returned as the result. A fragment with no activity does nothing more.
                    Intent intent = activity.getIntent();
                    intent.putExtra("USE_CASE", cameraFragment.cameraUseType);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("CAPTURE_FROM", 1);
                    activity.setResult(-1, activity.getIntent());
                    activity.finish();
                    return;
                }
                return;
            }
            case 21:
                ((ScanListener) this.b).onScanResult((ScannerInfo) this.c);
                return;
            case 22: {
                OcrResultActivity ocrResultActivity = (OcrResultActivity) this.b;
                CropImageInfo cropImageInfo = (CropImageInfo) this.c;
                int defaultFlag = OcrResultActivity.DEFAULT_FROM;
                com.facebook.share.internal.d_2.j(ocrResultActivity,
                        MessageFormatter.format("initData: ", ((OcrResultBinding) ocrResultActivity.getBinding()).imageView.getWidth(), ", ", ((OcrResultBinding) ocrResultActivity.getBinding()).imageView.getHeight()), 4);
                // The OCR image is shown if its path is set and the file exists. Otherwise, when
                // the path is null or the file is missing, the crop's origin path is shown
                // instead.
                String imagePath = ocrResultActivity.ocrImage;
                if (imagePath == null) {
                    OcrResultBinding binding = (OcrResultBinding) ocrResultActivity.getBinding();
                    String originPath = cropImageInfo.getOriginPath();
                    com.bumptech.glide.c_2.k(originPath);
                    Uri uri = Uri.fromFile(new java.io.File(originPath));
                    if (uri == null) {
                        throw new NullPointerException("Uri must not be null");
                    }
                    ImageSource imageSource = ImageSource.uri(uri);
                    binding.imageView.setImage(imageSource);
                } else {
                    com.facebook.share.internal.d_2.j(ocrResultActivity, "initData: ".concat(imagePath), 4);
                    String currentPath = ocrResultActivity.ocrImage;
                    com.bumptech.glide.c_2.k(currentPath);
                    java.io.File file = new java.io.File(currentPath);
                    if (file.exists()) {
                        OcrResultBinding binding = (OcrResultBinding) ocrResultActivity.getBinding();
                        Uri uri = Uri.fromFile(file);
                        if (uri == null) {
                            throw new NullPointerException("Uri must not be null");
                        }
                        ImageSource imageSource = ImageSource.uri(uri);
                        binding.imageView.setImage(imageSource);
                    } else {
                        OcrResultBinding binding = (OcrResultBinding) ocrResultActivity.getBinding();
                        String originPath = cropImageInfo.getOriginPath();
                        com.bumptech.glide.c_2.k(originPath);
                        Uri uri = Uri.fromFile(new java.io.File(originPath));
                        if (uri == null) {
                            throw new NullPointerException("Uri must not be null");
                        }
                        ImageSource imageSource = ImageSource.uri(uri);
                        binding.imageView.setImage(imageSource);
                    }
                }
                return;
            }
            case 23: {
                ScannerInfo scannerInfo = (ScannerInfo) this.b;
                OcrResultActivity ocrResultActivity = (OcrResultActivity) this.c;
                // The creation time is reset to now. Sync status 4 becomes 2, and any other status
                // is kept as it is.
                scannerInfo.createTime = System.currentTimeMillis();
                if (scannerInfo.fileSyncStatus == 4) {
                    scannerInfo.fileSyncStatus = 2;
                }
                // The record is saved (inserted, as it has no id yet) before the event is posted
                // and the detail screen opens, so receivers see the stored record.
                SharedInstances.INSTANCE.save(scannerInfo);
                EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo));
                int defaultFlag = DetailActivity.DEFAULT_FLAG;
                // Opens the detail screen with 1 and then finishes the OCR screen, so back
                // navigation does not return to it.
                AppContextHolder.startDetail(ocrResultActivity, scannerInfo, 1);
                ocrResultActivity.finish();
                return;
            }
            case 24: {
                ScannerResultActivity scannerResultActivity = (ScannerResultActivity) this.b;
                PageFillAdapter pageFillAdapter = scannerResultActivity.adapter;
                List pages = scannerResultActivity.pages;
                // The adapter is given the activity's own pages list, not a copy, is redrawn in
                // full, and then scrolled back to the current position.
                pageFillAdapter.data = pages;
                pageFillAdapter.notifyDataSetChanged();
                ((ActivityScannerResultNewBinding) scannerResultActivity.binding).list.scrollToPosition(scannerResultActivity.currentPosition);
                return;
            }
            case 25: {
                DetailActivity detailActivity = (DetailActivity) this.b;
                Parcelable[] photos = (Parcelable[]) this.c;
                int defaultFlag = DetailActivity.DEFAULT_FLAG;
                ScanProcessor scanProcessor = detailActivity.scanProcessor;
                com.bumptech.glide.c_2.k(scanProcessor);
                // A shallow copy of the array is made, so changes the caller later makes to its
                // array do not reach the task; the Parcelable elements themselves are still
                // shared.
                Parcelable[] parcelables = Arrays.copyOf(photos, photos.length);
                com.facebook.share.internal.d_2.j(scanProcessor, "cropAndProcess: ", 4);
                // The activity, 7, the copy and the processor are given to a task that runs on the
                // cached thread pool, off the calling thread.
                androidx.room.e cropTask = new androidx.room.e(detailActivity, 7, parcelables, scanProcessor);
                ThreadPoolUtil.cachedPool.execute(cropTask);
                return;
            }
            case 26: {
                DetailActivity detailActivity = (DetailActivity) this.b;
                Object[] images = (Object[]) this.c;
                int defaultFlag = DetailActivity.DEFAULT_FLAG;
                ScanProcessor scanProcessor = detailActivity.scanProcessor;
                com.bumptech.glide.c_2.k(scanProcessor);
                // Unlike case 25, cropAndProcess runs right away on the calling thread, with a
                // copy of the images.
                scanProcessor.cropAndProcess(detailActivity, Arrays.copyOf(images, images.length));
                return;
            }
            case 27: {
                ScannerInfo scannerInfo = (ScannerInfo) this.b;
                DetailPresenter presenter = (DetailPresenter) this.c;
                // The main file path is passed to c_2.w only when the file type is 1. The
                // component2 value of every crop is passed to it as well, all before the record
                // itself is deleted.
                if (scannerInfo.fileType == 1) {
                    com.bumptech.glide.c_2.w(scannerInfo.filePath);
                }
                List<CropImageInfo> cropImageInfos = scannerInfo.cropImageInfos;
                if (cropImageInfos != null) {
                    for (CropImageInfo cropImageInfo : cropImageInfos) {
                        com.bumptech.glide.c_2.w(cropImageInfo.component2());
                    }
                }
                // The record is deleted from the store before the event is posted, so receivers
                // see the deletion.
                SharedInstances.INSTANCE.delete(scannerInfo);
                EventBus.getDefault().post(new ScannerInfoProvider(scannerInfo));
                ((DetailActivity) (DetailView) presenter.host).finish();
                return;
            }
            case 28: {
                BaseEditFragment editFragment = (FilterFragment) this.b;
                Bitmap bitmap = (Bitmap) this.c;
                ScannerHelper scannerHelper = FilterFragment.helper;
                // The fragment is passed both as the receiver and as the second argument of
                // postBitmap.
                editFragment.postBitmap(bitmap, editFragment);
                return;
            }
            default: {
                // Reached for every id outside 0 to 28.
                ScannerInfo scannerInfo = (ScannerInfo) this.b;
                CompleteEditActivity completeEditActivity = (CompleteEditActivity) this.c;
                int defaultFlag = CompleteEditActivity.DEFAULT_POSITION;
                String sharePath = scannerInfo.sharePath;
                // A record with a share path has the old shared copy deleted and the path cleared.
                // Every record is then saved to the store.
                if (sharePath != null) {
                    com.bumptech.glide.c_2.w(sharePath);
                    scannerInfo.setSharePath(null);
                }
                // The record is saved, and then its scannerId, which may be null, is posted
                // wrapped in a LongHolder.
                SharedInstances.INSTANCE.save(scannerInfo);
                EventBus eventCenter = EventBus.getDefault();
                Long scannerId = scannerInfo.scannerId;
                eventCenter.post(new LongHolder(scannerId));
                // EditDelayedTask with 3 is handed to the activity to run on its UI thread, after
                // the save and the event.
                completeEditActivity.runOnUiThread(new EditDelayedTask(completeEditActivity, 3));
                return;
            }
        }
    }
}
