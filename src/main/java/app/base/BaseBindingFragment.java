/*
 * Fragment base that inflates its view through a binding the subclass supplies, then runs initView
 * and initData in that order once the view exists. The binding field is set in onCreateView and
 * cleared in onDestroy. The host activity is captured in onCreate.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    public FragmentActivity hostActivity;
    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = getActivity();
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast is unchecked, because createBinding returns a plain ViewBinding. A wrong
        // subtype fails only where binding is used as T.
        binding = (T) createBinding(inflater, container);
        return binding.getRoot();
    }

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
