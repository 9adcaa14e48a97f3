/*
 * A retained AndroidX fragment that makes permission requests for its HolderDispatcher (type 0)
 * and passes the results back to it. On attach it hands over the host activity and starts any
 * queued requests. On detach it resets the dispatcher first, then removes its FragmentManager's
 * entry from HandlerHolder.pendingHolders.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.PermissionCallback;

import app.util.holder.HandlerHolder;

import java.util.Map;

public class SupportPermissionFragment extends Fragment implements PermissionCallback {

  /**
   * Serves as both holder and callback, so the dispatcher calls requestPermissions and getActivity
   * on this fragment.
   */
  public final HolderDispatcher dispatcher = new HolderDispatcher(this,this,0);

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    dispatcher.handleActivityResult(requestCode);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    PermissionDispatcher dispatcher = this.dispatcher;
    dispatcher.activity = dispatcher.callback.getActivity();
    dispatcher.attached = true;
    // Runs requests queued before attachment, since processNext returns early while attached is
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
    dispatcher.reset();
    FragmentManager manager = getFragmentManager();
    ((Map) HandlerHolder.pendingHolders.holders).remove(manager);
    super.onDetach();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // The request code is not checked; the results always go to the dispatcher's pending request.
    dispatcher.onRequestResult(permissions,grantResults);
  }

}
