/*
 * Applies view-model results to CloudListActivity's list. A successful page is applied only if it
 * belongs to the folder shown in the path view. It is appended, select-all is carried over when
 * every row was selected, and load-more is completed or ended depending on whether a next page
 * token exists. A failed page shows a toast, marks load-more failed, sets the empty text and stops
 * paging. An item update redraws the one row with the same cloudFileId, again only for the current
 * folder.
 */
package com.renrafen.selvator.ui.restore;

import androidx.lifecycle.Observer;

import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import app.core.BitmapUtilKt;
import app.databinding.ActivityCloudListBinding;
import app.databinding.EmptyHomeBinding;
import scan.editor.ScannerHelper;
import app.loadmore.LoadMoreHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Observer for the cloud list screen. Mode 0 receives ScannerListState pages, and any other mode
 * receives ScannerInfoState updates for a single item.
 */
public final class CloudObserver implements Observer {
    public final int mode;
    /**
     * Its cloudAdapter, emptyViewBinding, path view and lock are read on each change.
     */
    public final CloudListActivity activity;

    public CloudObserver(CloudListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.mode) {
            case 0: {
                // A page of items has loaded (or failed)
                CloudListActivity activity = this.activity;
                ScannerListState result = (ScannerListState) t;
                ScannerHelper companion = CloudListActivity.Companion;
                com.bumptech.glide.c_2.n(activity, "this$0");
                com.bumptech.glide.c_2.n(result, "vm");
                // A non-null exception marks a failed page. No other field of result is read on
                // this path, so the failure is shown whichever folder it came from.
                Throwable error = result.exception;

                if (error != null) {
                    String msg = error.getMessage();
                    BitmapUtilKt.showToast(msg == null ? "error" : msg);
                    CloudListAdapter adapter = activity.cloudAdapter;
                    // A null cloudAdapter ends onChanged by throwing, here and at each later read,
                    // so the activity must create the adapter before results arrive.
                    if (adapter == null) {
                        com.bumptech.glide.c_2.e0("cloudAdapter");
                        throw null;
                    }

                    LoadMoreHelper loadMore = adapter.getLoadMoreModule();
                    // The failure state is set only while paging was still possible, and the
                    // footer row at the load-more position is redrawn to show it.
                    if (loadMore.canLoadMore()) {
                        loadMore.setStatus(LoadMoreStatus.Fail);
                        adapter.notifyItemChanged(loadMore.getLoadMorePosition());
                    }

                    EmptyHomeBinding binding = activity.emptyViewBinding;
                    if (binding == null) {
                        com.bumptech.glide.c_2.e0("emptyViewBinding");
                        throw null;
                    }

                    // An empty list then shows the load-failed text.
                    binding.emptyText.setText(R.string.load_more_failed);
                    CloudListAdapter cloudAdapter = activity.cloudAdapter;
                    if (cloudAdapter == null) {
                        com.bumptech.glide.c_2.e0("cloudAdapter");
                        throw null;
                    }

                    // If no page ever arrived, placeholders are swapped for dataList so the ten
                    // loading masks disappear.
                    if (cloudAdapter.data == cloudAdapter.placeholderList) {
                        ArrayList dataList = cloudAdapter.dataList;
                        com.bumptech.glide.c_2.n(dataList, "<set-?>");
                        cloudAdapter.data = dataList;
                    }

                    // Paging is switched off after a failure.
                    cloudAdapter.getLoadMoreModule().setLoadMoreEnabled(false);
                    cloudAdapter.notifyDataSetChanged();
                } else {
                    // The lock makes the folder check and the append one step relative to other
                    // code holding activity.lock.
                    synchronized (activity.lock) {
                        ScannerInfo scanner = ((ActivityCloudListBinding) activity.getBinding()).folderPathView.getCurrentScannerInfo();
                        // A page whose parentId does not match the scannerId of the item shown in
                        // the folder path view is dropped, for example a page still arriving for a
                        // folder no longer shown.
                        if (com.bumptech.glide.c_2.e(result.parentId, scanner != null ? scanner.scannerId : null)) {
                            // A missing next page token means this was the folder's last page.
                            boolean hasMore = result.nextPageToken != null;
                            CloudListAdapter cloudAdapter = activity.cloudAdapter;
                            if (cloudAdapter == null) {
                                com.bumptech.glide.c_2.e0("cloudAdapter");
                                throw null;
                            }

                            // Measured before appending: true only when the list has rows and the
                            // number of true selections equals its size. Example: 20 rows with 20
                            // selected gives true, so after 10 more arrive all 30 are selected.
                            boolean wasAllSel = !cloudAdapter.data.isEmpty() && cloudAdapter.data.size() == cloudAdapter.getSelectedCount();
                            cloudAdapter = activity.cloudAdapter;
                            if (cloudAdapter == null) {
                                com.bumptech.glide.c_2.e0("cloudAdapter");
                                throw null;
                            }

                            cloudAdapter.appendItems(result.scannerInfos);
                            cloudAdapter = activity.cloudAdapter;
                            if (cloudAdapter == null) {
                                com.bumptech.glide.c_2.e0("cloudAdapter");
                                throw null;
                            }

                            // Keep "select all" active when more items arrive
                            if (cloudAdapter.mode == 1 && wasAllSel) {
                                cloudAdapter.selectAll(true);
                                activity.updateSelectionText();
                            }

                            CloudListAdapter adp = activity.cloudAdapter;
                            if (adp == null) {
                                com.bumptech.glide.c_2.e0("cloudAdapter");
                                throw null;
                            }

                            // A folder with no items after the append shows the empty view.
                            if (adp.data.size() < 1) {
                                activity.updateEmptyView();
                            }

                            // loadMoreEnd marks that no pages remain; loadMoreComplete lets the
                            // next scroll to the end request another page.
                            if (!hasMore) {
                                adp = activity.cloudAdapter;
                                if (adp == null) {
                                    com.bumptech.glide.c_2.e0("cloudAdapter");
                                    throw null;
                                }

                                adp.getLoadMoreModule().loadMoreEnd();
                            } else {
                                adp = activity.cloudAdapter;
                                if (adp == null) {
                                    com.bumptech.glide.c_2.e0("cloudAdapter");
                                    throw null;
                                }

                                adp.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }

                return;
            }
            default: {
                // A single item's details have loaded; refresh its row
                ScannerInfoState state = (ScannerInfoState) t;
                ScannerHelper companion = CloudListActivity.Companion;
                CloudListActivity activity = this.activity;
                com.bumptech.glide.c_2.n(activity, "this$0");
                com.bumptech.glide.c_2.n(state, "vm");
                // A failed item update only shows a toast; its row keeps its current content.
                Throwable error = state.exception;
                if (error != null) {
                    String str = error.getMessage();
                    BitmapUtilKt.showToast(str == null ? "error" : str);
                } else {
                    int index;
                    Iterator iter;
                    Object item;
                    ScannerInfo currentScanner = ((ActivityCloudListBinding) activity.getBinding()).folderPathView.getCurrentScannerInfo();

                    // Updates for items outside the folder now shown are dropped, the same check
                    // the page path makes.
                    if (!com.bumptech.glide.c_2.e(state.parentId, currentScanner != null ? currentScanner.scannerId : null)) {
                        return;
                    }

                    CloudListAdapter cloudAdapter = activity.cloudAdapter;
                    if (cloudAdapter == null) {
                        com.bumptech.glide.c_2.e0("cloudAdapter");
                        throw null;
                    }

                    // The row is found by cloudFileId in the adapter's current data, not by a
                    // stored position.
                    ScannerInfo scannerInfo = state.scannerInfo;
                    com.bumptech.glide.c_2.n(scannerInfo, "scannerInfo");
                    String cloudId = scannerInfo.cloudFileId;
                    Iterable items = (Iterable) cloudAdapter.data;
                    int i = 0;
                    iter = items.iterator();

                    // This is a linear search comparing cloudFileId for equality, with a null id
                    // matching only a null id. The first item whose id matches wins, and -1 means
                    // no row matched.
                    while (true) {
                        if (iter.hasNext()) {
                            item = iter.next();
                            index = i + 1;
                            // This guard can only fire if the counter overflows past
                            // Integer.MAX_VALUE rows.
                            if (i < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            String itemCloudId = ((ScannerInfo) item).cloudFileId;
                            if (!com.bumptech.glide.c_2.e(itemCloudId, cloudId)) {
                                i = index;
                                continue;
                            }

                            index = i;
                            break;
                        }

                        index = -1;
                        break;
                    }

                    com.facebook.share.internal.d_2.j(cloudAdapter, "notifyUpdate: " + index + ", " + scannerInfo.name, 4);
                    // A row no longer in the list (-1), for example after replaceData refilled it,
                    // is skipped; a found row gets a full rebind.
                    if (index != -1) {
                        cloudAdapter.notifyItemChanged(index);
                    }

                    return;
                }

                return;
            }
        }
    }
}
