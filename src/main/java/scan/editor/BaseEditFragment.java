/*
 * Base for edit-screen fragments built on BaseBindingFragment: it empties the parent's initData
 * and initView hooks, registers a back-press handler on creation, and hands view setup to
 * subclasses through initViews once the view exists. Subclasses also supply the host through
 * getHostActivity, which the helpers here cast to NewEditActivity to finish it or queue bitmap
 * work on its main handler.
 */
package scan.editor;

import app.edit.BitmapSaveTask;
import app.edit.EditContract;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.ui.edit.NewEditActivity;
import com.bumptech.glide.c_2;

import app.base.BackPressHandler;
import app.base.BaseBindingFragment;

public abstract class BaseEditFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements View.OnClickListener {
    @Override
    public final void initData() {
    }

    @Override
    public final void initView(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            args.getBoolean("FROM_CREATE", false);
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher removes the callback
        // when the fragment is destroyed.
        BackPressHandler backPressHandler = new BackPressHandler(this, 1);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressHandler);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        c_2.n(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after the superclass has handled the view, so subclass setup runs last.
        this.initViews();
    }

    public final void finishHostActivity() {
        // getHostActivity must return a NewEditActivity; any other EditContract makes this cast
        // throw ClassCastException.
        Activity activity = (NewEditActivity) this.getHostActivity();
        activity.finish();
    }

    public abstract void initViews();

    public abstract EditContract getHostActivity();

    public final void postBitmap(Bitmap bitmap, Fragment fragment) {
        NewEditActivity editactivity = (NewEditActivity) this.getHostActivity();
        // The save task is queued on the activity's mainHandler and runs when that handler's
        // looper reaches it, not during this call.
        editactivity.mainHandler.post(new BitmapSaveTask(editactivity, bitmap, 0));
    }
}
