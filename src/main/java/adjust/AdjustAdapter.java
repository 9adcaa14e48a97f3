/*
 * Supplies the horizontal adjust strip with twelve entries, of which only the four middle ones
 * (brightness, contrast, saturation, colour temperature) are drawn; the NONE entries bind as
 * invisible spacers. Binding resolves each visible icon through the theme, marks the entry at
 * selectedIndex as activated, and attaches a FilterClickListener that receives the adapter,
 * position, holder and info. AdjustFragment assigns the listener field after it sets this adapter
 * on the recycler.
 */
package adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.DeviceUtils;

import app.camera.FilterClickListener;

import com.renrafen.selvator.filter.MagiFilterType;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import kotlin.collections.ArraysKt;

public final class AdjustAdapter extends RecyclerView.Adapter
{

    /**
     * Used both to inflate item views and to resolve theme attributes for the icons.
     */
    public final Context context;

    /**
     * Null until AdjustFragment assigns it just after setAdapter.
     */
    public FragmentBindingPair listener;

    // Only the four adjust entries in the middle are shown; the NONE entries pad both ends
    public final AdjustInfo[] filters = new AdjustInfo[]{
            new AdjustInfo(MagiFilterType.NONE), new AdjustInfo(MagiFilterType.NONE), new AdjustInfo(MagiFilterType.NONE), new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.BRIGHTNESS), new AdjustInfo(MagiFilterType.CONTRAST),
            new AdjustInfo(MagiFilterType.SATURATION), new AdjustInfo(MagiFilterType.COLOR_TEMPERATURE), new AdjustInfo(MagiFilterType.NONE),
            new AdjustInfo(MagiFilterType.NONE), new AdjustInfo(MagiFilterType.NONE), new AdjustInfo(MagiFilterType.NONE),};

    /**
     * Starts on position 4, the brightness entry, which matches the fragment's default filterType
     * of BRIGHTNESS.
     */
    public int selectedIndex = 4;

    /**
     * Must list exactly the NONE positions in filters; if entries move, both arrays have to change
     * together.
     */
    public final int[] hiddenIndices = new int[]{0, 1, 2, 3, 8, 9, 10, 11};

    public AdjustAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AdjustViewHolder adjustHolder = (AdjustViewHolder) holder;
        c_2.n(adjustHolder, "holder");

        // The holder's own adapter position is used here, not the position argument, both for the
        // hidden check and for indexing filters.
        final int adapterPosition = adjustHolder.getAdapterPosition();
        if (ArraysKt.contains(this.hiddenIndices, adapterPosition))
        {
            // INVISIBLE rather than GONE keeps the spacer's width, so the end padding still takes
            // up room in the strip.
            adjustHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        } else
        {
            adjustHolder.itemView.setVisibility(View.VISIBLE);
            final AdjustInfo info = this.filters[adapterPosition];
            final ImageView adjustImage = adjustHolder.image;

            adjustImage.setBackgroundResource(DeviceUtils.resolveThemeAttr(this.context, info.iconRes));

            // Only one entry is activated at a time, e.g. with selectedIndex 5 only the contrast
            // icon shows its activated state.
            adjustImage.setActivated(selectedIndex == adapterPosition);

            adjustHolder.itemView.setOnClickListener(new FilterClickListener(this, adapterPosition, adjustHolder, info, 1));
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        c_2.n(parent, "parent");
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.item_adjust_layout, parent, false);
        c_2.m(view, "view");
        return new AdjustViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the spacers too, so this is 12 and not 4.
        return this.filters.length;
    }
}
