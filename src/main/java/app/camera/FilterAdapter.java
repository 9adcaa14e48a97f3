/*
 * Feeds a RecyclerView of filter thumbnails from 45 FilterInfo entries. The first five and last
 * five entries are bound as invisible padding, and each visible entry gets a FilterClickListener
 * in mode 0. The adapter owns the selection index in selected. FilterClickListener reads
 * filterListener to apply the chosen MagiFilterType and to scroll the list. Thumbnails are loaded
 * with Glide from each entry's filterIndex.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterBindingPair;

import com.renrafen.selvator.filter.MagiFilterType;
import com.cam.pdf.R;

import kotlin.collections.ArraysKt;

public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    public final Context context;
    /**
     * Position in this array is the adapter position; the five NONE entries at each end are
     * padding, and index 5 is the first visible entry, also NONE.
     */
    public final FilterInfo[] filters;
    /**
     * onBindViewHolder and FilterClickListener both treat these positions as inert; the last five
     * are derived from filters.length, so growing the array keeps the last five hidden.
     */
    public final int[] hiddenPositions;
    /**
     * Starts at 5, the first position not in hiddenPositions, so a visible item begins selected;
     * FilterClickListener updates it and refreshes the old and new rows.
     */
    public int selected = 5;
    /**
     * May stay null; a click then still moves the selection but neither sets a filter nor scrolls.
     */
    public FilterBindingPair filterListener;

    public FilterAdapter(Context context) {
        this.context = context;
        this.filters = new FilterInfo[]{
            new FilterInfo(MagiFilterType.NONE),       // 0
            new FilterInfo(MagiFilterType.NONE),         // 1
            new FilterInfo(MagiFilterType.NONE),        // 2
            new FilterInfo(MagiFilterType.NONE),       // 3
            new FilterInfo(MagiFilterType.NONE),   // 4
            new FilterInfo(MagiFilterType.NONE),    // 5
            new FilterInfo(MagiFilterType.FAIRYTALE),  // 6
            new FilterInfo(MagiFilterType.COOL),       // 7
            new FilterInfo(MagiFilterType.SUNRISE),    // 8
            new FilterInfo(MagiFilterType.SUNSET),     // 9
            new FilterInfo(MagiFilterType.WHITECAT),   // 10
            new FilterInfo(MagiFilterType.BLACKCAT),   // 11
            new FilterInfo(MagiFilterType.SKINWHITEN), // 12
            new FilterInfo(MagiFilterType.HEALTHY),    // 13
            new FilterInfo(MagiFilterType.ROMANCE),    // 14
            new FilterInfo(MagiFilterType.SAKURA),     // 15
            new FilterInfo(MagiFilterType.WARM),       // 16
            new FilterInfo(MagiFilterType.ANTIQUE),    // 17
            new FilterInfo(MagiFilterType.NOSTALGIA),  // 18
            new FilterInfo(MagiFilterType.CALM),       // 19
            new FilterInfo(MagiFilterType.LATTE),      // 20
            new FilterInfo(MagiFilterType.TENDER),     // 21
            new FilterInfo(MagiFilterType.EMERALD),    // 22
            new FilterInfo(MagiFilterType.EVERGREEN),  // 23
            new FilterInfo(MagiFilterType.AMARO),      // 24
            new FilterInfo(MagiFilterType.ARIZONA),    // 25
            new FilterInfo(MagiFilterType.EARLYBIRD),  // 26
            new FilterInfo(MagiFilterType.FREUD),      // 27
            new FilterInfo(MagiFilterType.INKWELL),    // 28
            new FilterInfo(MagiFilterType.KEVIN),      // 29
            new FilterInfo(MagiFilterType.PIXAR),      // 30
            new FilterInfo(MagiFilterType.RISE),       // 31
            new FilterInfo(MagiFilterType.SIERRA),     // 32
            new FilterInfo(MagiFilterType.SUTRO),      // 33
            new FilterInfo(MagiFilterType.SENTOSA),    // 34
            new FilterInfo(MagiFilterType.VALENCIA),   // 35
            new FilterInfo(MagiFilterType.WALDEN),     // 36
            new FilterInfo(MagiFilterType.CRUZ),       // 37
            new FilterInfo(MagiFilterType.CRAYON),     // 38
            new FilterInfo(MagiFilterType.SKETCH),     // 39
            new FilterInfo(MagiFilterType.NONE),       // 40
            new FilterInfo(MagiFilterType.NONE),       // 41
            new FilterInfo(MagiFilterType.NONE),       // 42
            new FilterInfo(MagiFilterType.NONE),       // 43
            new FilterInfo(MagiFilterType.NONE)        // 44
        };

        // The first and last five items are kept invisible and ignore clicks.
        this.hiddenPositions = new int[]{
            0, 1, 2, 3, 4,
            filters.length - 5,
            filters.length - 4,
            filters.length - 3,
            filters.length - 2,
            filters.length - 1
        };
    }

    @Override
    public int getItemCount() {
        // Counts hidden entries too, so with 45 filters the list has 45 rows.
        return filters.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterHolder = (FilterViewHolder) holder;

        // The holder's current adapter position is used instead of the position argument; it also
        // indexes filters and goes into the click listener.
        int adapterPos = filterHolder.getAdapterPosition();
        boolean isHidden = ArraysKt.contains(hiddenPositions, adapterPos);
        if (isHidden) {
            // INVISIBLE, unlike GONE, keeps the row's layout space, so hidden rows still pad both
            // ends of the list; no click listener is set for them here.
            filterHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            filterHolder.itemView.setVisibility(View.VISIBLE);

            FilterInfo filter = filters[adapterPos];
            ImageView imageView = filterHolder.imageView;

            // Picks the request manager for the image view from its hosting fragment or activity.
            com.bumptech.glide.RequestManager requestDispatcher = com.bumptech.glide.Glide.with(imageView);

            // The same filterIndex value serves as the image to load and as the placeholder shown
            // until it arrives; RoundedCorners(4) rounds the bitmap with a 4 pixel radius.
            requestDispatcher.load(filter.filterIndex).placeholder(filter.filterIndex)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(4))
                    .into(imageView);

            // Mode 0 selects the filter branch of FilterClickListener; the fresh listener made on
            // each bind captures this row's position and FilterInfo.
            filterHolder.itemView.setOnClickListener(new FilterClickListener(this, adapterPos, filterHolder, filter, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_filter_layout with attachToRoot false, since RecyclerView attaches the
        // view itself; FilterViewHolder then finds filterImage inside it.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.item_filter_layout, parent, false);
        return new FilterViewHolder(inflatedView);
    }
}
