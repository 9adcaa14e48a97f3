/*
 * initView reads the extras and the document's Uri. openWithPassword then tries the file with
 * Pdfium on a pool thread. loadPdf shows the file in the PDFView, while a second pool task opens
 * the same document as the static currentPdfFile for search and thumbnails. Once the view reports
 * its page count, openPickedTool forwards a file picked from a home tool row, one time only.
 * Searches go from performSearch to SearchTask on the single executor, then to postMark. mode,
 * pageInfo, SimpleResultCache.instance and currentInfo hold the search and watermark state, which
 * resetToolbarState and onDestroy clear; each close of currentPdfFile holds PdfiumCore.LOCK.
 */
package com.renrafen.selvator.ui.pdf;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.i0_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfium.PdfPasswordException;
import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfviewer.PDFView;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppContextHolder;
import app.adapter2.ColorGridAdapter;
import app.adapter2.ColorPickerAdapter;
import app.base.BaseActivity;
import app.base.BaseDialog;
import app.core.ThreadPoolUtil;
import app.databinding.CompressedTitleBinding;
import app.databinding.ConvertHeaderBinding;
import app.databinding.PdfViewerBinding;
import app.databinding.ProgressDialogBinding;
import app.dialog.ExitConfirmDialog;
import app.dialog.PdfPreviewMoreDialog;
import app.dialog.PwdInputDialog;
import app.drive2.UiTask;
import app.pdf.PdfTextSearcher;
import app.pdf.PreviewPdfCompanion;
import app.permission.LoadingHelper;
import pdfcore.LogTag;
import preview.MatchHighlightTask;
import preview.PasswordCheckListener;
import preview.PreviewActionTask;
import preview.PreviewCallbacks;
import preview.CompressCallbacks;
import preview.PreviewClickListener;
import preview.PreviewDialogListener;
import preview.PreviewSeekBarListener;
import preview.SearchEditorActionListener;
import preview.SearchHighlightDrawer;
import preview.SearchKeyListener;
import preview.SearchTask;
import preview.SignatureOverlayDrawer;
import search.SearchResult;
import search.SimpleResultCache;

/**
 * Shows a PDF file (intent data, extras FROM, PWD and SCANNER_INFO). An encrypted file is opened
 * with the stored password or after the password dialog. The toolbar offers text search with
 * highlights, print and the more menu (OCR, mark, sign, share, save, compress, PDF to Word, view
 * password); watermark mode edits the text mark drawn over the pages. A file opened from outside
 * the app (no SCANNER_INFO) is copied into the app and recorded first.
 */
public final class PreviewPdfActivity extends BaseActivity {
    public static final PreviewPdfCompanion Companion = new PreviewPdfCompanion();
    /**
     * The document open in this screen, for page thumbnails, search and highlights; null while
     * none is open.
     */
    public static LogTag currentPdfFile;

    /**
     * Pool threads post every UI step here; onDestroy drops all of its pending callbacks and
     * messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Save, cancel and progress callbacks of the export and share jobs started here. */
    public final i0_2 editorListener = new i0_2(this, 3);
    public final i0_2 panelListener = new i0_2(this, 3);
    public final i0_2 seekListener = new i0_2(this, 3);
    /**
     * Handed to the LoadingHelper that onResume creates for pendingTask.
     */
    public final AppContextHolder sharedState = new AppContextHolder(4);
    /**
     * While true, onBackPressed shows the exit confirmation instead of closing the screen.
     */
    public final AtomicBoolean compressing = new AtomicBoolean(false);
    /** Guards the first insert of an imported file's record. */
    public final Object lock = new Object();
    /** Copies of outside files still being written, by name. */
    public final HashMap<String, String> pendingSaveTasks = new HashMap<>();
    public final CompressCallbacks compressCallbacks;
    /**
     * Loaded in the constructor; setIndicatorState 0 plays it when the compress progress view
     * appears.
     */
    public final Animation slideInAnimation;
    public final Animation slideOutAnimation;
    /**
     * setIndicatorState removes it at the start of every call, so a run posted for an earlier
     * state cannot outlive a state change.
     */
    public final PreviewActionTask hideToolbarRunnable = new PreviewActionTask(this, 3);
    /**
     * Posted 2000 ms after the failure header is shown (setIndicatorState 2); any later state
     * change cancels it.
     */
    public final PreviewActionTask hideFailRunnable = new PreviewActionTask(this, 4);
    /** Shows the search loader when a search takes longer than a moment. */
    public final PreviewActionTask invalidateRunnable = new PreviewActionTask(this, 2);
    /** Picks where "save as" writes a copy (ACTION_CREATE_DOCUMENT); fileName is the source. */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Draws the search highlights in loadPdf's onDraw hook, after the watermark overlay, so
     * highlights lie on top of the mark.
     */
    public final SearchHighlightDrawer searchDrawer = new SearchHighlightDrawer();
    public final int[] marginOffsets = new int[2];
    public final int modeSelect = 1;

    /**
     * The stored record of the shown file. initView builds it for an outside file, and refreshInfo
     * replaces it.
     */
    public ScannerInfo scannerInfo;
    /** The edited copy of scannerInfo: watermark changes land here until they are saved. */
    public ScannerInfo currentInfo = new ScannerInfo();
    /**
     * Set in initView and set again by loadPdf, including after the password dialog.
     */
    public Uri pdfUri;
    /**
     * True only when initView got no SCANNER_INFO and created the record itself.
     */
    public boolean isExternal;
    /**
     * The FROM extra, 0 when absent; openPickedTool switches on it.
     */
    public int from;
    public int sourceType;
    /**
     * Keeps openPickedTool to a single run even if the document loads again.
     */
    private boolean toolOpened;
    /**
     * Set by loadPdf's onLoad; 0 until the first load finishes.
     */
    public int pageCount;
    /**
     * Zero-based page from onPageChange; the label shows it plus one.
     */
    public int pagePosition;
    /**
     * One empty CropImageInfo per page, rebuilt on each load.
     */
    public final List<CropImageInfo> cropInfoList = new ArrayList<>();
    public String fileName;
    /** -1 viewing, 0 watermark, modeSelect searching. */
    public int mode = -1;
    /**
     * dp_4 in pixels, set in initListener; doubleMargin is twice it, e.g. 8 px when margin is 4
     * px.
     */
    public int margin;
    public int doubleMargin;
    /**
     * Searcher of the current search; postMark reads its query and pageIndex. resetToolbarState
     * and onDestroy null it and release it on the single executor.
     */
    public PdfTextSearcher pageInfo;
    /**
     * pendingTask and searchingTask are created on the first onResume and reused after that.
     */
    public LoadingHelper pendingTask;
    public LoadingHelper searchingTask;
    public BaseDialog passwordDialog;
    public PdfPreviewMoreDialog moreDialog;
    /**
     * Built on the first back press during compression, then reused.
     */
    public ExitConfirmDialog exitDialog;
    public ColorPickerAdapter colorAdapter;
    public BaseQuickAdapter gridColorAdapter;
    public View anchorView;
    /**
     * Watermark overlay bound to currentInfo; loadPdf makes a new one on each load.
     */
    public SignatureOverlayDrawer textHighlighter;

    /**
     * The animations load from the application context, since the activity's own base context is
     * not attached yet while it is being constructed.
     */
    public PreviewPdfActivity() {
        this.slideInAnimation = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.slide_in_top);
        this.slideOutAnimation = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.slide_out_top);
        this.compressCallbacks = new CompressCallbacks(this);
        // registerForActivityResult is called here, before the activity reaches STARTED, as
        // AndroidX requires; PreviewCallbacks kind 4 handles the result.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PreviewCallbacks(this, 4));
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the binding wraps each required view, and find fails at once
        // on any missing id.
        View root = getLayoutInflater().inflate(R.layout.activity_preview_pdf, null, false);
        return new PdfViewerBinding((ConstraintLayout) root,
                (LinearLayout) find(root, R.id.footer_layout), (TextView) find(root, R.id.tv_empty),
                (LinearLayout) find(root, R.id.tools_layout), (ImageView) find(root, R.id.iv_icon),
                (TextView) find(root, R.id.tv_file_name), (ConstraintLayout) find(root, R.id.header_layout),
                (LinearLayout) find(root, R.id.header_title_layout), (ConstraintLayout) find(root, R.id.content_layout),
                (ImageButton) find(root, R.id.ib_back), (RecyclerView) find(root, R.id.page_list),
                CompressedTitleBinding.bind(find(root, R.id.compress_fail)),
                ConvertHeaderBinding.bind(find(root, R.id.compressed)),
                ProgressDialogBinding.bind(find(root, R.id.compressing)),
                (EditText) find(root, R.id.et_search), (AppCompatSeekBar) find(root, R.id.brightness_seek_bar),
                (TextView) find(root, R.id.tv_page_count), (RecyclerView) find(root, R.id.thumbnail_list),
                (Group) find(root, R.id.edit_group), (Group) find(root, R.id.view_group), (Group) find(root, R.id.tool_group),
                (AppCompatImageView) find(root, R.id.iv_tool), (ImageView) find(root, R.id.iv_delete),
                (ImageView) find(root, R.id.iv_redo), (ImageView) find(root, R.id.iv_undo),
                (ImageView) find(root, R.id.iv_save), (ImageView) find(root, R.id.iv_share),
                (ImageView) find(root, R.id.iv_option), (TextView) find(root, R.id.tv_status),
                (PDFView) find(root, R.id.pdfView), (ProgressBar) find(root, R.id.progress_bar),
                (Toolbar) find(root, R.id.toolbar), (AppCompatSeekBar) find(root, R.id.zoom_seek_bar),
                (TextView) find(root, R.id.tv_page_label), (TextView) find(root, R.id.tv_page_number),
                (TextView) find(root, R.id.tv_title), (ConstraintLayout) find(root, R.id.overlay_layout),
                (ImageButton) find(root, R.id.ib_menu));
    }

    /** The view with id under root; a missing one fails with its resource name. */
    private static View find(View root, int id) {
        // findChildViewById searches the whole tree under root, not only its direct children.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Wires click, search and seek listeners by kind number, sets up both colour adapters and the
     * margins, then resets the compress views.
     */
    @Override
    public final void initListener() {
        PdfViewerBinding binding = (PdfViewerBinding) getBinding();
        // Each PreviewClickListener kind picks the action of its view; the numbers are not in
        // order of the views (save is 12).
        binding.backButton.setOnClickListener(new PreviewClickListener(this, 0));
        binding.toolIcon.setOnClickListener(new PreviewClickListener(this, 1));
        binding.menuButton.setOnClickListener(new PreviewClickListener(this, 2));
        binding.deleteIcon.setOnClickListener(new PreviewClickListener(this, 3));
        binding.redoIcon.setOnClickListener(new PreviewClickListener(this, 4));
        binding.undoIcon.setOnClickListener(new PreviewClickListener(this, 5));
        binding.optionIcon.setOnClickListener(new PreviewClickListener(this, 6));
        binding.iconView.setOnClickListener(new PreviewClickListener(this, 7));
        binding.shareIcon.setOnClickListener(new PreviewClickListener(this, 8));
        binding.saveIcon.setOnClickListener(new PreviewClickListener(this, 12));
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.searchInput.setOnKeyListener(new SearchKeyListener(this));
        binding.zoomSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 0));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 1));
        this.colorAdapter = new ColorPickerAdapter();
        this.colorAdapter.setOnItemClickListener(new PreviewCallbacks(this, 0));
        binding.thumbnailList.setAdapter(this.colorAdapter);
        this.gridColorAdapter = new ColorGridAdapter();
        this.gridColorAdapter.setOnItemClickListener(new PreviewCallbacks(this, 1));
        binding.pageList.setAdapter(this.gridColorAdapter);
        this.margin = getResources().getDimensionPixelSize(R.dimen.dp_4);
        this.doubleMargin = this.margin * 2;
        // -1 starts with the progress, compressed and failure views all hidden.
        setIndicatorState(-1);
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        ScannerInfo info = null;
        String password = null;
        if (extras != null) {
            // From API 33 the typed BundleCompat lookup is used; below it the untyped value is
            // checked with instanceof, so a value of another type gives null.
            info = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class)
                    : (extras.getParcelable("SCANNER_INFO") instanceof ScannerInfo ? (ScannerInfo) extras.getParcelable("SCANNER_INFO") : null);
            password = extras.getString("PWD");
            // FROM defaults to 0 when absent; sourceType keeps a copy of it.
            this.from = extras.getInt("FROM", 0);
        }
        this.sourceType = this.from;
        this.scannerInfo = info;
        Uri uri = intent.getData();
        // Without intent data, the record's filePath, parsed as a Uri, is the source.
        if (uri == null && info != null && info.filePath != null) {
            uri = Uri.parse(info.filePath);
        }
        // With no source at all, this posts the same PreviewActionTask 6 as the open and load
        // failures, and nothing loads.
        if (uri == null) {
            mainHandler.post(new PreviewActionTask(this, 6));
            return;
        }
        this.pdfUri = uri;
        if (info == null) {
            // A file from outside the app: it is recorded, and copied in behind the loader.
            this.isExternal = true;
            // The new record stands for the outside file, so later steps (title, password, tools)
            // work as for a stored one.
            info = new ScannerInfo();
            info.name = nameOf(uri);
            info.fileType = 1;
            info.type = 1;
            info.sourceFrom = 2;
            info.createTime = System.currentTimeMillis();
            info.filePath = uri.toString();
            this.scannerInfo = info;
            // Keyed by name, so a second outside file with the same name replaces the earlier
            // entry.
            this.pendingSaveTasks.put(info.name, uri.toString());
            ThreadPoolUtil.cachedPool.execute(new UiTask(this, uri, info.name, info));
        }
        // Copied before the password step, so the overlay that loadPdf builds on currentInfo
        // starts from the record's values.
        this.currentInfo.copyFrom(info);
        ((PdfViewerBinding) getBinding()).fileNameText.setText(info.name);
        // A PWD extra wins. Otherwise the stored password is used only when requirePwd is false,
        // so a file set to ask every time goes to the check without a password.
        if (password == null && info.pwd != null && !info.requirePwd) {
            password = info.pwd;
        }
        openWithPassword(uri, password);
    }

    /** The name of the file behind uri, without ".pdf"; the time when it has none. */
    private String nameOf(Uri uri) {
        // The last segment can still hold '/' (e.g. "primary:Docs/Scan.pdf"), so only the text
        // after the last '/' is kept, giving "Scan"; with no '/', lastIndexOf gives -1 and the
        // whole segment is kept.
        String name = uri.getLastPathSegment();
        if (name == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        // The test ignores case, so "Report.PDF" gives "Report"; a name without the extension is
        // returned unchanged.
        return name.toLowerCase().endsWith(".pdf") ? name.substring(0, name.length() - 4) : name;
    }

    /**
     * Tries the document with password off the main thread; a document that needs another password
     * asks for it (PasswordCheckListener then calls loadPdf).
     */
    private void openWithPassword(final Uri uri, final String password) {
        // Read before the pool task starts, so the requirePwd checks below use the record as it
        // was when the check began.
        final ScannerInfo info = this.scannerInfo;
        ThreadPoolUtil.cachedPool.execute(() -> {
            boolean needsPassword = false;
            try {
                // The document is opened and closed at once, only to test the password; nothing
                // here is kept for display.
                PdfiumCore core = new PdfiumCore(this);
                ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(uri, "r");
                try {
                    core.closeDocument(core.newDocument(fd, password));
                } catch (Throwable t) {
                    // On a failure the descriptor is closed here before the exception goes on to
                    // the outer handlers.
                    if (fd != null) {
                        try {
                            fd.close();
                        } catch (Exception ignored) {
                        }
                    }
                    throw t;
                }
            } catch (PdfPasswordException e) {
                needsPassword = true;
            } catch (Throwable e) {
                com.facebook.share.internal.d_2.l(this, "open: ", e);
                mainHandler.post(new PreviewActionTask(this, 6));
                return;
            }
            final boolean ask = needsPassword;
            mainHandler.post(() -> {
                // The dialog or the load starts only if the activity is still alive when this post
                // runs.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (ask) {
                    // The record's requirePwd goes to both the dialog and its listener.
                    boolean remember = info != null && info.requirePwd;
                    new PwdInputDialog(getActivityContext(), remember, new PasswordCheckListener(this, uri, remember)).show();
                } else {
                    loadPdf(uri, password, info != null && info.requirePwd);
                }
            });
        });
    }

    /**
     * Shows the document with password and opens it for search and thumbnails. rememberPassword is
     * the choice made in the password dialog; it is stored by the dialog's listener.
     */
    public final void loadPdf(Uri uri, String password, boolean rememberPassword) {
        this.pdfUri = uri;
        PdfViewerBinding binding = (PdfViewerBinding) getBinding();
        // The loading bar stays up until onLoad hides it.
        binding.loadingBar.setVisibility(View.VISIBLE);
        // A new overlay on currentInfo, so watermark edits made to currentInfo show on the next
        // redraw.
        this.textHighlighter = new SignatureOverlayDrawer(this.currentInfo, binding.pdfView);
        binding.pdfView.fromUri(uri)
                .password(password)
                .defaultPage(0)
                .spacing(8)
                .onLoad(nbPages -> {
                    // One entry per page: a 3-page file gives 3 empty CropImageInfo entries,
                    // replacing those of any earlier load.
                    this.pageCount = nbPages;
                    this.cropInfoList.clear();
                    for (int i = 0; i < nbPages; i++) {
                        this.cropInfoList.add(new CropImageInfo());
                    }
                    ((PdfViewerBinding) getBinding()).loadingBar.setVisibility(View.GONE);
                    ((PdfViewerBinding) getBinding()).pageLabelText.setText("1/" + nbPages);
                    // Runs only after the page count is known, so a forwarded tool opens on a file
                    // that is already shown.
                    openPickedTool();
                })
                .onPageChange((page, count) -> {
                    // page is zero-based, so page 0 of 5 reads "1/5".
                    this.pagePosition = page;
                    ((PdfViewerBinding) getBinding()).pageLabelText.setText((page + 1) + "/" + count);
                })
                .onDraw((canvas, pageWidth, pageHeight, page) -> {
                    // The watermark draws first and the search highlights after it.
                    if (this.textHighlighter != null) {
                        this.textHighlighter.onPageDraw(canvas, pageWidth, pageWidth, pageHeight, 0f, 1f, page);
                    }
                    this.searchDrawer.onPageDraw(canvas, pageWidth, pageWidth, pageHeight, 0f, 1f, page);
                })
                .onError(t -> {
                    // A load error is logged and posts PreviewActionTask 6, the same step as a
                    // failed open.
                    com.facebook.share.internal.d_2.l(this, "loadPdf: ", t);
                    mainHandler.post(new PreviewActionTask(this, 6));
                })
                .load();
        // A second, separate open of the same document for search and thumbnails; if it fails, it
        // is only logged and the shown view is unaffected.
        ThreadPoolUtil.cachedPool.execute(() -> {
            try {
                LogTag file = new LogTag(this, uri, password);
                mainHandler.post(() -> {
                    // If the activity died meanwhile, the new file is closed on the single
                    // executor under PdfiumCore.LOCK instead of being published.
                    if (isDestroyed()) {
                        ThreadPoolUtil.executeSingle(() -> {
                            synchronized (PdfiumCore.LOCK) {
                                file.close();
                            }
                        });
                        return;
                    }
                    // Any earlier document is closed before the new one is published, so the
                    // static field never drops a file that is still open.
                    closeCurrentFile();
                    currentPdfFile = file;
                });
            } catch (Throwable e) {
                com.facebook.share.internal.d_2.l(this, "loadPdf: search", e);
            }
        });
    }

    /**
     * A file picked from a home tool row (FROM 6 compress, 8 PDF to Word, 9 encrypt) goes on to
     * that tool once it is shown, the first time only.
     */
    private void openPickedTool() {
        // A missing record or an earlier run stops here, and toolOpened is set before forwarding,
        // so a second onLoad does nothing.
        ScannerInfo info = this.scannerInfo;
        if (info == null || this.toolOpened) {
            return;
        }
        this.toolOpened = true;
        // FROM 5 (import), 0 and any other value fall to default and stay on the preview.
        switch (this.from) {
            case 6:
                // Compression starts through PreviewActionTask 13, posted so it runs after the
                // current onLoad callback.
                mainHandler.post(new PreviewActionTask(this, 13));
                break;
            case 8:
                ConvertActivity.Companion.navigateByMode(getActivityContext(), info);
                break;
            case 9:
                EncryptActivity.Companion.navigateByMode(getActivityContext(), info);
                break;
            default:
                break;
        }
    }

    /**
     * The field is cleared before the close, so code that reads it afterwards gets null instead of
     * a closing file; the close holds PdfiumCore.LOCK.
     */
    private static void closeCurrentFile() {
        LogTag file = currentPdfFile;
        currentPdfFile = null;
        if (file != null) {
            synchronized (PdfiumCore.LOCK) {
                file.close();
            }
        }
    }

    /** Starts a search of text from page; pageCount bounds the search. */
    public final void performSearch(String text, int page, int pageCount, boolean forward) {
        // Blank or whitespace-only text starts nothing and leaves the keyboard up.
        if (text.trim().length() == 0) {
            return;
        }
        hideKeyboard();
        // The loader step is re-armed on each search: it fires 500 ms later unless it is removed
        // first.
        mainHandler.removeCallbacks(invalidateRunnable);
        mainHandler.postDelayed(invalidateRunnable, 500L);
        // SearchTask runs on the single executor, the same one that releases the searcher and
        // closes the document.
        ThreadPoolUtil.executeSingle(new SearchTask(text, this, pageCount, page, forward));
    }

    /** Shows a match found on a page the search wrapped to, or that there is none. */
    public final void postMark(SearchResult result, int matchCount) {
        // Reported as a match only when there is a result with at least one bound and a current
        // searcher; anything else posts PreviewActionTask 12.
        PdfTextSearcher searcher = this.pageInfo;
        if (result != null && searcher != null && result.bounds != null && !result.bounds.isEmpty()) {
            int page = searcher.pageIndex;
            SimpleResultCache cache = SimpleResultCache.instance;
            // The shared cache is created on first use and overwritten in place afterwards, so it
            // always holds the latest query, page and result.
            if (cache == null) {
                SimpleResultCache.instance = new SimpleResultCache(searcher.query, page, result);
            } else {
                cache.query = searcher.query;
                cache.page = page;
                cache.result = result;
            }
            // MatchHighlightTask gets the first bound of the result.
            mainHandler.post(new MatchHighlightTask(this, result.bounds.get(0), page, result, matchCount));
        } else {
            mainHandler.post(new PreviewActionTask(this, 12));
        }
    }

    /** Scrolls to the match on page and shows "index/matchCount". */
    public final void highlightSearchResult(int page, int index, RectF bounds, int matchCount) {
        PdfViewerBinding binding = (PdfViewerBinding) getBinding();
        binding.editGroup.setVisibility(View.VISIBLE);
        // The counter reads index over the total, e.g. "2/7".
        binding.statusText.setText(index + "/" + matchCount);
        // jumpTo runs only when another page is shown, so a match on the current page keeps the
        // scroll position.
        if (binding.pdfView.getCurrentPage() != page) {
            binding.pdfView.jumpTo(page);
        }
        invalidatePdfView();
    }

    /**
     * Shows 0/0 in the counter and a short toast.
     */
    public final void showNoMatch() {
        ((PdfViewerBinding) getBinding()).statusText.setText("0/0");
        Toast.makeText(this, R.string.no_match_found, Toast.LENGTH_SHORT).show();
    }

    public final void invalidatePdfView() {
        ((PdfViewerBinding) getBinding()).pdfView.invalidate();
    }

    /**
     * -1 hides every compress status view, 0 shows the progress, 1 the compressed header (hidden
     * again 2 s later), 2 the failure header for a short time.
     */
    public final void setIndicatorState(int state) {
        PdfViewerBinding binding = (PdfViewerBinding) getBinding();
        // Both pending hides are cancelled first, so a hide posted for an earlier state cannot
        // hide the views of this one.
        mainHandler.removeCallbacks(hideToolbarRunnable);
        mainHandler.removeCallbacks(hideFailRunnable);
        switch (state) {
            case 0:
                binding.convertHeader.getRoot().setVisibility(View.GONE);
                binding.compressHeader.getRoot().setVisibility(View.GONE);
                binding.progressBinding.getRoot().startAnimation(slideInAnimation);
                binding.progressBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            case 1:
                // With the progress view up, PreviewActionTask 0 runs after 1000 ms and 1 after
                // 1500 ms; otherwise 1 is posted at once.
                if (binding.progressBinding.getRoot().getVisibility() == View.VISIBLE) {
                    mainHandler.postDelayed(new PreviewActionTask(this, 0), 1000L);
                    mainHandler.postDelayed(new PreviewActionTask(this, 1), 1500L);
                } else {
                    mainHandler.post(new PreviewActionTask(this, 1));
                }
                break;
            case 2:
                binding.convertHeader.getRoot().setVisibility(View.GONE);
                binding.progressBinding.getRoot().setVisibility(View.GONE);
                binding.compressHeader.getRoot().setVisibility(View.VISIBLE);
                // The failure header hides 2000 ms later unless another state change cancels the
                // hide first.
                mainHandler.postDelayed(hideFailRunnable, 2000L);
                break;
            default:
                // -1 and any value not handled above hide all three views.
                binding.convertHeader.getRoot().setVisibility(View.GONE);
                binding.progressBinding.getRoot().setVisibility(View.GONE);
                binding.compressHeader.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    /** Leaves search or watermark mode: the plain toolbar, no highlight, the saved mark. */
    public final void resetToolbarState() {
        PdfViewerBinding binding = (PdfViewerBinding) getBinding();
        // mode -1 is viewing, so the next back press reaches the compression check or closes the
        // screen.
        this.mode = -1;
        hideKeyboard();
        binding.searchInput.setText(null);
        binding.searchInput.setVisibility(View.GONE);
        binding.editGroup.setVisibility(View.GONE);
        binding.viewGroup.setVisibility(View.VISIBLE);
        binding.toolGroup.setVisibility(View.VISIBLE);
        setColorPanelVisible(false);
        binding.fileNameText.setText(this.scannerInfo != null ? this.scannerInfo.name : null);
        PdfTextSearcher searcher = this.pageInfo;
        // pageInfo is cleared before its release is queued, so a later postMark finds no searcher
        // and reports no match.
        this.pageInfo = null;
        if (searcher != null) {
            ThreadPoolUtil.executeSingle(searcher::releaseSearch);
        }
        // Clearing the cache keeps the old query's match from being reused.
        SimpleResultCache.instance = null;
        if (this.scannerInfo != null) {
            // currentInfo goes back to the stored record, which drops any unsaved watermark edits
            // before the redraw.
            this.currentInfo.copyFrom(this.scannerInfo);
        }
        invalidatePdfView();
    }

    public final void setAdjustEnabled(boolean enabled) {
        ((PdfViewerBinding) getBinding()).zoomSeekBar.setEnabled(enabled);
    }

    public final void setTransparencyEnabled(boolean enabled) {
        ((PdfViewerBinding) getBinding()).brightnessSeekBar.setEnabled(enabled);
    }

    /** The custom colour grid under the colour list. */
    public final void setColorPanelVisible(boolean visible) {
        ((PdfViewerBinding) getBinding()).pageList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Marks anchor as the picked swatch of the colour grid. */
    public final void showHighlight(View anchor, int margin) {
        RecyclerView grid = ((PdfViewerBinding) getBinding()).pageList;
        // Only the grid's attached children are visited; anchor ends up selected and the others
        // cleared, or none selected when anchor is not among them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            child.setSelected(child == anchor);
        }
    }

    /** The mark button reads "add mark" when there is no watermark text, else the text itself. */
    public final void setMarkButtonText(boolean empty) {
        // empty forces "add mark" even when currentInfo still holds watermark text.
        String text = this.currentInfo.watermarkText;
        ((PdfViewerBinding) getBinding()).titleText.setText(empty || text == null ? getString(R.string.add_mark) : text);
    }

    public final void updateMarkIcon(boolean selected) {
        ((PdfViewerBinding) getBinding()).shareIcon.setSelected(selected);
    }

    /**
     * Closes the colour grid and clears the mark icon's selected state.
     */
    public final void hideOpenPanels() {
        setColorPanelVisible(false);
        updateMarkIcon(false);
    }

    /** Takes a stored record after it changed (from a worker thread). */
    public final void refreshInfo(ScannerInfo info) {
        // Called from a worker thread, so it posts to the UI thread; currentInfo is copied again,
        // so unsaved watermark edits are dropped.
        runOnUiThread(() -> {
            this.scannerInfo = info;
            this.currentInfo.copyFrom(info);
            ((PdfViewerBinding) getBinding()).fileNameText.setText(info.name);
            invalidatePdfView();
        });
    }

    private void hideKeyboard() {
        EditText input = ((PdfViewerBinding) getBinding()).searchInput;
        // The keyboard is hidden through the search input's window token; a null manager is
        // skipped.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves search or watermark mode, then asks during compression, and only after
        // that closes the screen.
        if (this.mode != -1) {
            resetToolbarState();
            return;
        }
        if (this.compressing.get()) {
            if (this.exitDialog == null) {
                ExitConfirmDialog dialog = new ExitConfirmDialog(getActivityContext(), getString(R.string.compressing_exit_tip),
                        getString(R.string.exit), getString(R.string.cancel));
                dialog.controller = new PreviewDialogListener(this, 1);
                this.exitDialog = dialog;
            }
            this.exitDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null check keeps each helper from being created again on later resumes.
        if (this.pendingTask == null) {
            this.pendingTask = new LoadingHelper(this.mainHandler, getActivityContext(), this.sharedState);
        }
        if (this.searchingTask == null) {
            this.searchingTask = new LoadingHelper(this.mainHandler, getActivityContext(), (Integer) null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All pending posts are dropped first, so no posted step reaches the views after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        PdfTextSearcher searcher = this.pageInfo;
        this.pageInfo = null;
        SimpleResultCache.instance = null;
        // The searcher is taken and cleared on the main thread; its release and the close of
        // currentPdfFile run later on the single executor.
        ThreadPoolUtil.executeSingle(() -> {
            if (searcher != null) {
                searcher.releaseSearch();
            }
            closeCurrentFile();
        });
    }
}
