/*
 * Handles taps on rows of two lists. Mode 0 casts the adapter, holder and item to FilterAdapter,
 * FilterViewHolder and FilterInfo; any other mode casts them to AdjustAdapter, AdjustViewHolder
 * and AdjustInfo. In both cases a tap on a hidden position or on the current selection does
 * nothing. Otherwise the adapter's selection moves and both rows are rebound. If the adapter has a
 * listener pair, the choice is applied and the tapped row is scrolled to the centre of its
 * RecyclerView.
 */
package app.camera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adjust.AdjustAdapter;
import adjust.AdjustFragment;
import adjust.AdjustInfo;
import adjust.AdjustViewHolder;
import adjust.FragmentBindingPair;

import app.databinding.EditAdjustBinding;
import app.databinding.FilterHost;
import app.filter.FilterBindingPair;
import filter.FilterFragment;

import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.selvator.view.recycler.AdjustRecyclerView;
import com.renrafen.selvator.view.recycler.FilterRecyclerView;

import kotlin.collections.ArraysKt;

import scan.editor.ScannerHelper;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * Decides which casts onClick makes, so it must match the type of adapter passed in.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * Captured at bind time and compared with the adapter's selection and hidden list.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public FilterClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, Object item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 serves the filter list, any other mode the adjust list.
        switch (mode) {
            case 0: {
                FilterAdapter adapterInstance = (FilterAdapter) adapter;
                RecyclerView.ViewHolder viewHolder = (FilterViewHolder) holder;
                FilterInfo filterInfo = (FilterInfo) item;

                // Hidden padding rows ignore the tap even when a listener is attached.
                boolean isHidden = ArraysKt.contains(adapterInstance.hiddenPositions, position);
                if (isHidden) {
                    break;
                }

                int selectedNow = adapterInstance.selected;
                // Tapping the current selection returns early, so neither the notify calls nor the
                // filter update repeat.
                if (selectedNow != position) {
                    adapterInstance.selected = position;
                    // The old and new rows are both notified, so each is rebound with its new
                    // selection state.
                    adapterInstance.notifyItemChanged(selectedNow);
                    adapterInstance.notifyItemChanged(position);

                    FilterBindingPair pair = adapterInstance.filterListener;
                    if (pair != null) {
                        View viewHolderView = viewHolder.itemView;
                        MagiFilterType filterType = filterInfo.filterType;

                        ScannerHelper helper = FilterFragment.helper;

                        FilterHost host = pair.binding;
                        // Applies the tapped entry's MagiFilterType to the filter view held in the
                        // binding.
                        host.filterView.setFilter(filterType);

                        // Scroll so the tapped item ends up centred.
                        float viewX = viewHolderView.getX();
                        FilterRecyclerView recycler = host.recyclerView;
                        int width = recycler.getWidth();
                        int itemWidth = viewHolderView.getWidth();
                        int offset = (width - itemWidth) / 2;
                        // Example: recycler 1080 wide, item 200 wide, item x 700: offset is 440,
                        // so it scrolls by 260 and the item lands at x 440, with 440 free on each
                        // side.
                        recycler.smoothScrollBy((int) (viewX - offset), 0);
                    }
                }
                break;
            }
            default: {
                AdjustAdapter adapterInstance = (AdjustAdapter) adapter;
                RecyclerView.ViewHolder viewHolder = (AdjustViewHolder) holder;
                AdjustInfo adjustInfo = (AdjustInfo) item;

                // Same flow on AdjustAdapter, whose hidden list is hiddenIndices and whose
                // selection is selectedIndex.
                boolean isHidden = ArraysKt.contains(adapterInstance.hiddenIndices, position);
                if (isHidden) {
                    break;
                }

                int selectedNow = adapterInstance.selectedIndex;
                if (selectedNow != position) {
                    adapterInstance.selectedIndex = position;
                    adapterInstance.notifyItemChanged(selectedNow);
                    adapterInstance.notifyItemChanged(position);

                    FragmentBindingPair pair = adapterInstance.listener;
                    if (pair != null) {
                        View viewHolderView = viewHolder.itemView;
                        MagiFilterType adjustType = adjustInfo.filterType;
                        String label = adjustInfo.label;

                        AdjustFragment fragment = pair.fragment;
                        // The fragment's filterType and the title text are both set before
                        // updateValueDisplay runs.
                        fragment.filterType = adjustType;

                        EditAdjustBinding binding = pair.binding;
                        binding.titleView.setText(label);
                        fragment.updateValueDisplay();

                        // Scroll so the tapped item ends up centred.
                        float viewX = viewHolderView.getX();
                        AdjustRecyclerView recycler = binding.recyclerView;
                        int width = recycler.getWidth();
                        int itemWidth = viewHolderView.getWidth();
                        int offset = (width - itemWidth) / 2;
                        recycler.smoothScrollBy((int) (viewX - offset), 0);
                    }
                }
                break;
            }
        }
    }
}
