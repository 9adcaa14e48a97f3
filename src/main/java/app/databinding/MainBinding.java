/*
 * Stores a DrawerLayout root, a NavigationView and a nested ConvertHeaderBinding, so the included
 * section's views are reached through includeLayout rather than as direct fields. root and
 * drawerLayout are separate parameters, and nothing here forces them to be the same DrawerLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ConvertHeaderBinding includeLayout;

    @NonNull
    public final NavigationView navView;

    /**
     * The nested binding arrives already built, so it has to be created before this one. No
     * argument is checked.
     */
    public MainBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
            @NonNull ConvertHeaderBinding includeLayout, @NonNull NavigationView navView) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.includeLayout = includeLayout;
        this.navView = navView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
