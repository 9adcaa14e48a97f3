/*
 * Serves two unrelated callbacks with the same three fields. As a BooleanCallback, the target is a
 * HomeListFragment, position is a count and type is a folder depth. As a window insets listener,
 * the target is a MarginLayoutParams and the two ints are base left and right margins. Each caller
 * must pick constructor arguments that fit the role it uses.
 */
package com.renrafen.selvator.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cam.pdf.R;
import com.google.android.material.search.SearchView;

import app.dialog.ThanFolderDialog;
import gdrive.BooleanCallback;
import vip.VipManager;

public final class HomeCallback implements BooleanCallback, OnApplyWindowInsetsListener {
    public final Object target;
    public final int position;
    public final int type;

    public HomeCallback(int position, int type, Object object) {
        this.target = object;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onResult(boolean z) {
        HomeListFragment fragment = (HomeListFragment) target;
        boolean z2 = false;
        if (z) {
            if (!VipManager.isVip()) {
                // Non-VIP users get ThanFolderDialog instead of the rename dialog; its flag is
                // true when the count is 3 or more, e.g. 3 gives true and 2 gives false.
                new ThanFolderDialog(fragment.requireContext(), position >= 3 ? true : z2).show();
            } else {
                fragment.showRenameDialog(this.type);
            }
        } else {
            Toast.makeText(fragment.hostActivity, R.string.login_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The divider margins follow the system window insets (material SearchView's listener).
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target;
        // Example: a base of 16 with a left inset of 24 gives a leftMargin of 40; the insets are
        // returned as they came.
        layoutParams.leftMargin = position + windowInsetsCompat.getSystemWindowInsetLeft();
        layoutParams.rightMargin = type + windowInsetsCompat.getSystemWindowInsetRight();
        return windowInsetsCompat;
    }
}
