package api;

import android.app.Activity;

/**
 * The holder a permission dispatcher works for (a fragment or the holder activity): it gives the
 * activity the requests are made from.
 */
public interface PermissionCallback {
    Activity getActivity();
}
