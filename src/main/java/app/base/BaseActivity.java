/*
 * Base for activities that pick a light or dark theme from the "light_mode" preference, inflate
 * their content through a binding the subclass supplies, and set up an optional toolbar. onCreate
 * calls the subclass hooks in a fixed order: createBinding, then initListener, then initView. This
 * way the binding and content view exist before listeners or view setup run.
 */
package app.base;

import android.app.Activity;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import app.coroutines.DeviceUtils;
import prefs.AppPrefs;

public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;

    /**
     * Never returns null. When the binding is unset, control passes to c_2.e0 and then throws
     * instead of returning.
     */
    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        c_2.e0("binding");
        throw null;
    }

    public Activity context;

    /**
     * Follows the same pattern as getBinding for the context field, which onCreate sets to the
     * activity itself.
     */
    public final Activity getActivityContext() {
        Activity activity = this.context;
        if (activity != null) return activity;
        c_2.e0("mContext");
        throw null;
    }

    public Toolbar toolbar;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public abstract boolean isBackEnabled();

    public abstract ViewBinding createBinding();

    public abstract void initListener();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A BadParcelableException while restoring saved state is caught and logged, so the
        // activity still builds its views instead of crashing.
        try {
            super.onCreate(savedInstanceState);
        } catch (BadParcelableException exception) {
            d_2.l(this, "onCreate: ", exception);
        }

        // The preference defaults to false, so the dark theme applies unless light mode was saved.
        // The status bar icons follow the same choice.
        boolean isLightMode = AppPrefs.preferences.getBoolean("light_mode", false);
        this.setTheme(isLightMode ? R.style.AppTheme_Light_NoActionBar : R.style.AppTheme_Dark_NoActionBar);
        DeviceUtils.setLightStatusBar(this, isLightMode);

        // If createBinding returns null, getBinding does not return and onCreate ends there.
        ViewBinding createdBinding = this.createBinding();
        this.binding = createdBinding;
        View rootView = this.getBinding().getRoot();
        this.setContentView(rootView);

        this.context = this;

        // The toolbar is optional, and a layout without a view of id toolbar skips all action bar
        // setup. The color -1 is opaque white as an ARGB int.
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setTitleTextColor(-1);
            this.setSupportActionBar(this.toolbar);
            ActionBar actionBar;
            // Only subclasses that report back as enabled get the up arrow, a themed back icon and
            // a navigation click listener.
            if (this.isBackEnabled()) {
                actionBar = this.getSupportActionBar();
                c_2.k(actionBar);
                actionBar.setDisplayHomeAsUpEnabled(true);

                this.toolbar.setNavigationIcon(DeviceUtils.resolveThemeAttr(this, R.attr.theme_back));
                this.toolbar.setNavigationOnClickListener(new androidx.navigation.b(this, 2));
            }

            // The title is hidden whenever a toolbar exists, whether or not back is enabled.
            actionBar = this.getSupportActionBar();
            c_2.k(actionBar);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.initListener();
        this.initView();
    }
}
