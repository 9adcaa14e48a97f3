/*
 * Fragment base that inflates its binding once and returns the same root view each time the view
 * is recreated. The first onViewCreated posts deferred work onto the view. Later calls run
 * onContentReady and then initData directly.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.trusted.d_2;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindingFragment<T extends ViewBinding> extends Fragment {
    public boolean posted;
    public View rootView;
    public T binding;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public abstract void initData();

    public abstract void initView(View view);

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public void onContentReady(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated.
        if (this.rootView == null) {
            this.binding = this.createBinding(inflater, container);
            this.rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated runs only on the first pass, when work is queued on the view and
        // posted is set so that later recreations take the direct path. onContentReady does
        // nothing unless a subclass overrides it.
        if (!this.posted) {
            super.onViewCreated(view, savedInstanceState);
            view.post(new d_2(16, this, view));
            this.posted = true;
        } else {
            this.onContentReady(view);
            this.initData();
        }
    }
}
