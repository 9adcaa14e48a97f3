/*
 * Base for activities that color the status bar from the current theme's theme_bg attribute, once
 * the parent onCreate has run.
 */
package app.room;

import android.os.Bundle;

import com.cam.pdf.R;

import app.base.BaseActivity;
import app.coroutines.DeviceUtils;

public abstract class BaseThemedActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceUtils.setStatusBarColor2(this, DeviceUtils.resolveThemeAttr(this, R.attr.theme_bg));
    }
}
