package com.renrafen.selvator.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import scan.editor.ScannerHelper;

/**
 * Launcher results of the home list. Kind 0: a PDF picked for a tool row; it opens in
 * PreviewPdfActivity with pendingAction as its FROM code (5 import, 6 compress, 8 PDF to Word,
 * 9 encrypt), which saves it as a PDF record. Kind 1: back from capture; captured pages open
 * the crop (OCR) or scan review screen, and the shown folder reloads. A cancelled pick or
 * capture does nothing.
 */
public final class HomeResultCallback<T> implements ActivityResultCallback<T> {
    public final int kind;
    public final HomeListFragment fragment;

    public HomeResultCallback(int kind, HomeListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(T result) {
        if (kind == 0) {
            Uri uri = (Uri) result;
            if (uri != null && fragment.getActivity() != null) {
                ScannerHelper.startPreviewPdfActivity(fragment.requireActivity(), uri, null, null, fragment.pendingAction);
            }
        } else if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            // Pages came back: they go on to the crop (OCR) or scan review screen.
            Intent data = ((ActivityResult) result).getData();
            if (data != null && data.hasExtra("IMAGES") && fragment.getActivity() != null) {
                AppContextHolder.openCaptureResult(fragment.requireActivity(), data);
            }
            ThreadPoolUtil.cachedPool.execute(new HomeListTask(0, fragment));
        }
    }
}
