/*
 * Handles toolbar clicks on the cloud list screen and picks the action by the type given at
 * construction. Type 1 works on the activity's cloudAdapter: outside mode 1 it enters selection
 * mode with position -1, and inside mode 1 it switches between selecting every row and clearing
 * them all by comparing the selected count with the data size. Any other type collects the
 * positions marked in the adapter's selections map and maps them to rows of adapter.data. It then
 * leaves selection mode and, if anything was chosen, posts those rows on the activity's handler
 * and finishes the activity.
 */
package com.renrafen.selvator.ui.restore;

import app.databinding.ActivityCloudListBinding;
import kotlin.collections.CollectionsKt;
import android.view.View;

import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;


/**
 * Toolbar clicks of the cloud list screen: type 0 goes back, type 1 enters selection
 * mode or toggles select all, any other type takes the selected files.
 */
public final class CloudToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final CloudListActivity activity;

    public CloudToolbarClickListener(CloudListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isPlaceholder;
        int type = this.type;
        CloudListActivity cloudListActivity = this.activity;
        switch (type) {
            case 0:
                cloudListActivity.onBackPressed();
                return;
            case 1:
                CloudListAdapter cloudListAdapter = cloudListActivity.cloudAdapter;
                // Ignored while the placeholder list is shown, which is recognised by identity.
                if (cloudListAdapter.data == cloudListAdapter.placeholderList) {
                    isPlaceholder = true;
                } else {
                    isPlaceholder = false;
                }
                if (!isPlaceholder) {
                    CloudListAdapter currentAdapter = cloudListActivity.cloudAdapter;
                    if (currentAdapter.mode == 1) {
                        int selectedCount = currentAdapter.getSelectedCount();
                        BaseQuickAdapter baseQuickAdapter = cloudListActivity.cloudAdapter;
                        // Only a full selection switches to clearing: with 5 rows and 5 selected,
                        // every row is cleared, while 4 of 5 selected makes all 5 selected.
                        if (selectedCount == baseQuickAdapter.data.size()) {
                            CloudListAdapter deselectAdapter = cloudListActivity.cloudAdapter;
                            deselectAdapter.selectAll(false);
                            ((ActivityCloudListBinding) cloudListActivity.getBinding()).tvSelectAll.setText(R.string.select_all);
                            cloudListActivity.updateSelectionText();
                            return;
                        }
                        CloudListAdapter selectAdapter = cloudListActivity.cloudAdapter;
                        selectAdapter.selectAll(true);
                        cloudListActivity.updateSelectionText();
                        return;
                    }
                    // Passes -1 in place of a row position, unlike item clicks, which pass the
                    // clicked index.
                    cloudListActivity.enterSelectionMode(-1);
                    return;
                }
                return;
            default:
                CloudListAdapter adapter = cloudListActivity.cloudAdapter;
                LinkedHashMap selections = adapter.selections;
                Iterable keySet = selections.keySet();
                ArrayList selectedPositions = new ArrayList();
                // Keys are read back as Numbers and unboxed, and only entries that pass the check
                // against Boolean.TRUE are kept, so rows toggled off stay in the map but are
                // skipped.
                for (Object position : keySet) {
                    if (com.bumptech.glide.c_2.e(selections.get(((Number) position).intValue()), Boolean.TRUE)) {
                        selectedPositions.add(position);
                    }
                }
                Iterable iterable = selectedPositions;
                // Each kept position indexes adapter.data directly, so the selections map must
                // hold only positions within the current data.
                ArrayList selectedInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedPositions, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    selectedInfos.add(adapter.data.get(((Number) it.next()).intValue()));
                }
                // The selected rows are gathered before exitSelectionMode is called, so the list
                // passed on does not depend on what that call does to the selections.
                cloudListActivity.exitSelectionMode();
                // With nothing selected, the screen only leaves selection mode and stays open.
                if (!selectedInfos.isEmpty()) {
                    // Posts the selected files with a 200 ms delay, then closes the screen
                    cloudListActivity.handler.postDelayed(new androidx.camera.core.internal.b(selectedInfos, 1), 200L);
                    // finish is called right after posting, so the delayed task runs after the
                    // activity has begun closing.
                    cloudListActivity.finish();
                    return;
                }
                return;
        }
    }
}
