/*
 * Stand-in for pdfium-android's PdfiumCore (com.github.barteksc, a native library that is not
 * served): the same handle-based calls, handed on to PDFBox (pdfbox-android). Documents, text
 * pages and searches are kept in tables here and named by long handles, as pdfium's native
 * pointers were. Page sizes are in pixels at the screen's density, as pdfium gives them; text boxes
 * are in PDF points from the page's top-left corner. Called members only.
 */
package com.github.barteksc.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.pdf.DocumentState;

public class PdfiumCore {
    /** pdfium search flags. */
    public static final int FPDF_MATCHCASE = 0x1;
    public static final int FPDF_MATCHWHOLEWORD = 0x2;

    /** Guards every document, text page and search, as pdfium's one lock did. */
    public static final Object LOCK = new Object();

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, PDDocument> DOCUMENTS = new HashMap<>();
    private static final Map<Long, TextPage> TEXT_PAGES = new HashMap<>();
    private static final Map<Long, Search> SEARCHES = new HashMap<>();

    /** Open search handle per page index. */
    public final Map<Integer, Long> searchHandles = new HashMap<>();
    /** Open text page handle per page index. */
    private final Map<Integer, Long> textPages = new HashMap<>();
    private final int currentDpi;

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        currentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isValidPtr(Long ptr) {
        return ptr != null && ptr != 0L;
    }

    /** Opens the PDF behind fd; a missing or wrong password throws PdfPasswordException. */
    public DocumentState newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PDDocument document;
        try {
            // The descriptor stays open with the document; closeDocument closes it.
            document = PDDocument.load(new FileInputStream(fd.getFileDescriptor()), password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        DocumentState state = new DocumentState();
        state.fileDescriptor = fd;
        synchronized (LOCK) {
            state.handle = NEXT_HANDLE.getAndIncrement();
            DOCUMENTS.put(state.handle, document);
        }
        return state;
    }

    private static PDDocument document(DocumentState doc) {
        synchronized (LOCK) {
            PDDocument document = DOCUMENTS.get(doc.handle);
            if (document == null) {
                throw new IllegalStateException("Document is closed");
            }
            return document;
        }
    }

    public int getPageCount(DocumentState doc) {
        return document(doc).getNumberOfPages();
    }

    /** Opens a page and remembers it in the document's page cache; returns its handle. */
    public long openPage(DocumentState doc, int pageIndex) {
        synchronized (LOCK) {
            document(doc).getPage(pageIndex);
            Object cached = doc.pageCache.get(pageIndex);
            if (cached instanceof Long) {
                return (Long) cached;
            }
            long handle = NEXT_HANDLE.getAndIncrement();
            doc.pageCache.put(pageIndex, handle);
            return handle;
        }
    }

    private static PDRectangle pageBox(PDPage page) {
        PDRectangle box = page.getCropBox();
        int rotation = page.getRotation();
        if (rotation == 90 || rotation == 270) {
            return new PDRectangle(box.getHeight(), box.getWidth());
        }
        return box;
    }

    /** The page's size in pixels at the screen density. */
    public Size getPageSize(DocumentState doc, int pageIndex) {
        PDRectangle box = pageBox(document(doc).getPage(pageIndex));
        return new Size((int) (box.getWidth() * currentDpi / 72f), (int) (box.getHeight() * currentDpi / 72f));
    }

    /** Draws the page, scaled to drawSizeX x drawSizeY, into bitmap at (startX, startY). */
    public void renderPageBitmap(DocumentState doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot is ignored here, unlike pdfium-android, which draws annotations only when it
        // is true. No earlier openPage is needed here either, whereas pdfium-android renders
        // nothing for a page it has not opened.
        synchronized (LOCK) {
            PDDocument document = document(doc);
            PDRectangle box = pageBox(document.getPage(pageIndex));
            float scale = Math.max(drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            try {
                Bitmap page = new PDFRenderer(document).renderImage(pageIndex, scale);
                new Canvas(bitmap).drawBitmap(page, null,
                        new RectF(startX, startY, startX + drawSizeX, startY + drawSizeY), null);
                page.recycle();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot render page " + pageIndex, e);
            }
        }
    }

    public void closeDocument(DocumentState doc) {
        synchronized (LOCK) {
            PDDocument document = DOCUMENTS.remove(doc.handle);
            doc.pageCache.clear();
            try {
                if (document != null) {
                    document.close();
                }
                if (doc.fileDescriptor != null) {
                    doc.fileDescriptor.close();
                    doc.fileDescriptor = null;
                }
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    // ---- text ----

    /** One page's text with a box (PDF points, top-left origin) per character. */
    private static final class TextPage {
        final StringBuilder text = new StringBuilder();
        final List<RectF> boxes = new ArrayList<>();
    }

    private static final class Search {
        final List<Integer> matches = new ArrayList<>();
        final int length;
        int current = -1;

        Search(int length) {
            this.length = length;
        }
    }

    /** Extracts the page's characters with their boxes; returns the text page handle (0 on failure). */
    public long openTextPage(int pageIndex, long docHandle) {
        synchronized (LOCK) {
            Long open = textPages.get(pageIndex);
            if (isValidPtr(open)) {
                return open;
            }
            PDDocument document = DOCUMENTS.get(docHandle);
            if (document == null) {
                return 0L;
            }
            final TextPage textPage = new TextPage();
            try {
                PDFTextStripper stripper = new PDFTextStripper() {
                    private void addSeparator(String separator) {
                        RectF last = textPage.boxes.isEmpty() ? new RectF() : textPage.boxes.get(textPage.boxes.size() - 1);
                        for (int i = 0; i < separator.length(); i++) {
                            textPage.text.append(separator.charAt(i));
                            textPage.boxes.add(new RectF(last.right, last.top, last.right, last.bottom));
                        }
                    }

                    @Override
                    protected void writeString(String text, List<TextPosition> positions) {
                        for (TextPosition position : positions) {
                            String unicode = position.getUnicode();
                            float left = position.getXDirAdj();
                            float bottom = position.getYDirAdj();
                            RectF box = new RectF(left, bottom - position.getHeightDir(),
                                    left + position.getWidthDirAdj(), bottom);
                            for (int i = 0; i < unicode.length(); i++) {
                                textPage.text.append(unicode.charAt(i));
                                textPage.boxes.add(box);
                            }
                        }
                    }

                    @Override
                    protected void writeWordSeparator() {
                        addSeparator(getWordSeparator());
                    }

                    @Override
                    protected void writeLineSeparator() {
                        addSeparator(getLineSeparator());
                    }
                };
                stripper.setSortByPosition(true);
                stripper.setStartPage(pageIndex + 1);
                stripper.setEndPage(pageIndex + 1);
                stripper.writeText(document, new StringWriter());
            } catch (IOException e) {
                return 0L;
            }
            long handle = NEXT_HANDLE.getAndIncrement();
            TEXT_PAGES.put(handle, textPage);
            textPages.put(pageIndex, handle);
            return handle;
        }
    }

    public void closeTextPage(int pageIndex) {
        synchronized (LOCK) {
            Long handle = textPages.remove(pageIndex);
            if (handle != null) {
                TEXT_PAGES.remove(handle);
            }
        }
    }

    /** The box of one character of the page, in PDF points from the top-left corner. */
    public RectF getCharBox(DocumentState doc, int pageIndex, int charIndex) {
        synchronized (LOCK) {
            TextPage textPage = TEXT_PAGES.get(openTextPage(pageIndex, doc.handle));
            if (textPage == null || charIndex < 0 || charIndex >= textPage.boxes.size()) {
                return new RectF();
            }
            return new RectF(textPage.boxes.get(charIndex));
        }
    }

    public boolean hasSearchHandle(int pageIndex) {
        return searchHandles.containsKey(pageIndex);
    }

    /** Starts a search of query in the text page from startIndex; flags as pdfium's FPDF_MATCH*. */
    public Long startSearch(long textPageHandle, String query, int flags, int startIndex) {
        synchronized (LOCK) {
            TextPage textPage = TEXT_PAGES.get(textPageHandle);
            if (textPage == null || query == null || query.isEmpty()) {
                return 0L;
            }
            boolean matchCase = (flags & FPDF_MATCHCASE) != 0;
            boolean wholeWord = (flags & FPDF_MATCHWHOLEWORD) != 0;
            String text = matchCase ? textPage.text.toString() : textPage.text.toString().toLowerCase(Locale.ROOT);
            String needle = matchCase ? query : query.toLowerCase(Locale.ROOT);
            Search search = new Search(needle.length());
            for (int i = text.indexOf(needle, Math.max(0, startIndex)); i >= 0; i = text.indexOf(needle, i + 1)) {
                int end = i + needle.length();
                if (wholeWord && ((i > 0 && Character.isLetterOrDigit(text.charAt(i - 1)))
                        || (end < text.length() && Character.isLetterOrDigit(text.charAt(end))))) {
                    continue;
                }
                search.matches.add(i);
            }
            long handle = NEXT_HANDLE.getAndIncrement();
            SEARCHES.put(handle, search);
            return handle;
        }
    }

    public boolean searchNext(long searchHandle) {
        synchronized (LOCK) {
            Search search = SEARCHES.get(searchHandle);
            if (search == null || search.current + 1 >= search.matches.size()) {
                return false;
            }
            search.current++;
            return true;
        }
    }

    public boolean searchPrev(long searchHandle) {
        synchronized (LOCK) {
            Search search = SEARCHES.get(searchHandle);
            if (search == null || search.current <= 0) {
                return false;
            }
            search.current--;
            return true;
        }
    }

    /** Index of the current match's first character, or -1. */
    public int getCharIndexOfSearchResult(long searchHandle) {
        synchronized (LOCK) {
            Search search = SEARCHES.get(searchHandle);
            if (search == null || search.current < 0 || search.current >= search.matches.size()) {
                return -1;
            }
            return search.matches.get(search.current);
        }
    }

    /** Number of characters in the current match. */
    public int countSearchResult(long searchHandle) {
        synchronized (LOCK) {
            Search search = SEARCHES.get(searchHandle);
            return search == null ? 0 : search.length;
        }
    }

    public void stopSearch(long searchHandle) {
        synchronized (LOCK) {
            SEARCHES.remove(searchHandle);
        }
    }

    /** Number of matches of query (any case) on the first pageCount pages of the document. */
    public int countMatches(DocumentState doc, String query, int pageCount) {
        synchronized (LOCK) {
            int count = 0;
            for (int page = 0; page < pageCount; page++) {
                long handle = startSearch(openTextPage(page, doc.handle), query, 0, 0);
                Search search = SEARCHES.remove(handle);
                if (search != null) {
                    count += search.matches.size();
                }
            }
            return count;
        }
    }
}
