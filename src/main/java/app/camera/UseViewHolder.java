/*
 * Caches the icon, title and layout views of one capture-use item, looked up once per inflated
 * view so each bind reuses them without searching the view tree.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

public final class UseViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final ViewGroup layout;

    public UseViewHolder(View itemView) {
        super(itemView);
        View icon = itemView.findViewById(R.id.use_icon);
        c_2.m(icon, "itemView.findViewById(R.id.use_icon)");
        // The casts require use_icon to be an ImageView, use_title a TextView and useLayout a
        // ViewGroup; otherwise construction throws ClassCastException.
        this.icon = (ImageView) icon;
        View title1 = itemView.findViewById(R.id.use_title);
        c_2.m(title1, "itemView.findViewById(R.id.use_title)");
        this.title = (TextView) title1;
        View layout = itemView.findViewById(R.id.useLayout);
        c_2.m(layout, "itemView.findViewById(R.id.useLayout)");
        this.layout = (ViewGroup) layout;
    }
}
