/*
 * A retained framework fragment that makes permission requests for its HolderDispatcher (type 2)
 * and passes the results back to it. On attach it gives the dispatcher the host activity and
 * starts any queued requests. On detach it removes its FragmentManager's entry from
 * LockHolder.pendingHolders, then resets the dispatcher.
 */
package app.permission;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import api.PermissionCallback;

import app.util.holder.LockHolder;

import java.util.Map;

public final class PlatformPermissionFragment extends Fragment implements PermissionCallback {

  /**
   * Passed as both holder and callback, so the dispatcher's getActivity and requestPermissions
   * calls land on this fragment.
   */
  public final HolderDispatcher dispatcher = new HolderDispatcher(this,this, 2);

  @Override
  public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
    dispatcher.handleActivityResult(requestCode);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    PermissionDispatcher dispatcher = this.dispatcher;
    dispatcher.activity = dispatcher.callback.getActivity();
    dispatcher.attached = true;
    // Runs requests queued before attachment, since processNext did nothing while attached was
    // false.
    dispatcher.processNext();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keep the fragment across configuration changes.
    setRetainInstance(true);
  }

  @Override
  public final void onDetach() {
    FragmentManager manager = getFragmentManager();
    ((Map) LockHolder.pendingHolders.holders).remove(manager);
    dispatcher.reset();
    super.onDetach();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // The request code is ignored; the dispatcher matches the results to its single pending
    // request.
    dispatcher.onRequestResult(permissions,grantResults);
  }

}
