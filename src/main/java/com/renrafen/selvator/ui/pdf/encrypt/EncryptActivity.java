/*
 * Opens the PDF named by the ScannerInfo extra, tests whether its stored password still opens it,
 * and shows its thumbnail. initView reads the extra, parses filePath into a Uri, and does a trial
 * open with PdfiumCore using the stored pwd. A PdfPasswordException leads to an InputDialog;
 * otherwise the thumbnail loads with a CancellationHandler listener. checkPdfPassword tests a
 * given password against a Uri: a rejected one shows the dialog again, and an accepted one is
 * saved in the password field and handed to a task on ThreadPoolUtil.cachedPool. A missing info or
 * path makes initView call retryLoad, which posts to the main-thread handler after 200 ms.
 */
package com.renrafen.selvator.ui.pdf.encrypt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.room.e;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.AppContextHolder;
import app.convert.callbacks.DialogCallback;
import app.core.ImageLoadListener;
import app.core.ThreadPoolUtil;
import app.databinding.ActivityEncryptBinding;
import app.dialog.InputDialog;
import app.dialog.MultiActionClickListener;
import app.drive2.CallbackLambda;
import app.pdf.encrypt.CancellationHandler;
import app.pdf.encrypt.EncryptCallback;
import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;
import com.github.barteksc.pdfium.PdfPasswordException;
import com.github.barteksc.pdfium.PdfiumCore;
import com.google.android.material.card.MaterialCardView;
import kotlin.text.StringsKt;
import scan.editor.ScannerHelper;
import com.bumptech.glide.signature.ObjectKey;
import w4.UriSource;

public final class EncryptActivity extends BaseActivity {

    /**
     * Static field, created once when the class is initialised and shared by every instance.
     */
    public static final ScannerHelper Companion = new ScannerHelper(14, 0);

    /**
     * Set from the stored pwd in initView, and replaced by any password that checkPdfPassword
     * accepts.
     */
    public String password;

    /**
     * Bound to the main Looper, so the task retryLoad posts runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScannerInfo scannerInfo;

    /**
     * Parsed from scannerInfo.filePath; null when there is no info or no path, which is the case
     * that triggers retryLoad.
     */
    public Uri uri;

    /**
     * Tests the password by opening the document through UriSource. Only a PdfPasswordException
     * counts as a rejection; a successful open, or a Throwable of any other kind, stores the
     * password and starts the background task.
     */
    public static final void checkPdfPassword(EncryptActivity activity, Uri pdfUri, String password) {
        UriSource loadInfo = new UriSource(pdfUri);
        Activity context = activity.getActivityContext();
        boolean passwordRequired;
        try {
            // A new PdfiumCore is built from the activity context just for this trial open.
            loadInfo.createDocument(context, new PdfiumCore(context), password);
            passwordRequired = false;
        } catch (Throwable t) {
            // instanceof on the caught Throwable separates a password rejection from every other
            // failure.
            passwordRequired = t instanceof PdfPasswordException;
        }
        if (passwordRequired) {
            // Wrong password: ask for it again
            EncryptCallback retryAction = new EncryptCallback(0, activity, pdfUri);
            // EncryptCallback gets the int 0 here where initView passes 1; the activity and Uri
            // are the same in both.
            InputDialog inputDialog = new InputDialog(activity, "", 2);
            inputDialog.listener = new DialogCallback(retryAction, 1);
            inputDialog.show();
        } else {
            // Stored before the task is queued, so the field already holds the accepted password
            // when the task starts.
            activity.password = password;
            // Runs on the cached pool instead of the calling thread, with the same UriSource that
            // just opened successfully.
            ThreadPoolUtil.cachedPool.execute(new e(activity, loadInfo, password));
        }
    }

    @Override
    public final void initView() {
        Parcelable parcelable;
        // Stays null when there is no intent, no extras, or the extra is not a ScannerInfo.
        ScannerInfo scannerInfo = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // API 33 and above use the typed BundleCompat getter; older releases read the
                // untyped value and filter it with instanceof.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcelable = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
                } else {
                    Parcelable parcelable2 = extras.getParcelable("SCANNER_INFO");
                    // A value of another type under the key becomes null instead of failing the
                    // cast.
                    if (!(parcelable2 instanceof ScannerInfo)) {
                        parcelable2 = null;
                    }
                    parcelable = (ScannerInfo) parcelable2;
                }
            } else {
                parcelable = null;
            }
            scannerInfo = (ScannerInfo) parcelable;
        }
        this.scannerInfo = scannerInfo;
        // Uri.parse does not accept null, so a missing path leaves the uri unset
        Uri pdfUri = scannerInfo != null && scannerInfo.filePath != null ? Uri.parse(scannerInfo.filePath) : null;
        this.uri = pdfUri;
        // No usable file: return before touching the views and let retryLoad run its delayed task.
        if (pdfUri == null) {
            retryLoad();
            return;
        }
        ActivityEncryptBinding binding = (ActivityEncryptBinding) getBinding();
        // Always non-null here, since pdfUri is only built when scannerInfo is non-null.
        ScannerInfo scannerInfo2 = this.scannerInfo;
        if (scannerInfo2 != null) {
            // A zero length is filled in only for paths starting with "data"; the check is
            // case-sensitive because ignoreCase is false, so "data/x.pdf" qualifies but
            // "/data/x.pdf" and "Data/x.pdf" do not.
            if (scannerInfo2.fileLength == 0L) {
                String str = scannerInfo2.filePath;
                if (str != null && StringsKt.startsWith(str, "data", false)) {
                    scannerInfo2.fileLength = com.bumptech.glide.c_2.C(pdfUri.getPath());
                }
            }
            binding.tvName.setText(scannerInfo2.name);
            // Takes the stored password as the starting value, before it is known whether that
            // password works.
            this.password = scannerInfo2.pwd;
            Context context = getActivityContext();
            // Set only by a PdfPasswordException; a failure of any other kind leaves it false and
            // takes the normal thumbnail branch.
            boolean passwordRequired = false;
            // try-with-resources closes the descriptor after the trial, and closeDocument releases
            // the Pdfium document at once, since this open only tests the stored pwd.
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(pdfUri, "r")) {
                PdfiumCore core = new PdfiumCore(context);
                core.closeDocument(core.newDocument(fd, scannerInfo2.pwd));
            } catch (Throwable t) {
                if (t instanceof PdfPasswordException) {
                    passwordRequired = true;
                }
            }
            // Both branches load the same thumbnail into iv_pdf; they differ only in the listener
            // passed to Glide and in whether the prompt is shown.
            ImageView ivPdf = binding.ivPdf;
            if (passwordRequired) {
                String thumbnail = scannerInfo2.thumbnail;
                long createTime = scannerInfo2.createTime;
                CallbackLambda callback = new CallbackLambda(binding, 5);
                CamApplication application = AppContextHolder.getApp();
                // Glide is tied to the application, not the activity, so this request does not
                // follow the activity's lifecycle; the createTime signature is part of the cache
                // key, so a file with a new createTime does not reuse an older cached thumbnail.
                com.bumptech.glide.Glide.with(application)
                        .load(thumbnail).signature(new ObjectKey(createTime)).placeholder(R.drawable.ic_pdf_page)
                        .listener(new ImageLoadListener(callback)).into(ivPdf);
                // The stored password no longer opens the document: ask for it
                EncryptCallback retryAction = new EncryptCallback(1, this, pdfUri);
                InputDialog inputDialog = new InputDialog(this, "", 2);
                inputDialog.listener = new DialogCallback(retryAction, 1);
                inputDialog.show();
            } else {
                String thumbnail = scannerInfo2.thumbnail;
                long createTime = scannerInfo2.createTime;
                // CancellationHandler receives the binding, the Uri and the activity, unlike the
                // CallbackLambda used when a password is needed, which gets only the binding.
                CancellationHandler callback = new CancellationHandler(binding, 0, pdfUri, this);
                CamApplication application = AppContextHolder.getApp();
                com.bumptech.glide.Glide.with(application)
                        .load(thumbnail).signature(new ObjectKey(createTime)).placeholder(R.drawable.ic_pdf_page)
                        .listener(new ImageLoadListener(callback)).into(ivPdf);
            }
        }
    }

    /**
     * Posts a task to the main thread 200 ms later; initView calls this when no Uri could be
     * built.
     */
    public final void retryLoad() {
        this.handler.postDelayed(new j_2(this, 18), 200L);
    }

    @Override
    public final void initListener() {
        ActivityEncryptBinding binding = (ActivityEncryptBinding) getBinding();
        binding.ivBack.setOnClickListener(new androidx.navigation.b(this, 8));
        // Casting both arguments to Object makes Java select the constructor overload that takes
        // two Objects.
        binding.btEncrypt.setOnClickListener(new MultiActionClickListener(4, (Object) binding, (Object) this));
        // The listener on iv_view receives only the binding, not the activity.
        binding.ivView.setOnClickListener(new androidx.navigation.b(binding, 9));
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_encrypt, null, false);
        // i always names the view being looked up, so the exception reports the first missing one;
        // e.g. without et_pwd the message ends with et_pwd's resource name.
        int i = R.id.bt_encrypt;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bt_encrypt);
        if (textView != null) {
            i = R.id.card_pdf;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.card_pdf);
            if (materialCardView != null) {
                i = R.id.et_pwd;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_pwd);
                if (editText != null) {
                    i = R.id.guide_v_11;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_11);
                    if (guideline != null) {
                        i = R.id.guide_v_29;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_29);
                        if (guideline2 != null) {
                            i = R.id.guide_v_30;
                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_30);
                            if (guideline3 != null) {
                                i = R.id.guide_v_70;
                                Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_70);
                                if (guideline4 != null) {
                                    i = R.id.guide_v_71;
                                    Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_71);
                                    if (guideline5 != null) {
                                        i = R.id.guide_v_89;
                                        Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_89);
                                        if (guideline6 != null) {
                                            i = R.id.iv_back;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
                                            if (appCompatImageView != null) {
                                                i = R.id.iv_pdf;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pdf);
                                                if (imageView != null) {
                                                    i = R.id.iv_view;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_view);
                                                    if (imageView2 != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            i = R.id.tv_name;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_tip;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                                if (textView3 != null) {
                                                                    // The guidelines, toolbar and tv_tip must exist but
                                                                    // are not kept in the binding; the root must be a
                                                                    // ConstraintLayout or the cast throws.
                                                                    return new ActivityEncryptBinding((ConstraintLayout) inflate, textView, materialCardView, editText, appCompatImageView, imageView, imageView2, textView2);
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
        // Reached only when some lookup returned null; getResourceName turns i into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
