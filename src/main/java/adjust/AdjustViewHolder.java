/*
 * Holds one adjust item view and keeps its adjustImage ImageView in a field, so onBindViewHolder
 * can reach it without searching the view again.
 */
package adjust;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

public final class AdjustViewHolder extends RecyclerView.ViewHolder
{
    public final ImageView image;

    public AdjustViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.adjustImage);
        c_2.m(findViewById, "itemView.findViewById(R.id.adjustImage)");
        this.image = (ImageView)findViewById;
    }
}
