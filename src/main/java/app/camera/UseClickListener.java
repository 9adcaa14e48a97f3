/*
 * Forwards a tap on a capture-use item to CameraUseAdapter.selectUse with the holder and the
 * position recorded when the item was bound.
 */
package app.camera;

import android.view.View;

import com.bumptech.glide.c_2;

public final class UseClickListener implements View.OnClickListener {

    public final CameraUseAdapter adapter;
    public final UseViewHolder holder;
    public final int position;

    public UseClickListener(CameraUseAdapter adapter, UseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CameraUseAdapter cameraUseAdapter = adapter;
        c_2.n(cameraUseAdapter, "this$0");
        UseViewHolder viewHolder = holder;
        c_2.n(viewHolder, "$holder");
        // The stored position, not the holder's current adapter position, is passed, so it matches
        // the bind that created this listener.
        cameraUseAdapter.selectUse(viewHolder, position);
    }
}
