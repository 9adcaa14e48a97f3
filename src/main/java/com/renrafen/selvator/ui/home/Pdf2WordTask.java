package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;

import app.room.SharedInstances;

/**
 * PDF to Word for a PDF that was converted before (wordId set): when its Word record still
 * exists, the redo/open choice is shown (ScannerChangeTask 1); otherwise conversion starts again.
 */
public final class Pdf2WordTask implements Runnable {
    public final ScannerInfo pdf;
    public final FirstScannerCallback home;
    public final HomeListFragment fragment;

    public Pdf2WordTask(ScannerInfo pdf, FirstScannerCallback home, HomeListFragment fragment) {
        this.pdf = pdf;
        this.home = home;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ScannerInfo word = SharedInstances.instance.findById(pdf.wordId);
        if (word != null) {
            fragment.mainHandler.post(new ScannerChangeTask(fragment, pdf, word, 1));
        } else if (pdf.filePath != null) {
            fragment.mainHandler.post(() -> ConvertActivity.Companion.navigateByMode(fragment.hostActivity, pdf));
        } else {
            com.facebook.share.internal.d_2.l(home, "redo: ", new NullPointerException("file path"));
        }
    }
}
