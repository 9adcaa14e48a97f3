/*
 * BaseActivity variant that, after the base setup, tints the status bar with the color resolved
 * from the theme_bin theme attribute.
 */
package app.base;

import android.os.Bundle;

import com.cam.pdf.R;

import app.coroutines.DeviceUtils;

// Version with theme.
public abstract class ThemedActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only after BaseActivity.onCreate has already called initListener and initView.
        int bgTheme = DeviceUtils.resolveThemeAttr(this, R.attr.theme_bin);
        DeviceUtils.setStatusBarColor2(this, bgTheme);
    }
}
