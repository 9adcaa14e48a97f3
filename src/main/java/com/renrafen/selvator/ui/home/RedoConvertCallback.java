package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;

import app.dialog.DialogCallback;

/**
 * Choice for a PDF already converted to Word: redo converts the PDF again (it needs its file
 * path), discard opens the existing Word result, cancel does nothing.
 */
public final class RedoConvertCallback implements DialogCallback {
    public final ScannerInfo pdf;
    public final ScannerInfo word;
    public final HomeListFragment fragment;

    public RedoConvertCallback(ScannerInfo pdf, ScannerInfo word, HomeListFragment fragment) {
        this.pdf = pdf;
        this.word = word;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        if (pdf.filePath != null) {
            ConvertActivity.Companion.navigateByMode(fragment.hostActivity, pdf);
        } else {
            com.facebook.share.internal.d_2.l(this, "redo: ", new NullPointerException("file path"));
        }
    }

    @Override
    public final void onDiscard() {
        ConvertResultActivity.Companion.navigateByMode(fragment.hostActivity, word);
    }

    @Override
    public final void cancel() {
    }
}
