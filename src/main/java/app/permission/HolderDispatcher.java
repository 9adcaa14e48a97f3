/*
 * Binds a PermissionDispatcher to the object that makes the system request, with holderType
 * choosing how requestPermissionsNow and processNext treat that object.
 */
package app.permission;

import api.PermissionCallback;

import arch.talent.permissions.PermissionHolderActivity;

import java.util.ArrayDeque;

public final class HolderDispatcher extends PermissionDispatcher {

  public final Object holder;

  public final int holderType; // 0 : support  ,  1: activity , 2 : platform

  public HolderDispatcher(Object holder, PermissionCallback callback, int type) {
    super(callback);
    this.holderType = type;
    this.holder = holder;
  }

  /**
   * Activity-hosted form: it shares the caller's queue and fixes the type at 1, so processNext
   * finishes the activity once the queue is empty.
   */
  public HolderDispatcher(PermissionHolderActivity activity, ArrayDeque<PermissionRequest> queue, PermissionCallback callback) {
    super(queue,callback);
    this.holderType = 1;
    this.holder = activity;
  }
}
