/*
 * Drawer toggle tied to an activity's toolbar that adds no behaviour of its own; its overrides
 * only call the superclass.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cam.pdf.R;

public final class NavDrawerToggle extends ActionBarDrawerToggle
{
    public NavDrawerToggle(Activity activity,
                           DrawerLayout layout, Toolbar toolbar)
    {
        // The app name string serves as both the open and the close content description.
        super(activity, layout, toolbar, R.string.app_name, R.string.app_name);
    }

    @Override
    public void onDrawerClosed(View view)
    {
        super.onDrawerClosed(view);
    }

    @Override
    public void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
    }
}
