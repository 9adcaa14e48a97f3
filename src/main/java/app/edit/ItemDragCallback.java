/*
 * Drives drag reordering of pages in a PageGridAdapter. Each onMove step moves one page in the
 * adapter's data and shifts the selection flags with it. fromPosition keeps where the drag began
 * and toPosition where it currently is. When the drag ends with more than one page selected,
 * clearView gathers the other selected pages next to the released page. It then refreshes the
 * adapter, logs the selection count and posts the new page order on EventBus. Long-press dragging
 * is enabled only while the adapter's cachedIndex is 1.
 */
package app.edit;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;

import app.adapter2.PageGridAdapter;
import app.AppContextHolder;
import java.util.Comparator;
import text.MessageFormatter;
import app.tracking.codeless.Analytics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    public final PageGridAdapter adapter;
    /**
     * Position at the first onMove of the current drag; -1 while no move has happened.
     */
    public int fromPosition;
    /**
     * Target position of the latest onMove; -1 while no move has happened.
     */
    public int toPosition;

    public ItemDragCallback(PageGridAdapter pageAdapter) {
        this.adapter = pageAdapter;
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha that onChildDraw lowers to 0.8 while dragging.
        viewHolder.itemView.setAlpha(1.0f);
        int heldPosition = this.fromPosition;
        if (heldPosition != -1) {
            int releasedPosition = this.toPosition;
            // Both positions being set means at least one onMove happened; a drag that never moved
            // skips all reordering.
            if (releasedPosition != -1) {
                PageGridAdapter pageAdapter = this.adapter;
                LinkedHashMap<Integer, Boolean> map = pageAdapter.selectedMap;

                LinkedHashMap selectedEntries = new LinkedHashMap();
                for (Map.Entry entry : map.entrySet()) {
                    if (((Boolean) entry.getValue()).booleanValue()) {
                        selectedEntries.put(entry.getKey(), entry.getValue());
                    }
                }
                Set keySet = selectedEntries.keySet();
                com.bumptech.glide.c_2.n(keySet, "<this>");
                // Selected positions in ascending order, for example {6, 1, 4} becomes [1, 4, 6].
                List list = CollectionsKt.sortedWith(keySet, Comparator.naturalOrder());
                // several selected pages were dragged: gather them around the released one
                if (list.size() > 1 && !pageAdapter.cachedFlag) {
                    // The released page is kept by reference because the removals below change its
                    // index. Grouping is skipped when cachedFlag is set, which onMove does when
                    // its last step swapped two selected pages.
                    CropImageInfo cropImageInfo = pageAdapter.getData().get(releasedPosition);
                    LinkedHashMap<Integer, CropImageInfo> needMovedMap = new LinkedHashMap<>();
                    int index = 0;
                    for (Object obj : list) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        int pos = ((Number) obj).intValue();
                        if (pos != releasedPosition) {
                            // Each earlier removal shifts later pages down by one, so the original
                            // position is reduced by the number removed so far. For example, with
                            // selected [1, 4, 6] and the released page at 4, index 1 is removed, 4
                            // is kept, then 6 - 1 = 5 is removed.
                            int shiftedPos = pos - needMovedMap.size();
                            needMovedMap.put(pos, pageAdapter.getData().get(shiftedPos));
                            pageAdapter.getData().remove(shiftedPos);
                        }
                        index = nextIndex;
                    }
                    // In that example the data [A,B,C,D,E,F,G] is now [A,C,D,E,F], and E is found
                    // at 3.
                    int indexOf = pageAdapter.getData().indexOf(cropImageInfo);
                    if (indexOf != -1) {
                        pageAdapter.selectedMap.clear();
                        pageAdapter.selectedMap.put(indexOf, Boolean.TRUE);
                        int deltaIndex = 0;
                        // needMovedMap keeps ascending key order. Pages that sat before the drag
                        // start are placed in front of the released page, and the rest follow it
                        // in order.
                        Iterator<Integer> keyIterator = needMovedMap.keySet().iterator();
                        while (keyIterator.hasNext()) {
                            int key = keyIterator.next().intValue();
                            com.facebook.share.internal.d_2.j(pageAdapter, MessageFormatter.concat("onItemRelease: key", key, ", ", heldPosition), 4);
                            // Continuing the example with heldPosition 3: B (key 1) is inserted at
                            // 3 and E moves to 4. G (key 6) is then inserted at 4 + 1 + 0 = 5,
                            // giving [A,C,D,B,E,G,F] with 3, 4 and 5 selected.
                            if (key < heldPosition) {
                                CropImageInfo movedInfo = needMovedMap.get(key);
                                com.bumptech.glide.c_2.k(movedInfo);
                                pageAdapter.getData().add(indexOf, movedInfo);
                                indexOf++;
                                pageAdapter.selectedMap.put(Integer.valueOf(indexOf), Boolean.TRUE);
                                pageAdapter.selectedMap.put(Integer.valueOf(indexOf + deltaIndex), Boolean.TRUE);
                            } else {
                                int insertIndex = indexOf + 1 + deltaIndex;
                                CropImageInfo movedInfo = needMovedMap.get(key);
                                com.bumptech.glide.c_2.k(movedInfo);
                                pageAdapter.getData().add(insertIndex, movedInfo);
                                pageAdapter.selectedMap.put(Integer.valueOf(insertIndex), Boolean.TRUE);
                                // deltaIndex counts the pages placed after the released one, so
                                // each next page lands behind the previous one.
                                deltaIndex++;
                            }
                        }
                    } else {
                        com.facebook.share.internal.d_2.l(pageAdapter, "onItemRelease: ", new RuntimeException("topos -1"));
                    }
                }
                RecyclerView attachedRecyclerView = pageAdapter.getRecyclerViewOrNull();
                if (attachedRecyclerView == null) {
                    // The adapter must already be attached to a RecyclerView; otherwise this
                    // throws IllegalStateException.
                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
                }
                // RecyclerView rejects adapter notifications during layout, so the refresh is
                // skipped in that case.
                if (!attachedRecyclerView.isComputingLayout()) {
                    pageAdapter.notifyDataSetChanged();
                }
                pageAdapter.selectedCountVisible = false;
                pageAdapter.selectedIndex = -1;
                // countSelected runs after the selection map was rebuilt, so the logged count
                // reflects the grouped selection.
                int selectedCount = pageAdapter.countSelected();
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getContext(), "detail_select_order", "cnt", String.valueOf(selectedCount));
                // The new order goes to the detail screen, which saves it to the document's row.
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.scanner.state.ScannerItemList(new java.util.ArrayList(pageAdapter.getData())));
            }
        }
        // Reset on every clearView, so the next drag starts fresh even when no reordering ran.
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions (15 = UP|DOWN|LEFT|RIGHT) and no swipe.
        // Other layouts drag up and down (3) and swipe START|END (48).
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.Callback.makeMovementFlags(15, 0) : ItemTouchHelper.Callback.makeMovementFlags(3, 48);
    }

    @Override
    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        // Scrolls a fixed 10 pixels per call in the direction the view overflows, regardless of
        // elapsed time; no overflow gives 0.
        return ((int) Math.signum(viewSizeOutOfBounds)) * 10;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return this.adapter.cachedIndex == 1;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int actionState, boolean z) {
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, actionState, z);
        // Action state 2 is ACTION_STATE_DRAG; swiped items keep full opacity.
        if (actionState == 2) {
            super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, actionState, z);
            viewHolder.itemView.setAlpha(0.8f);
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        // Only the first move of a drag records the starting position.
        if (this.fromPosition == -1) {
            this.fromPosition = adapterPosition;
        }
        this.toPosition = adapterPosition2;
        PageGridAdapter pageAdapter = this.adapter;
        pageAdapter.getClass();
        com.facebook.share.internal.d_2.j(pageAdapter, "onItemMove: " + adapterPosition + ", " + adapterPosition2, 4);
        List list = pageAdapter.getData();
        // Moves the page object itself, and the pages in between shift by one.
        list.add(adapterPosition2, list.remove(adapterPosition));
        LinkedHashMap selectedMap = pageAdapter.selectedMap;
        Object fromValue = selectedMap.get(Integer.valueOf(adapterPosition));
        Boolean selectedValue = Boolean.TRUE;
        boolean fromSelected = com.bumptech.glide.c_2.e(fromValue, selectedValue);
        boolean toSelected = com.bumptech.glide.c_2.e(selectedMap.get(Integer.valueOf(adapterPosition2)), selectedValue);
        // shift the selection state together with the moved page and the pages between
        int step = adapterPosition < adapterPosition2 ? 1 : -1;
        // Moving from 1 to 3 copies the flag of 2 into 1 and the flag of 3 into 2, then puts the
        // moved page's old flag at 3. Positions missing from the map become false.
        for (int i = adapterPosition; i != adapterPosition2; i += step) {
            selectedMap.put(Integer.valueOf(i), Boolean.valueOf(com.bumptech.glide.c_2.e(selectedMap.get(Integer.valueOf(i + step)), selectedValue)));
        }
        selectedMap.put(Integer.valueOf(adapterPosition2), Boolean.valueOf(fromSelected));
        // Overwritten on every step, so only the last move decides whether clearView skips
        // grouping.
        pageAdapter.cachedFlag = fromSelected && toSelected;
        pageAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        // Returning false keeps ItemTouchHelper from calling onMoved; the adapter was already
        // notified on the line above.
        return false;
    }
}
