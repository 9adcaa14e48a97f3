/*
 * Drives a screen that takes a PDF described by a ScannerInfo from the launching intent, checks
 * its size and whether it needs a password, and then shows an upload, conversion and download
 * sequence as one progress bar. initView reads the info and hands it to showFileInfo, which shows
 * the size error, asks for a password, or loads the thumbnail with a listener built around the
 * uri, title and info. initListener registers one shared TransferBroadcastReceiver for three
 * service filters and gives DownloadController this screen's progress callback. updateStatus maps
 * each numeric state to texts, colours, bar progress and a 60 second timeout, and stopAndExit and
 * onDestroy undo the registration.
 */
package com.renrafen.selvator.ui.pdf.convert;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import scan.editor.ScannerHelper;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.renrafen.selvator.pdf.cvt.MyFirebaseMessagingService;
import com.renrafen.selvator.pdf.cvt.MyUploadService;
import com.bumptech.glide.c_2;
import com.bumptech.glide.Glide;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.github.barteksc.pdfium.PdfPasswordException;
import com.github.barteksc.pdfium.PdfiumCore;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.base.BaseActivity;
import app.databinding.ActivityConvertBinding;
import app.dialog.ConfirmCallback;
import app.dialog.ExitConfirmDialog;
import app.dialog.InputDialog;
import app.convert.callbacks.ConvertActionRunnable;
import app.convert.callbacks.ConvertClickListener;
import app.convert.callbacks.AnimationUpdateHandler;
import app.convert.callbacks.ConvertTaskRunnable;
import app.convert.callbacks.ConvertResultCallback;
import app.convert.callbacks.ScanConvertCallback;
import app.convert.callbacks.ConvertStateCallback;
import app.convert.callbacks.UploadStartCallback;
import app.convert.callbacks.DialogCallback;
import app.selvator.callbacks.DownloadController;
import app.selvator.callbacks.TransferBroadcastReceiver;
import app.selvator.callbacks.MultiCallback;
import app.selvator.callbacks.FailureListener;
import app.core.ThreadPoolUtil;
import app.core.BitmapUtilKt;
import app.core.ImageLoadListener;
import app.drive2.CallbackLambda;
import app.drive2.SuccessDispatcher;
import app.AppContextHolder;
import com.bumptech.glide.signature.ObjectKey;
import w4.UriSource;

import kotlin.text.StringsKt;

import java.io.File;

/**
 * Screen for a single conversion; as a ConfirmCallback it receives the answer from the exit dialog
 * shown by onBackPressed.
 */
public final class ConvertActivity extends BaseActivity implements ConfirmCallback {

    public static final ScannerHelper Companion = new ScannerHelper(11, 0);
    /**
     * True while a transfer or conversion is under way; onBackPressed reads it to choose between
     * asking for confirmation and leaving at once.
     */
    public boolean converting;
    public final ColorStateList greenTint;
    public final int grayColor;
    public final int greenColor;
    /**
     * Bound to the main looper, so the timeout and the delayed exit both run on the UI thread.
     */
    public final Handler handler;
    /**
     * Sixty seconds, used both as the delay of timeoutRunnable and as the length of the progress
     * animation started when the upload succeeds.
     */
    public final long timeoutMillis;
    /**
     * Runs from 1 to 100; it is started in state 4 and cancelled when a download begins, on a
     * failure or finish, and in onDestroy.
     */
    public final ValueAnimator progressAnimator;
    /**
     * Removed at the start of every updateStatus call and posted again in states 0, 2, 4, 5, 7 and
     * 8, so it only fires when no new state arrives within timeoutMillis.
     */
    public final ConvertActionRunnable timeoutRunnable;
    public final ColorStateList redTint;
    public final int redColor;
    public ScannerInfo scannerInfo;
    /**
     * Last state passed to updateStatus, one of the codes from -3 to 10.
     */
    public int state;
    /**
     * Set when the upload succeeds (state 4); state 10 logs the time elapsed since then.
     */
    public long startTime;

    /**
     * The colours are resolved during construction through BitmapUtilKt rather than from this
     * activity's resources, and the two tints wrap the red and green values for the progress bar.
     */
    public ConvertActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new ConvertActionRunnable(this, 1);
        this.timeoutMillis = 60000L;
        this.progressAnimator = ValueAnimator.ofInt(1, 100);
        this.redColor = BitmapUtilKt.getColor(R.color.color_F55F56);
        this.greenColor = BitmapUtilKt.getColor(R.color.color_2AB543);
        this.grayColor = BitmapUtilKt.getColor(R.color.color_666);
        ColorStateList tint = ColorStateList.valueOf(this.redColor);
        this.redTint = tint;
        tint = ColorStateList.valueOf(this.greenColor);
        this.greenTint = tint;
    }

    /**
     * Same password probe as showFileInfo, but through the uri document source (w4.UriSource). Only
     * PdfPasswordException triggers the prompt. The probe runs on the calling thread, while the
     * conversion itself is handed to the cached pool.
     */
    public static final void checkPasswordAndConvert(ConvertActivity activity, Uri uri, String oldPath, String pwd) {
        UriSource input = new UriSource(uri);
        Activity context = activity.getActivityContext();
        // Stays false for every failure other than PdfPasswordException, so an unreadable document
        // still goes to the conversion task.
        boolean hasPwd = false;

        try {
            PdfiumCore core = new PdfiumCore(context);
            input.createDocument(context, core, pwd);
        } catch (Throwable th) {
            if (th instanceof PdfPasswordException) {
                hasPwd = true;
            }
        }

        if (hasPwd) {
            ConvertResultCallback callback = new ConvertResultCallback(activity, uri, oldPath, 0);
            // The password typed into the dialog reaches ConvertResultCallback through the
            // DialogCallback set as its listener.
            InputDialog dialog = new InputDialog(activity, "", 2);
            DialogCallback dialogCallback = new DialogCallback(callback, 0);
            dialog.listener = dialogCallback;
            dialog.show();
        } else {
            ConvertTaskRunnable runnable = new ConvertTaskRunnable(activity, input, pwd, uri, oldPath);
            ThreadPoolUtil.cachedPool.execute(runnable);
        }
    }

    /**
     * Reads the ScannerInfo from the intent extras under the key SCANNER_INFO and passes it on to
     * showFileInfo.
     */
    @Override
    public final void initView() {
        Intent intent = this.getIntent();
        ScannerInfo scannerData = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // From API 33 the typed BundleCompat lookup is used; older versions fetch the
                // parcelable untyped and keep it only if it really is a ScannerInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    scannerData = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
                } else {
                    Object parcelable = extras.getParcelable("SCANNER_INFO");
                    Object found;
                    if (parcelable instanceof ScannerInfo) {
                        found = parcelable;
                    } else {
                        found = null;
                    }

                    scannerData = (ScannerInfo) found;
                }
            }
        }

        // A missing intent, missing extras or an object of another type leave this null, and
        // showFileInfo then leaves the screen through stopAndExit.
        this.scannerInfo = scannerData;
        this.showFileInfo(this.scannerInfo);
    }

    /**
     * Wires transfer events and the three buttons; it relies on the binding already being created.
     */
    @Override
    public final void initListener() {
        DownloadController download = DownloadController.instance;
        Activity context = this.getActivityContext();
        ConvertStateCallback convert = new ConvertStateCallback(this, 0);
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = MyDownloadService.Companion.getIntentFilter();
        TransferBroadcastReceiver receiver = DownloadController.receiver;
        // The same receiver is registered under three filters, so the single unregisterReceiver
        // call in stopAndExit or onDestroy removes all three registrations.
        broadcast.registerReceiver(receiver, filter);
        broadcast.registerReceiver(receiver, MyUploadService.Companion.getIntentFilter());
        broadcast.registerReceiver(receiver, MyFirebaseMessagingService.Companion.getIntentFilter());
        // Static slot shared with DownloadController; it must be cleared again, which stopAndExit
        // and onDestroy both do.
        DownloadController.progressCallback = convert;
        ActivityConvertBinding binding = (ActivityConvertBinding) this.getBinding();
        // The index passed to ConvertClickListener selects which button's action it runs: 0 for
        // cancel, 1 for the state button, 2 for back.
        ConvertClickListener listener = new ConvertClickListener(this, 0);
        binding.btCancel.setOnClickListener(listener);
        listener = new ConvertClickListener(this, 1);
        binding.btState.setOnClickListener(listener);
        listener = new ConvertClickListener(this, 2);
        binding.ivBack.setOnClickListener(listener);
    }

    /**
     * Returns false to the base activity; back handling is done in onBackPressed instead.
     */
    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    /**
     * Inflates the layout and checks each required child in turn; if one is missing, the exception
     * names the first absent id.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_convert, null, false);
        // resId always holds the id being checked, so after a failed lookup it names exactly the
        // view that was not found.
        int resId = R.id.bt_cancel;
        TextView bt = ViewBindings.findChildViewById(view, R.id.bt_cancel);
        if (bt != null) {
            resId = R.id.bt_state;
            View btState = ViewBindings.findChildViewById(view, R.id.bt_state);
            if (btState != null) {
                resId = R.id.card_pdf;
                MaterialCardView cardPdf = ViewBindings.findChildViewById(view, R.id.card_pdf);
                if (cardPdf != null) {
                    resId = R.id.guide_v_11;
                    Guideline guide11 = ViewBindings.findChildViewById(view, R.id.guide_v_11);
                    if (guide11 != null) {
                        resId = R.id.guide_v_29;
                        Guideline guide29 = ViewBindings.findChildViewById(view, R.id.guide_v_29);
                        if (guide29 != null) {
                            resId = R.id.guide_v_30;
                            Guideline guide30 = ViewBindings.findChildViewById(view, R.id.guide_v_30);
                            if (guide30 != null) {
                                resId = R.id.guide_v_70;
                                Guideline guide70 = ViewBindings.findChildViewById(view, R.id.guide_v_70);
                                if (guide70 != null) {
                                    resId = R.id.guide_v_71;
                                    Guideline guide71 = ViewBindings.findChildViewById(view, R.id.guide_v_71);
                                    if (guide71 != null) {
                                        resId = R.id.guide_v_89;
                                        Guideline guide89 = ViewBindings.findChildViewById(view, R.id.guide_v_89);
                                        if (guide89 != null) {
                                            resId = R.id.iv_back;
                                            AppCompatImageView ivBack = ViewBindings.findChildViewById(view, R.id.iv_back);
                                            if (ivBack != null) {
                                                resId = R.id.iv_pdf;
                                                ImageView ivPdf = ViewBindings.findChildViewById(view, R.id.iv_pdf);
                                                if (ivPdf != null) {
                                                    resId = R.id.ll_name;
                                                    LinearLayout llName = ViewBindings.findChildViewById(view, R.id.ll_name);
                                                    if (llName != null) {
                                                        resId = R.id.loading;
                                                        ProgressBar loading = ViewBindings.findChildViewById(view, R.id.loading);
                                                        if (loading != null) {
                                                            resId = R.id.pb_progress;
                                                            ProgressBar pbProgress = ViewBindings.findChildViewById(view, R.id.pb_progress);
                                                            if (pbProgress != null) {
                                                                resId = R.id.toolbar;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    resId = R.id.tv_name;
                                                                    TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                                                                    if (tvName != null) {
                                                                        resId = R.id.tv_progress;
                                                                        TextView tvProgress = ViewBindings.findChildViewById(view, R.id.tv_progress);
                                                                        if (tvProgress != null) {
                                                                            resId = R.id.tv_size;
                                                                            TextView tvSize = ViewBindings.findChildViewById(view, R.id.tv_size);
                                                                            if (tvSize != null) {
                                                                                resId = R.id.tv_status;
                                                                                TextView tvStatus = ViewBindings.findChildViewById(view, R.id.tv_status);
                                                                                if (tvStatus != null) {
                                                                                    resId = R.id.tv_status_bt;
                                                                                    TextView tvStatusBt = ViewBindings.findChildViewById(view, R.id.tv_status_bt);
                                                                                    if (tvStatusBt != null) {
                                                                                        resId = R.id.tv_tip;
                                                                                        TextView tvTip = ViewBindings.findChildViewById(view, R.id.tv_tip);
                                                                                        if (tvTip != null) {
                                                                                            // The guidelines, ll_name, toolbar and tv_tip only
                                                                                            // have to exist; they are not stored in the binding.
                                                                                            return new ActivityConvertBinding((ConstraintLayout)view, bt, btState, cardPdf, ivBack, ivPdf, loading, pbProgress, tvName, tvProgress, tvSize, tvStatus, tvStatusBt);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, for example with an id that is absent from the
        // layout, giving "Missing required view with ID: " followed by its full resource name.
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Detaches from DownloadController, stops both transfer services and finishes through a
     * runnable posted on the handler.
     */
    public final void stopAndExit() {
        DownloadController download = DownloadController.instance;
        DownloadController.progressCallback = null;
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this);
        TransferBroadcastReceiver receiver = DownloadController.receiver;
        broadcast.unregisterReceiver(receiver);
        this.stopService(new Intent(this.getActivityContext(), MyUploadService.class));
        this.stopService(new Intent(this.getActivityContext(), MyDownloadService.class));
        // Runs 200 ms later on the main thread; if onDestroy comes first,
        // removeCallbacksAndMessages drops it.
        this.handler.postDelayed(new ConvertActionRunnable(this, 0), 200L);
    }

    /**
     * Makes sure a Firebase user exists before calling UploadStartCallback with the uri, password
     * and path; a failed sign-in goes to CallbackLambda index 4.
     */
    public final void signInAndProcess(Uri pdfUri, String oldPath, String pwd) {
        // Set before sign-in, so pressing back during authentication already asks for
        // confirmation.
        this.converting = true;
        DownloadController download = DownloadController.instance;
        UploadStartCallback onSignedIn = new UploadStartCallback(this, pdfUri, pwd, oldPath, 1);
        CallbackLambda onFailed = new CallbackLambda(this, 4);
        d_2.j(download, "signInAnonymously: start", 4);
        // The check for an existing user and the start of sign-in happen under
        // DownloadController.lock; with a user already present the callback runs at once, on the
        // calling thread and while the lock is held.
        synchronized (DownloadController.lock) {
            FirebaseAuth auth = DownloadController.auth;
            FirebaseUser currentUser = auth.getCurrentUser();
            if (currentUser == null) {
                Task task = auth.signInAnonymously();
                MultiCallback successCallback = new MultiCallback(0, onSignedIn, download);
                // Listeners registered with the activity are removed when it stops, so a result
                // that arrives after the screen has gone is not delivered.
                task.addOnSuccessListener(this, new SuccessDispatcher(1, successCallback))
                        .addOnFailureListener(this, new FailureListener(0, onFailed, download));
            } else {
                onSignedIn.invoke(currentUser);
            }
        }
    }

    /**
     * Validates the file, fills in name and size, and either rejects it, asks for a password, or
     * starts loading the thumbnail, whose listener continues the flow.
     */
    public final void showFileInfo(ScannerInfo scanInfo) {
        // A null info or a null filePath gives no uri, and the screen exits.
        Uri uri = scanInfo != null && scanInfo.filePath != null ? Uri.parse(scanInfo.filePath) : null;
        if (uri == null) {
            this.stopAndExit();
        } else {
            ActivityConvertBinding binding = (ActivityConvertBinding) this.getBinding();
            // Reads the field rather than the parameter; initView sets both from the same value.
            ScannerInfo info = this.scannerInfo;
            if (info != null) {
                // Shows the verify state while the checks below run.
                this.updateStatus(1, 0, null);
                // A length of 0 is filled in only for paths containing "data", by passing the
                // uri's path to c_2.C; for other paths it stays 0, so no size is shown and the 60
                // MB check cannot trigger.
                if (info.fileLength == 0L) {
                    String filePath = info.filePath;
                    if (filePath != null && StringsKt.contains(filePath, "data", false)) {
                        info.fileLength = c_2.C(uri.getPath());
                    }
                }

                String title = info.name;
                if (title == null) {
                    // Without a name, the current time in milliseconds followed by ".pdf" is used
                    // as the title.
                    title = System.currentTimeMillis() + ".pdf";
                }

                binding.tvName.setText(title);
                long fileLength = info.fileLength;
                String sizeStr;
                // A known size is formatted for display; a size of 0 leaves the label empty.
                if (fileLength > 0L) {
                    sizeStr = BitmapUtilKt.formatFileSize(fileLength);
                } else {
                    sizeStr = "";
                }

                binding.tvSize.setText(sizeStr);
                // files above 60 MB are rejected
                if (info.fileLength > 62914560L) {
                    this.updateStatus(-3, 0, null);
                } else {
                    // updateStatus reads progress only for states 2, 5 and 8, so in state 1 the 50
                    // does not move the bar.
                    this.updateStatus(1, 50, null);
                    String pwd = info.pwd;
                    boolean hasPwd = false;
                    Activity context = this.getActivityContext();

                    // Opens the document with the stored password only to see whether Pdfium
                    // rejects it; try-with-resources closes the descriptor, and the document is
                    // closed right after it opens.
                    try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                        PdfiumCore core = new PdfiumCore(context);
                        core.closeDocument(core.newDocument(fd, pwd));
                    } catch (Throwable th) {
                        // Other errors, such as a uri that cannot be opened, leave hasPwd false,
                        // and the flow goes on as if no password were needed.
                        if (th instanceof PdfPasswordException) {
                            hasPwd = true;
                        }
                    }

                    ImageView ivPdf = binding.ivPdf;
                    // Both branches load the thumbnail keyed by createTime, so a file with a new
                    // createTime does not reuse a cached image; only the listener differs.
                    if (hasPwd) {
                        String thumbnail = info.thumbnail;
                        long createTime = info.createTime;
                        CallbackLambda loadCallback = new CallbackLambda(binding, 3);
                        CamApplication app = CamApplication.instance;
                        app = AppContextHolder.getApplication();
                        Glide.with(app).load(thumbnail).signature(new ObjectKey(createTime))
                                .placeholder(R.drawable.ic_pdf_page).listener(new ImageLoadListener(loadCallback))
                                .into(ivPdf);
                        // For a protected file the dialog appears at once, while the thumbnail is
                        // still loading, and the title is passed where checkPasswordAndConvert
                        // passes oldPath.
                        ConvertResultCallback callback = new ConvertResultCallback(this, uri, title, 1);
                        InputDialog dialog = new InputDialog(this, "", 2);
                        DialogCallback dialogCallback = new DialogCallback(callback, 0);
                        dialog.listener = dialogCallback;
                        dialog.show();
                    } else {
                        String content = info.thumbnail;
                        long createTime = info.createTime;
                        // For an unprotected file nothing starts until the thumbnail request
                        // reports to this callback.
                        ScanConvertCallback convertCallback = new ScanConvertCallback(binding, this, uri, title, info);
                        CamApplication app = CamApplication.instance;
                        app = AppContextHolder.getApplication();
                        Glide.with(app).load(content).signature(new ObjectKey(createTime))
                                .placeholder(R.drawable.ic_pdf_page).listener(new ImageLoadListener(convertCallback))
                                .into(ivPdf);
                    }
                }
            }
        }
    }

    /**
     * Applies one state code to the screen: picks the status text, switches between failure and
     * normal styling, moves the bar and manages the timeout, animation and converting flag.
     */
    public final void updateStatus(int state, int progress, String oldPath) {
        // Cancels the pending timeout first, so every state change restarts the 60 second window.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.state = state;
        ActivityConvertBinding binding = (ActivityConvertBinding) this.getBinding();
        int resId;
        switch (state) {
            case -3:
                resId = R.string.file_over_60;
                break;
            case -2:
                resId = R.string.network_error;
                break;
            case -1:
                resId = R.string.timeout;
                break;
            case 0:
                resId = R.string.initial;
                break;
            case 1:
                resId = R.string.verify;
                break;
            case 2:
                resId = R.string.progress_uploading;
                break;
            case 3:
                resId = R.string.upload_failure;
                break;
            case 4:
                resId = R.string.upload_success;
                break;
            case 5:
                resId = R.string.converting;
                break;
            case 6:
            // Codes with no case of their own share the retry text of state 6, but the failure
            // check below does not treat them as failures, so they keep the normal grey styling.
            default:
                resId = R.string.convert_failed_retry;
                break;
            case 7:
                resId = R.string.convert_success;
                break;
            case 8:
                resId = R.string.progress_downloading;
                break;
            case 9:
                resId = R.string.download_failure;
                break;
            case 10:
                resId = R.string.download_success;
        }

        boolean failed;
        // Only -2, -1, 3, 6 and 9 count as failures; -3, the size error, keeps the normal styling
        // with a button that cannot be pressed.
        if (state != -2 && state != -1 && state != 3 && state != 6 && state != 9) {
            failed = false;
        } else {
            failed = true;
        }

        if (failed) {
            binding.tvStatus.setTextColor(this.redColor);
            binding.tvProgress.setTextColor(this.redColor);
            binding.tvStatus.setText(resId);
            // -1 is opaque white as an ARGB int.
            binding.tvStatusBt.setTextColor(-1);
            binding.tvStatusBt.setText(R.string.retry);
            binding.loading.setVisibility(View.GONE);
            binding.pbProgress.setProgressTintList(this.redTint);
            binding.btState.setBackgroundResource(R.drawable.selector_ripple_bg_green);
            // The state button can be pressed only in failure states, where it reads retry.
            binding.btState.setClickable(true);
        } else {
            binding.tvStatus.setTextColor(this.grayColor);
            binding.tvStatus.setText(resId);
            binding.tvStatusBt.setTextColor(this.greenColor);
            // Outside failures, the button's own label shows the current status text instead of an
            // action.
            binding.tvStatusBt.setText(resId);
            binding.tvProgress.setTextColor(this.grayColor);
            binding.loading.setVisibility(View.VISIBLE);
            binding.pbProgress.setProgressTintList(this.greenTint);
            binding.btState.setBackgroundResource(R.drawable.shape_rect_radius_8_green);
            binding.btState.setClickable(false);
        }

        ProgressBar progressBar = binding.pbProgress;
        // Apart from state 0, which resets the bar, each state below sets its own progress, timer
        // and flag; -3, -2 and 1 fall to the default case and change neither.
        if (state != 0) {
            ValueAnimator animator = this.progressAnimator;
            float offset;
            int percent;
            switch (state) {
                case 2:
                case 5:
                case 8:
                    // upload, convert and download each fill a quarter of the bar
                    switch (state) {
                        case 2:
                            offset = 25.0F;
                            break;
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        default:
                            offset = 0.0F;
                            break;
                        case 5:
                            offset = 50.0F;
                            break;
                        case 8:
                            offset = 75.0F;
                            break;
                    }

                    // Each phase adds a quarter of its own 0–100 progress to its starting offset,
                    // and the +0.5 rounds to nearest; state 5 at 40 gives 50 + 10 + 0.5 = 60.5,
                    // shown as 60%, and state 2 at 100 gives 50.5, shown as 50%.
                    percent = (int)(offset + (float)progress * 0.25F + 0.5F);
                    StringBuilder text = new StringBuilder();
                    text.append(percent);
                    text.append('%');
                    binding.tvProgress.setText(text.toString());
                    progressBar.setProgress(percent);
                    // Once the download starts, the bar follows the reported download progress and
                    // the conversion animation is stopped.
                    if (state == 8) {
                        animator.cancel();
                    }

                    this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
                    this.converting = true;
                    return;
                // Upload success starts the 1 to 100 animation over timeoutMillis and records
                // startTime for the log in state 10.
                case 4:
                    this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
                    this.startTime = System.currentTimeMillis();
                    animator.setDuration(this.timeoutMillis);
                    animator.removeAllUpdateListeners();
                    animator.addUpdateListener(new AnimationUpdateHandler(this, 0));
                    animator.start();
                    this.converting = true;
                    break;
                case 7:
                    this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
                    d_2.j(binding, "updateConvert: convert success, " + oldPath, 4);
                    this.converting = true;
                    break;
                // Failures stop the animation and clear converting, so back then leaves without
                // asking.
                case -1:
                case 3:
                case 6:
                case 9:
                    animator.cancel();
                    this.converting = false;
                    break;
                // Finishes the flow: clears converting, stops the animation and logs the time
                // since the upload succeeded.
                case 10:
                    this.converting = false;
                    animator.cancel();
                    d_2.j(binding, "updateConvert: " + (System.currentTimeMillis() - this.startTime), 4);
                    if (oldPath != null) {
                        // Takes the text after the last separator, or the whole path if it has
                        // none; "/a/b/out.docx" gives "out.docx".
                        String fileName = StringsKt.substringAfterLast(oldPath, File.separator, oldPath);
                        long now = System.currentTimeMillis();
                        ScannerInfo info = new ScannerInfo(null, fileName, now, 3, oldPath, null, 0, 0L, true, false, 266338225);
                        androidx.room.e runnable = new androidx.room.e(info, 20, this, binding);
                        // The new ScannerInfo for the result is handed, with this activity and the
                        // binding, to a task on the cached pool.
                        ThreadPoolUtil.cachedPool.execute(runnable);
                    } else {
                        d_2.l(binding, "updateConvert: ", new NullPointerException("file path is null"));
                    }
                    break;
                default:
                    break;
            }
        } else {
            progressBar.setProgress(0);
            this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
            this.converting = false;
        }

    }

    /**
     * Called when the user confirms leaving the exit dialog during a conversion.
     */
    @Override
    public final void onConfirm() {
        this.stopAndExit();
    }

    /**
     * Cancelling the exit dialog keeps the screen and the running work as they are.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onBackPressed() {
        // While a transfer or conversion is in progress, leaving needs confirmation. The dialog
        // answers through this activity's ConfirmCallback methods.
        if (this.converting) {
            ExitConfirmDialog dialog = new ExitConfirmDialog(this.getActivityContext(), R.string.converting_exit, R.string.sure);
            dialog.controller = this;
            dialog.show();
        } else {
            this.stopAndExit();
        }

    }

    /**
     * Releases everything that could outlive the screen: pending handler work, the animation and
     * the DownloadController hookup.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the timeout and any delayed exit runnable so neither runs after destruction.
        this.handler.removeCallbacksAndMessages(null);
        // Stops the animation so its update listener no longer touches this activity's views.
        this.progressAnimator.cancel();
        DownloadController download = DownloadController.instance;
        // Clears the static callback so DownloadController no longer points at this activity.
        DownloadController.progressCallback = null;
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this);
        TransferBroadcastReceiver receiver = DownloadController.receiver;
        broadcast.unregisterReceiver(receiver);
    }

}
