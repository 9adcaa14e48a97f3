/*
 * Shows a folder path as a horizontal RecyclerView strip. The constructor wires a
 * LinearLayoutManager, a FolderPathAdapter and a PathItemDecoration. The current ScannerInfo lives
 * on the adapter itself, so setting it rebinds the whole strip.
 */
package com.renrafen.selvator.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.adapter.FolderPathAdapter;

public final class FolderPathView extends RecyclerView {
    public FolderPathAdapter adapter;

    public final FolderPathAdapter getMAdapter() {
        return this.adapter;
    }

    public final void setMAdapter(FolderPathAdapter folderPathAdapter) {
        this.adapter = folderPathAdapter;
    }

    public FolderPathView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FolderPathView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so path entries run side by side.
        linearLayoutManager.setOrientation(0);
        setLayoutManager(linearLayoutManager);
        this.adapter = new FolderPathAdapter(0);
        addItemDecoration(new PathItemDecoration(context));
        setAdapter(this.adapter);
    }

    public final void setCurrentScannerInfo(ScannerInfo scannerInfo) {
        FolderPathAdapter folderPathAdapter = this.adapter;
        // The adapter owns the current record; notifyDataSetChanged then rebinds every entry
        // against the new one, not just a single row.
        folderPathAdapter.currentInfo = scannerInfo;
        folderPathAdapter.notifyDataSetChanged();
    }

    public final ScannerInfo getCurrentScannerInfo() {
        return this.adapter.currentInfo;
    }
}
