/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc, not served): a vertical scroll
 * view that opens a PDF through the PdfiumCore stand-in (PDFBox underneath), renders each page to a
 * Bitmap as wide as the view on a background thread and stacks the pages with spacing between
 * them. Pages always fit the view's width. Offers the Configurator calls, the current page, page
 * changes, taps, scrolling down, a scroll handle over the pages' right edge and drawing over pages.
 * Called members only.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfium.util.Size;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import listener.GestureListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.pdf.DocumentState;

/**
 * Unlike the library's PDFView, which extends RelativeLayout and draws tiles of the pages itself
 * with pinch and double-tap zoom, this one stacks whole-page ImageViews in a ScrollView and cannot
 * zoom.
 */
public class PDFView extends ScrollView {
    private static final ExecutorService RENDER_THREAD = Executors.newSingleThreadExecutor();

    public LivePDF$State state = LivePDF$State.DEFAULT;
    private final LinearLayout pageList;
    /** Holds pageList and, over it, the scroll handle. */
    private final FrameLayout content;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private Configurator configurator;
    private DocumentState document;
    private PdfiumCore pdfiumCore;
    private int pageCount;
    private int currentPage;
    /** Bumped on each load and on recycle, so work for an older document is dropped. */
    private int generation;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageList = new LinearLayout(context);
        pageList.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(context);
        content.addView(pageList, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap on the shown scroll handle is the handle's own, as in the library.
                View handle = configurator != null ? (View) configurator.scrollHandle : null;
                if (handle != null && handle.getVisibility() == VISIBLE && e.getX() >= handle.getLeft()
                        && e.getY() + getScrollY() >= handle.getY() && e.getY() + getScrollY() < handle.getY() + handle.getHeight()) {
                    return false;
                }
                // The library's PDFView also follows tapped links and, when no listener takes the
                // tap, shows or hides the scroll handle; this tap does neither.
                return configurator != null && configurator.onTapListener != null && configurator.onTapListener.onTap(e);
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Scrolls so that the page's top is at the top of the view. */
    public void jumpTo(int page) {
        if (page < 0 || page >= pageList.getChildCount()) {
            return;
        }
        View pageView = pageList.getChildAt(page);
        post(() -> scrollTo(0, pageView.getTop()));
        setCurrentPage(page);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (pageList != null) {
            for (int i = 0; i < pageList.getChildCount(); i++) {
                pageList.getChildAt(i).invalidate();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = pageList.getChildCount() - 1; i >= 0; i--) {
            if (pageList.getChildAt(i).getTop() <= t + getHeight() / 2) {
                setCurrentPage(i);
                break;
            }
        }
        if (configurator != null && t > oldt && configurator.gestureListener != null) {
            configurator.gestureListener.onScrollDown();
        }
        moveScrollHandle();
    }

    /** The handle goes down the view as far as the pages have scrolled, and shows the current page. */
    private void moveScrollHandle() {
        ScrollHandle handle = configurator != null ? configurator.scrollHandle : null;
        if (handle != null) {
            View view = (View) handle;
            float scrolled = (float) getScrollY() / Math.max(1, content.getHeight() - getHeight());
            view.setTranslationY(getScrollY() + scrolled * (getHeight() - view.getHeight()));
            handle.setPageNum(currentPage + 1);
        }
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (configurator != null && configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    /**
     * Draws page on a white bitmap whose longer side is size pixels; null while no document is
     * open.
     */
    public Bitmap renderPage(int page, int size) {
        DocumentState doc = document;
        PdfiumCore core = pdfiumCore;
        if (doc == null || core == null || page < 0 || page >= pageCount) {
            return null;
        }
        Size pageSize = core.getPageSize(doc, page);
        float scale = (float) size / Math.max(pageSize.getWidth(), pageSize.getHeight());
        int width = Math.max(1, Math.round(pageSize.getWidth() * scale));
        int height = Math.max(1, Math.round(pageSize.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        core.renderPageBitmap(doc, bitmap, page, 0, 0, width, height, configurator.annotationRendering);
        return bitmap;
    }

    /** Closes the document and drops the pages. */
    public void recycle() {
        generation++;
        pageList.removeAllViews();
        if (configurator != null && configurator.scrollHandle != null) {
            content.removeView((View) configurator.scrollHandle);
        }
        closeDocument();
        state = LivePDF$State.DEFAULT;
        pageCount = 0;
        currentPage = 0;
    }

    private void closeDocument() {
        DocumentState doc = document;
        PdfiumCore core = pdfiumCore;
        document = null;
        if (doc != null) {
            RENDER_THREAD.execute(() -> core.closeDocument(doc));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void load(Configurator config) {
        recycle();
        this.configurator = config;
        final int loadGeneration = generation;
        final Context context = getContext();
        // Page bitmaps are rendered once at this width. The library recomputes page sizes when the
        // view is resized, while here a later size change only stretches the bitmaps through
        // FIT_XY.
        final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        RENDER_THREAD.execute(() -> {
            PdfiumCore core;
            DocumentState doc;
            Size[] sizes;
            try {
                core = new PdfiumCore(context);
                ParcelFileDescriptor fd = config.uri != null
                        ? context.getContentResolver().openFileDescriptor(config.uri, "r")
                        : ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
                doc = core.newDocument(fd, config.password);
                sizes = new Size[core.getPageCount(doc)];
                for (int i = 0; i < sizes.length; i++) {
                    sizes[i] = core.getPageSize(doc, i);
                }
            } catch (Throwable t) {
                mainHandler.post(() -> {
                    if (loadGeneration == generation) {
                        state = LivePDF$State.ERROR;
                        if (config.onErrorListener != null) {
                            config.onErrorListener.onError(t);
                        }
                    }
                });
                return;
            }
            mainHandler.post(() -> onLoaded(loadGeneration, core, doc, sizes, width));
        });
    }

    private void onLoaded(int loadGeneration, PdfiumCore core, DocumentState doc, Size[] sizes, int width) {
        if (loadGeneration != generation) {
            RENDER_THREAD.execute(() -> core.closeDocument(doc));
            return;
        }
        pdfiumCore = core;
        document = doc;
        pageCount = sizes.length;
        state = LivePDF$State.LOADED;
        int spacing = Math.round(configurator.spacing * getResources().getDisplayMetrics().density);
        for (int i = 0; i < sizes.length; i++) {
            PageView pageView = new PageView(getContext(), i, sizes[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = i > 0 ? spacing : 0;
            pageList.addView(pageView, params);
        }
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        jumpTo(Math.min(configurator.defaultPage, Math.max(0, pageCount - 1)));
        if (configurator.scrollHandle != null) {
            // The library's PDFView lets the handle attach itself through setupLayout and moves it
            // with setScroll; here the view adds it and moves it by translation in
            // moveScrollHandle.
            content.addView((View) configurator.scrollHandle, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            moveScrollHandle();
        }
        for (int i = 0; i < sizes.length; i++) {
            final int page = i;
            final int pageHeight = Math.max(1, Math.round((float) width * sizes[i].getHeight() / sizes[i].getWidth()));
            RENDER_THREAD.execute(() -> {
                if (loadGeneration != generation) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFFFFFFFF);
                try {
                    core.renderPageBitmap(doc, bitmap, page, 0, 0, width, pageHeight, configurator.annotationRendering);
                } catch (RuntimeException e) {
                    // The page stays blank.
                }
                mainHandler.post(() -> {
                    if (loadGeneration != generation) {
                        bitmap.recycle();
                        return;
                    }
                    ((ImageView) pageList.getChildAt(page)).setImageBitmap(bitmap);
                    if (state == LivePDF$State.LOADED) {
                        state = LivePDF$State.SHOWN;
                    }
                });
            });
        }
    }

    /** One page: keeps the page's aspect ratio at the view's width and lets onDraw paint over it. */
    private final class PageView extends ImageView {
        private final int page;
        private final float ratio;

        PageView(Context context, int page, Size size) {
            super(context);
            this.page = page;
            this.ratio = (float) size.getHeight() / Math.max(1, size.getWidth());
            setScaleType(ScaleType.FIT_XY);
            setBackgroundColor(0xFFFFFFFF);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, Math.round(width * ratio));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (configurator != null && configurator.onDrawListener != null) {
                configurator.onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), page);
            }
        }
    }

    public final class Configurator {
        private final Uri uri;
        private final File file;
        private String password;
        private int defaultPage;
        private int spacing;
        private boolean annotationRendering;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnTapListener onTapListener;
        private OnDrawListener onDrawListener;
        private GestureListener gestureListener;
        private ScrollHandle scrollHandle;

        private Configurator(Uri uri, File file) {
            this.uri = uri;
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /** Kept for the caller; pages always fit the view's width here. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            this.onTapListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.onDrawListener = listener;
            return this;
        }

        public Configurator onGesture(GestureListener listener) {
            this.gestureListener = listener;
            return this;
        }

        /** handle is a View; it is shown over the pages' right edge. */
        public Configurator scrollHandle(ScrollHandle handle) {
            this.scrollHandle = handle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
