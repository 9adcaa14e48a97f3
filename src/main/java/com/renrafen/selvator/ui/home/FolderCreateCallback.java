package com.renrafen.selvator.ui.home;

import com.renrafen.selvator.bean.ScannerInfo;

import app.dialog.InputCallback;

/**
 * Folder name dialog result: the new folder (fileType 2) goes into the shown folder through
 * updateItem, which stores it and puts it at the top of the list. depth is the folder depth the
 * dialog was opened at.
 */
public final class FolderCreateCallback implements InputCallback {
    public final int depth;
    public final HomeListFragment fragment;

    public FolderCreateCallback(int depth, HomeListFragment fragment) {
        this.depth = depth;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(String value) {
        ScannerInfo folder = new ScannerInfo();
        folder.name = value;
        folder.fileType = 2;
        fragment.updateItem(folder);
    }

    @Override
    public final void onCancel() {
    }
}
