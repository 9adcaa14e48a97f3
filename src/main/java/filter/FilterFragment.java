/*
 * Builds the filter editing screen. onCreate reads the image URI from the arguments, and
 * createBinding checks that all four required views exist. initViews hands the URI to the GL view
 * and wires the filter strip and both buttons. onClick closes the host or queues the full-size
 * render. initViews and onClick quietly return while the binding is null.
 */
package filter;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.renrafen.selvator.imageengine.MagiImageView;
import com.renrafen.selvator.view.recycler.FilterRecyclerView;

import app.camera.FilterAdapter;
import app.databinding.FilterHost;
import app.edit.EditContract;
import app.filter.FilterBindingPair;
import app.filter.FilterScrollListener;
import scan.editor.BaseEditFragment;
import scan.editor.ScannerHelper;

/**
 * Filter screen of the page editor: the page drawn through the chosen GL filter, with the filter
 * strip below. Done renders the page through the filter at full size on the GL thread
 * (androidx.browser.trusted.d_2 cases 18 and 28) and saves it over the page.
 */
public final class FilterFragment extends BaseEditFragment<FilterHost> {
    /**
     * TAG refers to this same instance.
     */
    public static final ScannerHelper helper = new ScannerHelper(13, 0);
    public static final ScannerHelper TAG = helper;

    public EditContract editContract;
    public String imageUri;

    @Override
    public EditContract getHostActivity() {
        // Copied to a local so the null check and the return see one value.
        EditContract editContract = this.editContract;
        if (editContract == null) {
            // When unset, the field name goes to c_2.e0, and throw null ends the method should
            // that call return.
            c_2.e0("editContract");
            throw null;
        }
        return editContract;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        // Null when there are no arguments or no IMAGE_URI key; initViews passes the value on as
        // it is.
        this.imageUri = arguments != null ? arguments.getString("IMAGE_URI") : null;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        c_2.n(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_edit_filter, container, false);
        // id always holds the view being looked up, so the error below names the first one
        // missing.
        int id = R.id.filterView;
        MagiImageView filterView = ViewBindings.findChildViewById(view, id);
        if (filterView != null) {
            id = R.id.filter_rv;
            FilterRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.closeButton;
                // The buttons are only checked for presence here; initViews finds them again by
                // id.
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.doneButton;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        return new FilterHost((ConstraintLayout) view, filterView, recyclerView);
                    }
                }
            }
        }
        // Reached when any lookup fails. For example, a layout without filter_rv names that id in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews() {
        FilterHost binding = this.binding;
        if (binding == null) {
            return;
        }
        // Read when the GL surface is created, so it is set before the view is attached.
        binding.filterView.fallbackPath = imageUri;
        FilterAdapter adapter = new FilterAdapter(requireContext());
        adapter.filterListener = new FilterBindingPair(this, binding);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new FilterScrollListener(adapter, adapter, binding));
        // Both buttons go to this fragment's onClick, which tells them apart by id.
        binding.view.findViewById(R.id.closeButton).setOnClickListener(this);
        binding.view.findViewById(R.id.doneButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FilterHost binding = this.binding;
        // A click arriving after the view is gone does nothing.
        if (v == null || binding == null) {
            return;
        }
        if (v.getId() == R.id.closeButton) {
            finishHostActivity();
        } else if (v.getId() == R.id.doneButton) {
            MagiImageView filterView = binding.filterView;
            // Done does nothing until the filter view has a bitmap loaded.
            if (filterView.bitmap != null) {
                // queueEvent runs the render on the GL thread, where the GL context it draws with
                // is current.
                filterView.queueEvent(new androidx.browser.trusted.d_2(18, filterView,
                        new androidx.camera.camera2.interop.e(18, binding, this)));
            }
        }
    }
}
