/*
 * A Runnable that applies one change to a HomeListFragment. Modes 0 to 2 notify the fragment's
 * adapter, and any other mode pushes index as a progress value to its pendingHelper. The
 * two-argument constructor always builds mode 0; the three-argument one takes the mode explicitly.
 */
package com.renrafen.selvator.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.LoadingHelper;

public final class HomeUpdateTask implements Runnable {
    public final HomeListFragment fragment;
    public final int index;
    public final int mode;

    public HomeUpdateTask(int index, HomeListFragment fragment) {
        this.mode = 0;
        this.index = index;
        this.fragment = fragment;
    }

    public HomeUpdateTask(HomeListFragment fragment, int index, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        int index = this.index;
        HomeListFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                RecyclerView.Adapter adapter = fragment.mAdapter;
                // In mode 0, index acts as a flag: 0 rebinds the whole list, and any other value
                // reports one item inserted at the top.
                if (index == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemInserted(0);
                }
                return;
            }
            case 1:
                // Modes 1 and 2 both rebind the single row at index.
                fragment.mAdapter.notifyItemChanged(index);
                return;
            case 2:
                fragment.mAdapter.notifyItemChanged(index);
                return;
            default: {
                LoadingHelper loadingHelper = fragment.pendingHelper;
                // With no pendingHelper set, the progress value is dropped.
                if (loadingHelper != null) {
                    loadingHelper.setProgress(index);
                }
                return;
            }
        }
    }
}
