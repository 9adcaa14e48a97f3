/*
 * Maps the image in CompleteEditActivity's recycler view for a shared-element transition, using
 * the row at the activity's current position. While returningResult is set, the incoming names and
 * map are replaced by one name built from "Image_" and the position, bound to that row's
 * img_scanner view; otherwise that view is put under the first name already listed.
 */
package app.edit2;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityCompleteEditBinding;
import text.MessageFormatter;

import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.util.List;
import java.util.Map;

public final class SharedElementMapper extends SharedElementCallback {
    public final CompleteEditActivity activity;

    public SharedElementMapper(CompleteEditActivity completeEditActivity) {
        this.activity = completeEditActivity;
    }

    @Override
    public final void onMapSharedElements(List names, Map sharedElements) {
        RecyclerView recyclerView;
        c_2.n(names, "names");
        c_2.n(sharedElements, "sharedElements");
        CompleteEditActivity completeEditActivity = this.activity;
        if (completeEditActivity.returningResult) {
            recyclerView = ((ActivityCompleteEditBinding) completeEditActivity.getBinding()).recyclerView;
        } else {
            recyclerView = ((ActivityCompleteEditBinding) completeEditActivity.getBinding()).recyclerView;
        }
        int position = completeEditActivity.position;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A row that is not laid out has no holder, so both collections are left as the caller
        // passed them.
        if (holder == null) {
            return;
        }
        if (completeEditActivity.returningResult) {
            final String transitionName = MessageFormatter.join("Image_", completeEditActivity.position);
            d_2.j(this, "TAG onMapSharedElements: " + transitionName, 4);
            names.clear();
            names.add(transitionName);
            sharedElements.clear();
            View sharedView = holder.itemView.findViewById(R.id.img_scanner);
            c_2.m(sharedView, "sharedElement.itemView.f…iewById(R.id.img_scanner)");
            sharedElements.put(transitionName, sharedView);
        } else {
            View selectedView = holder.itemView.findViewById(R.id.img_scanner);
            c_2.m(selectedView, "selectedViewHolder.itemV…iewById(R.id.img_scanner)");
            // names must hold at least one entry here, since get(0) on an empty list throws
            // IndexOutOfBoundsException; other entries already in the map are kept.
            sharedElements.put(names.get(0), selectedView);
        }
    }
}
