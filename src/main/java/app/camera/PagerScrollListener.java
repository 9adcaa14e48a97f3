/*
 * Watches the capture-use list and, once scrolling settles, finds the item the snap helper has
 * centered. If that position differs from the adapter's selection, it posts a task built from the
 * binding, that position and the fragment onto the list view.
 */
package app.camera;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.databinding.CameraRenderBinding;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {

    public final PagerSnapHelper snapHelper;
    public final LinearLayoutManager layoutManager;
    public final CameraFragment fragment;
    public final CameraRenderBinding binding;

    public PagerScrollListener(
            PagerSnapHelper snapHelper,
            LinearLayoutManager layoutManager,
            CameraFragment fragment,
            CameraRenderBinding binding) {
        super();
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        c_2.n(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the snapped position is read only after drags
        // and flings stop.
        if (newState == 0) {
            View target = snapHelper.findSnapView(layoutManager);
            // No snap view, as with an empty layout, means there is nothing to select.
            if (target != null) {
                int position = layoutManager.getPosition(target);
                CameraFragment cameraFragment = fragment;
                CameraUseAdapter adapter = cameraFragment.cameraUseAdapter;
                if (adapter != null) {
                    // Posting only on a change avoids repeat work when the list settles back on
                    // the current item; the posted task runs after this scroll callback returns.
                    if (adapter.selectedIndex != position) {
                        binding.useList.post(
                                new androidx.camera.camera2.internal.v_2(binding, position, cameraFragment, 2));
                    }
                } else {
                    c_2.e0("cameraUseAdapter");
                    throw null;
                }
            }
        }
    }
}
