/*
 * Holds a filter row's view and its filterImage ImageView, looked up once at creation so later
 * binds reuse it.
 */
package app.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public FilterViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.filterImage);
        this.imageView = (ImageView) findViewById;
    }
}
