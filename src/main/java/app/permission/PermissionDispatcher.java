/*
 * Runs queued permission requests one at a time for a holder fragment or activity. For each
 * request it decides whether to show a rationale dialog, makes the system request, then reads the
 * results back. The request's HeaderReader carries the state: headerList holds the permission
 * names, nextFreeIndex the flag bits, tableByteCount the system attempts made, entryCount the
 * rationale dialogs shown, and maxTableSize and maxTableByteCount the limits on each. processNext
 * starts a request only while attached and not requesting, and clearPending calls it again when a
 * request ends. The holder sets activity and attached before calling processNext, and calls reset
 * on detach.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import api.PermissionCallback;
import api.PermissionHost;

import arch.talent.permissions.PermissionHolderActivity;
import com.cam.pdf.R;

import app.coroutines.DeviceUtils;
import app.util.holder.TaskQueue;

import callbacks.PermissionResultCallback;

import dialog.DialogAction;
import dialog.RationaleDialog;
import dialog.SettingsListener;

import spec.PermissionSpec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public abstract class PermissionDispatcher implements PermissionHost {

  public Activity activity;

  public final PermissionCallback callback;
  /**
   * Set by the holder when it attaches; processNext returns early until then.
   */
  public boolean attached = false;
  /**
   * True from when processNext starts a request until clearPending or reset runs; while it is
   * true, no second request can start.
   */
  public boolean requesting = false;
  /**
   * The request in progress; onRequestResult and handleActivityResult read it back when results
   * arrive.
   */
  public HeaderReader pendingRequest;

  public PermissionResultCallback listener;

  public final Queue<PermissionRequest> requestQueue;

  public PermissionDispatcher(ArrayDeque<PermissionRequest> requestQueue, PermissionCallback callback) {
    this.requestQueue = requestQueue;
    this.callback = callback;
  }

  public PermissionDispatcher(PermissionCallback callback) {
    this.callback = callback;
    this.requestQueue = new ArrayDeque<>();
  }

  /**
   * Sorts each permission into granted, denied or denied forever using grantResults, where 0 means
   * granted, and reports the lists to the callback. It returns 1 when all are granted, 2 when some
   * are denied but none forever, 3 when any is denied forever, and 5 when there is no callback.
   * Example: A granted and B refused with a rationale suggested calls onGranted([A]) and
   * onDenied([B], []), then returns 2.
   */
  public static int evaluatePermissions(int callbackType, Activity activity
      , PermissionResultCallback callback
      , int requestFlag, String[] permissions, int[] grantResults) {
      boolean skipMode = (requestFlag & 4) != 0;
    final int grantedResult = 1, deniedResult = 2, deniedForeverResult = 3, noneResult = 5;
    // With no callback nothing is reported, but in flag-4 mode the device checks still run for
    // each permission.
    if (callback == null) {
      if (skipMode) {
        for (String permission : permissions) {
          DeviceUtils.checkPermission(activity, permission);
        }
      }
      return noneResult;
    }
    List<String> granted = new ArrayList<>();
    List<String> denied = new ArrayList<>();
    List<String> deniedForever = new ArrayList<>();
    for (int i = 0; i < permissions.length; i++) {
      String permission = permissions[i];
      if (grantResults[i] == 0) {
        // with flag 4 a granted permission must also pass the device check
        if (skipMode && !DeviceUtils.checkPermission(activity, permission)) {
          // the device check failed, count the permission as denied
          denied.add(permission);
        } else {
          granted.add(permission);
        }
      } else {

        // A refused permission for which the system no longer suggests a rationale is counted as
        // denied forever.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
          denied.add(permission);
        } else {
          deniedForever.add(permission);
        }
      }
    }
    boolean shouldUpdateResult = !denied.isEmpty() || !deniedForever.isEmpty();
    // onGranted fires before onDenied, and each fires only when its lists are non-empty; the
    // denied call carries both lists at once.
    if (!granted.isEmpty()) {
      callback.onGranted(granted);
    }

    if (shouldUpdateResult) {
      callback.onDenied(denied, deniedForever);
    }

    // Denied forever outranks denied, so one permission denied forever yields 3 whatever the
    // others are.
    return !deniedForever.isEmpty() ? deniedForeverResult
        : (!denied.isEmpty() ? deniedResult : grantedResult);
  }

  /**
   * Counts the attempt first, so the retry limits checked against maxTableSize include it even
   * when the request ends early below.
   */
  public final void requestPermissionsNow(HeaderReader request) {
    request.tableByteCount++;

    // When d_2.p(activity) is false, the request ends and the queue moves on.
    if (!com.facebook.share.internal.d_2.p(activity)) {
      clearPending();
      return;
    }
    String[] permissions = (String[]) request.headerList;
    // Flag bit 1, which the builder sets when a PermissionSpec matches the only permission, sends
    // the request to that spec instead of the system request.
    boolean skipUpdateSettings = (request.nextFreeIndex & 1) != 0;
    if (skipUpdateSettings) {
      LoadingHelper helper = PermissionManagerHolder.manager;
      PermissionSpec spec = null;
      // only a single permission can be served by a matching spec
      if (permissions.length == 1) {
        for (Object candidate : (List) helper.m1) {
          if (((PermissionSpec) candidate).matches(permissions[0])) {
            spec = (PermissionSpec) candidate;
            break;
          }
        }
      }
      // If no spec matches, or if spec.request throws, the request ends through clearPending.
      if (spec != null) {
        try {
          spec.request(callback);
        } catch (Throwable e) {
          clearPending();
        }
      } else {
        clearPending();
      }
    } else {
      // Otherwise the holder type picks the call: 0 for a support fragment, 1 for the holder
      // activity, any other value for a framework fragment. Each uses request code 65535, and the
      // results return through onRequestResult.
      int holderType = ((HolderDispatcher) this).holderType;
      Object holder = ((HolderDispatcher) this).holder;
      switch (holderType) {
        default:
          ((PlatformPermissionFragment)holder).requestPermissions(permissions, 65535);
          break;
        case 0:
          ((SupportPermissionFragment)holder).requestPermissions(permissions, 65535);
          break;
        case 1:
          ActivityCompat.requestPermissions((PermissionHolderActivity) holder, permissions, 65535);
          break;
      }
    }
  }

  /**
   * Ends the current request. It cancels any delayed message 3 posted by handleActivityResult,
   * clears the request state, then starts the next queued request. requesting must be false before
   * processNext runs, or processNext returns at once.
   */
  public final void clearPending() {
    TaskQueue.instance.handler.removeMessages(3);
    requesting = false;
    pendingRequest = null;
    listener = null;
    processNext();
  }

  /**
   * Reached from handleActivityResult with code 9634. With more than one permission, the current
   * state is scored through evaluatePending. A single permission is reported as granted, or as
   * denied forever with an empty denied list.
   */
  public final void notifyResult(HeaderReader request) {
    String[] permissions = (String[]) request.headerList;
    PermissionResultCallback callback = this.listener;
    if (callback == null) {
      clearPending();
      return;
    }
    if (permissions.length > 1) {
      evaluatePending(request);
      clearPending();
      return;
    }
    String permission = permissions[0];
    boolean granted = ContextCompat.checkSelfPermission(activity,
        permission) == 0;
    List<String> permissionList = Arrays.asList(permissions);
    if (granted) {
      callback.onGranted(permissionList);
    } else {
      callback.onDenied(Collections.<String>emptyList(), permissionList);
    }
    clearPending();
  }

  /**
   * Decides whether to show a rationale dialog before the system request. No dialog is shown once
   * entryCount reaches maxTableByteCount, or when d_2.q(activity) is false. With flag 0x20 clear a
   * dialog is allowed; with it set, one is allowed only when tableByteCount already exceeds 0 or
   * maxTableSize. Example: with flags 48, maxTableSize 1 and resultFlags 1, the first pass makes
   * the request directly. After a denial tableByteCount is 1, so the retry may show one dialog,
   * and a later denial ends the request because 2 exceeds 1.
   */
  public final void requestWithRationale(final HeaderReader request) {
    boolean show = false;
    if (com.facebook.share.internal.d_2.q(activity)) {
      show = true;
      if (request.entryCount >= request.maxTableByteCount) {
        show = false;
      } else if ((request.nextFreeIndex & 32) == 0) {
        show = true;
      } else {
        if (request.tableByteCount > request.maxTableSize
            || request.entryCount >
            request.maxTableByteCount - 1
            || request.tableByteCount > 0) {
          show = true;
        } else {
          show = false;
        }
      }

      if (show) {
        int flag = request.nextFreeIndex;
        // Flag bits 1 and 0x40 show the dialog regardless of the system; otherwise it is shown
        // only if the system suggests a rationale for at least one permission.
        boolean forceShow = (flag & 1) != 0
            || (flag & 0x40) != 0;
        if (!forceShow) {
          // otherwise only show it when the system suggests a rationale
          show = false;
          for (String permission : (String[]) request.headerList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
              show = true;
              break;
            }
          }
        }
      }

    }

    if (show) {
      LoadingHelper helper = PermissionManagerHolder.manager;
      Activity host = activity;
      // Counted when the dialog is shown; this is the count the entryCount limit checks on the
      // next pass.
      request.entryCount++;
      helper.ensureRequester();
      // dialog texts may be overridden by the request's bundle
      Bundle bundle = (Bundle) (Object) request.source;
      String title;
      String positive;
      String negative;
      String rationale;
      int theme;
      if (bundle != null) {
        title = bundle.getString("key_title");
        positive = bundle.getString("key_positive");
        negative = bundle.getString("key_negative");
        rationale = bundle.getString("key_rationale");
        theme = bundle.getInt("key_theme");
      } else {
        title = null;
        theme = 0;
        positive = null;
        negative = null;
        rationale = null;
      }
      String titleText = title == null ? host.getString(R.string.title_rationale) : title;
      String positiveText = TextUtils.isEmpty(positive) ? host.getString(android.R.string.ok) : positive;
      String negativeText = TextUtils.isEmpty(negative) ? host.getString(android.R.string.cancel) : negative;
      // The two DialogAction listeners, of kinds 0 and 1, carry this dispatcher and the request.
      // The method returns without clearPending, so the request stays pending.
      RationaleDialog.show(host, titleText,
          TextUtils.isEmpty(rationale) ? host.getString(R.string.rationale_ask) : rationale,
          positiveText, negativeText, theme,
          new DialogAction(this, request, 0), new DialogAction(this, request, 1));
    } else {
      requestPermissionsNow(request);
    }
  }

  /**
   * Re-reads each permission's current grant state with checkSelfPermission instead of using a
   * system result, then scores the states through evaluatePermissions with the stored listener.
   */
  public final int evaluatePending(HeaderReader request) {

    String[] permissions = (String[]) request.headerList;
    int[] grantResults = new int[permissions.length];
    for (int i = 0; i < permissions.length; i++) {
      grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
    }

    int result = PermissionDispatcher.evaluatePermissions(request.tableByteCount - 1,
        activity, listener, request.nextFreeIndex, permissions, grantResults);

    return result;
  }

  /**
   * Starts the next queued request unless one is already running or the holder is not attached. A
   * polled entry whose permissionHelper is null is dropped without being run.
   */
  public final void processNext() {
    if (requesting) {
      return;
    }
    if (!attached) {
      return;
    }
    PermissionRequest next = requestQueue.poll();
    if (next != null) {
      HeaderReader request = next.permissionHelper;

      if (request != null) {
        requesting = true;
        pendingRequest = request;
        listener = next.callback;
        requestWithRationale(request);
        return;
      }
    }
    // When nothing was started and the queue is empty, an activity holder (type 1) finishes itself
    // with no transition animation; fragment holders stay in place.
    Object holder = ((HolderDispatcher) this).holder;

    // once the queue is drained, the holder activity closes itself
    if (requestQueue.isEmpty()) {
     int holderType = ((HolderDispatcher) this).holderType;
   switch (holderType){
     case 1:
          PermissionHolderActivity activity = (PermissionHolderActivity) holder;
          activity.finish();
          activity.overridePendingTransition(0, 0);
          break;
     default :
       break;
   }
    }

  }

  /**
   * Handles a return from an activity started for the request. Missing state or a failed d_2.p
   * check ends the request. Code 9633 re-checks the permissions, with a delay of 1000 ms on
   * devices whose manufacturer#model key is in RomDetector.romExceptions. Code 9634 goes to
   * notifyResult, and any other code leaves the request pending.
   */
  public final void handleActivityResult(int requestCode) {
    HeaderReader request = pendingRequest;
    PermissionResultCallback listener = this.listener;
    if (!requesting || request == null || listener == null || !com.facebook.share.internal.d_2.p(activity)) {
      clearPending();
      return;
    }
    if (requestCode == 9633) {
      // re-check the permission
      String[] permissions = (String[]) request.headerList;
      // check the exception
      boolean exception = RomDetector.romExceptions.contains
          (RomDetector.manufacturer + "#" + Build.MODEL);
      if (exception) {
        // delay while handle the activity result
        androidx.room.e task = new androidx.room.e(this, 2, request, permissions);
        Handler handler = TaskQueue.instance.handler;
        // Message 3 is the message that clearPending and reset remove, so the delayed check is
        // dropped if the request ends first.
        handler.sendMessageDelayed(handler.obtainMessage(3, task), 1000L);
      } else {
        notifyAndContinue(request, permissions);
      }
    } else if (requestCode ==
        9634) {
      notifyResult(request);
    }

  }

  /**
   * Called when the holder detaches. It forgets the activity, cancels the delayed message 3, and
   * drops the current request and all queued requests without calling their callbacks.
   */
  public final void reset() {
    activity = null;
    attached = false;
    if (requesting && listener != null) {
      requesting = false;
    }
    TaskQueue.instance.handler.removeMessages(3);
    requesting = false;
    pendingRequest = null;
    listener = null;
    while (!requestQueue.isEmpty()) {
      requestQueue.poll();
    }
  }

  public final void onRequestResult(String[] permissions, int[] grantResults) {
    HeaderReader request = pendingRequest;

    if (request == null || !requesting || !com.facebook.share.internal.d_2.p(activity)) {
      clearPending();
      return;
    }

    // A result whose length differs from the request cannot be matched index by index, so the
    // current grant state is reported instead.
    if (permissions.length != ((String[]) request.headerList).length) {
      evaluatePending(request);
      clearPending();
      return;
    }

    int requestFlag = request.nextFreeIndex;
    int evaluationResult = PermissionDispatcher.evaluatePermissions
        (request.tableByteCount - 1, activity, listener, requestFlag, permissions, grantResults);
    // A plain denial is retried through the rationale check while tableByteCount has not passed
    // maxTableSize. For example, maxTableSize 1 allows a retry after the first attempt but not
    // after the second.
    if (evaluationResult == 2 && !(request.tableByteCount > request.maxTableSize)) {
      requestWithRationale(request);
      return;
    }

    if (evaluationResult == 3) {
      // On denial forever with flag 0x10, which is set in the builder's default of 48, a settings
      // dialog is shown instead of ending the request. Its texts come from a Bundle in
      // request.dynamicTable, with the same fallbacks as the rationale dialog.
      boolean updateSettings = (requestFlag & 0x10) != 0;
      if (updateSettings) {
        LoadingHelper helper = PermissionManagerHolder.manager;
        Activity host = activity;
        helper.ensureRequester();
        Bundle bundle = (Bundle) (Object) request.dynamicTable;
        String title;
        String positive;
        String negative;
        String rationale;
        int theme;
        if (bundle != null) {
          title = bundle.getString("key_title");
          positive = bundle.getString("key_positive");
          negative = bundle.getString("key_negative");
          rationale = bundle.getString("key_rationale");
          theme = bundle.getInt("key_theme");
        } else {
          positive = null;
          negative = null;
          rationale = null;
          theme = 0;
          title = null;
        }
        String titleText = title == null ? host.getString(R.string.title_settings_dialog) : title;
        String positiveText = TextUtils.isEmpty(positive) ? host.getString(android.R.string.ok) : positive;
        String negativeText = TextUtils.isEmpty(negative) ? host.getString(android.R.string.cancel) : negative;
        // The dialog gets a kind-2 DialogAction and a SettingsListener, and the method returns
        // without clearPending, which leaves the request pending.
        RationaleDialog.show(host, titleText,
            TextUtils.isEmpty(rationale) ? host.getString(R.string.rationale_ask_again) : rationale,
            positiveText, negativeText, theme,
            new DialogAction(this, request, 2), new SettingsListener((HolderDispatcher) this, request));
        return;
      }
    }

    clearPending();
  }

  /**
   * Reports the outcome of the 9633 re-check. It counts as granted when the list is non-empty and
   * helper.hasDenied returns false; otherwise every permission is reported as denied, with none
   * denied forever. A non-granted outcome is retried while tableByteCount does not exceed
   * maxTableSize.
   */
  public final void notifyAndContinue(HeaderReader request, String[] permissions) {
      Activity host = activity;
      LoadingHelper helper = PermissionManagerHolder.manager;
      int evaluationResult;
      if (permissions != null && permissions.length > 0
          && !helper.hasDenied(0, host, permissions)) {
        evaluationResult = 1;
      } else {
        evaluationResult = 2;
      }
      PermissionResultCallback callback = listener;
      if (callback != null) {
        int count = request.tableByteCount;
        if (evaluationResult == 1) {
          callback.onGranted(Arrays.asList(permissions));
        } else {
          callback.onDenied(Arrays.asList(permissions), Collections.<String>emptyList());
        }
      }

      if (evaluationResult != 1 && !(request.tableByteCount > request.maxTableSize)) {
        requestWithRationale(request);
      } else {
        clearPending();
      }

    }
}
