/*
 * Runs one of several unrelated jobs on the object passed in as target, with kind choosing the job
 * inside run(). The jobs are audio capture for an AudioRecorder, reporting a billing setup
 * timeout, view and listener callbacks, Facebook SDK event and app-indexing work, and okhttp
 * connection-pool and disk-cache maintenance. Each kind casts target to the type it expects. Kinds
 * 5, 6, 7, 8, 9 and 11 guard their work with CrashShieldHandler, keyed on this task object. Kind
 * 14 and the default branch hand off to the two private helpers.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.renrafen.selvator.ui.restore.CloudItemLongClickListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.facebook.appevents.FlushReason;
import com.facebook.login.DeviceAuthDialog;
import com.github.barteksc.pdfviewer.PDFView;

import com.facebook.GraphRequest;
import com.facebook.FacebookSdk;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer;
import app.tracking.codeless.AnalyticsState;
import com.facebook.appevents.internal.SessionInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import lifecycle.IndexingParams;
import lifecycle.IndexingState;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;

import okhttp3.internal.connection.RealConnectionPool;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.internal.cache.DiskLruCache;

import events.EventQueue;
import events.QueuedEvent;

import app.loadmore.LoadMoreHelper;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.facebook.appevents.AppEventQueue;


import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.AttributionIdentifiers;

import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import app.prediction.ButtonRegistry;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

import autofill.FieldClassifier;

import scroll.ProgressView;

public final class BackgroundTask implements Runnable {
    // Selects which of the tasks below run() performs on target.
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loops on the pool's cleanup result, treating it as the number of nanoseconds to wait before
     * the next pass, and returns once it is -1. A result of 0 runs cleanup again at once, and an
     * interrupted wait is swallowed so the loop carries on.
     */
    private void waitForTimeout() {
        while (true) {
            long waitNanos = ((RealConnectionPool) this.target).cleanup(System.nanoTime());
            if (waitNanos == -1) {
                return;
            }
            if (waitNanos > 0) {
                // The wait time is split into whole milliseconds plus leftover nanoseconds for
                // wait(long, int). For example, 2,500,000 ns becomes wait(2, 500000).
                long millis = waitNanos / 1000000;
                long nanos = waitNanos - (1000000 * millis);
                // Object.wait needs the caller to hold the pool's monitor, so the wait runs inside
                // a block synchronized on that same pool.
                synchronized (((RealConnectionPool) this.target)) {
                    try {
                        ((RealConnectionPool) this.target).wait(millis, (int) nanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Holding the cache's monitor, trims the cache to its size limit and then rewrites and flushes
     * the journal if the cache is still open.
     */
    private void flushJournal() {
        synchronized (this.target) {
            // okhttp keeps its initialized flag private; a closed journal is left
            // untouched.
            if (((DiskLruCache) this.target).isClosed()) {
                return;
            }
            // A failed trim is printed (okhttp keeps trimFailed private), so the rebuild below still runs.
            try {
                ((DiskLruCache) this.target).trimToSize();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
            try {
                // okhttp's rebuild check is private, so an open journal is always compacted and
                // flushed. If the rebuild fails, the cache is marked closed, so later edits
                // fail instead of writing a broken journal.
                if (!((DiskLruCache) this.target).isClosed()) {
                    ((DiskLruCache) this.target).rebuildJournal$okhttp();
                    ((DiskLruCache) this.target).flush();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
                ((DiskLruCache) this.target).setClosed$okhttp(true);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind without a case of its own, 10 among them, runs flushJournal through the default
        // branch.
        switch (this.kind) {
            case 0:
                // Copies audio into output in chunks of up to bufferSize bytes until recording
                // turns false or a read returns 0 or -1. Any exception is printed and ends the
                // task.
                AudioRecorder audioRecorder = (AudioRecorder) this.target;
                try {
                    // Process.setThreadPriority(int) changes the calling thread, so this raises
                    // the priority of whichever thread runs this task.
                    android.os.Process.setThreadPriority(-19);
                    byte[] buffer = new byte[audioRecorder.bufferSize];
                    // startRecording runs before the recording flag is first checked, so the
                    // recorder starts even when the flag is already false.
                    audioRecorder.recorder.startRecording();
                    while (true) {
                        if (!audioRecorder.recording) {
                            return;
                        }
                        if (audioRecorder.recorder != null) {
                            int read = audioRecorder.recorder.read(buffer, 0, audioRecorder.bufferSize);
                            // A read of -3 or -2 writes nothing and the loop reads again, while a
                            // positive count is written as-is. For example, a read of 640 writes
                            // buffer bytes 0 to 639.
                            if (read != -3 && read != -2) {
                                if (read == 0 || read == -1) {
                                    return;
                                }
                                audioRecorder.output.write(buffer, 0, read);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // Billing service connection timed out: the setup listener gets SERVICE_TIMEOUT.
                ((BillingClientStateListener) this.target).onBillingSetupFinished(BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build());
                return;
            case 2:
                RequestManager request = (RequestManager) this.target;
                request.onStart();
                return;
            case 3:
                EventQueue eventQueue = (EventQueue) this.target;
                // Processes queued entries until interrupted; an interrupt is restored and the task ends.
                while (true) {
                    try {
                        while (true) {
                            // Each entry taken from queue is cast to QueuedEvent and handled on
                            // this thread in turn, so a slow handle call holds back later entries.
                            eventQueue.handle((QueuedEvent) eventQueue.queue.remove());
                        }
                    } catch (InterruptedException e) {
                        // Setting the interrupt flag again keeps the interruption visible to
                        // whatever runs on this thread after the task returns.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 4:
                // getListener can return null, in which case this kind does nothing.
                CloudItemLongClickListener cloudItemLongClickListener = ((LoadMoreHelper) this.target).getListener();
                if (cloudItemLongClickListener != null) {
                    cloudItemLongClickListener.loadScannerList();
                    return;
                }
                return;
            case 5:
                // The guard used by the cases below: a task already flagged as crashing does
                // nothing, and any Throwable goes to CrashShieldHandler instead of escaping to the thread.
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    // The FlushReason passed in as target is handed to AppEventQueue.flush on this
                    // task's thread.
                    AppEventQueue.flush((FlushReason) this.target);
                    return;
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 6:
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    // The request path is the target string followed by /app_indexing_session. For
                    // example, a target of "123" gives "123/app_indexing_session". Arrays.copyOf
                    // only wraps the target as the single format argument.
                    String path = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{(String) this.target}, 1));
                    Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(locale, format, *args)");
                    GraphRequest graphRequest = GraphRequest.newPostRequest(null, path, null, null);
                    Bundle bundle = graphRequest.getParameters();
                    // getParameters can return null, so a fresh Bundle is filled in that case and
                    // set back on the request further down.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    Context context = FacebookSdk.getApplicationContext();
                    AttributionIdentifiers deviceInfo = AttributionIdentifiers.cachedIdentifiers;
                    AttributionIdentifiers info = AttributionIdentifiers.getAttributionIdentifiers(context);
                    // extinfo is a JSON array of five strings in fixed order: device model,
                    // advertiser id, the constant "0", "1" on an emulator or "0" otherwise, and
                    // language_country. A missing model or advertiser id becomes an empty string.
                    JSONArray extInfo = new JSONArray();
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    extInfo.put(model);
                    if ((info != null ? info.getAndroidAdvertiserId() : null) != null) {
                        extInfo.put(info.getAndroidAdvertiserId());
                    } else {
                        extInfo.put("");
                    }
                    extInfo.put("0");
                    extInfo.put(AppEventUtility.isEmulator() ? "1" : "0");
                    // The locale of the app's resource configuration comes first. If reading it
                    // throws or gives null, the default locale is used instead. For example,
                    // language "en" and country "US" give "en_US".
                    Locale locale = null;
                    try {
                        Resources resources = FacebookSdk.getApplicationContext().getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "FacebookSdk.getApplicationContext().resources");
                        locale = resources.getConfiguration().locale;
                    } catch (Exception ignored) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                    }
                    extInfo.put(locale.getLanguage() + "_" + locale.getCountry());
                    String extInfoString = extInfo.toString();
                    Intrinsics.checkNotNullExpressionValue(extInfoString, "extInfoArray.toString()");
                    bundle.putString("device_session_id", AnalyticsState.getDeviceSessionId());
                    bundle.putString("extinfo", extInfoString);
                    graphRequest.setParameters(bundle);
                    // executeAndWait blocks this thread until the response arrives. A null JSON
                    // body counts as indexing disabled, and so does a missing
                    // is_app_indexing_enabled field.
                    JSONObject response = graphRequest.executeAndWait().getJSONObject();
                    AtomicBoolean enabled = null;
                    // Each access to AnalyticsState sits in its own guard keyed on
                    // AnalyticsState.class, so a Throwable there is recorded against that class
                    // rather than against this task.
                    if (!CrashShieldHandler.isObjectCrashing(AnalyticsState.class)) {
                        try {
                            enabled = AnalyticsState.indexingEnabled;
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, AnalyticsState.class);
                        }
                    }
                    enabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false));
                    AtomicBoolean enabledNow = null;
                    if (!CrashShieldHandler.isObjectCrashing(AnalyticsState.class)) {
                        try {
                            enabledNow = AnalyticsState.indexingEnabled;
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, AnalyticsState.class);
                        }
                    }
                    // With indexing off, the stored session id is cleared. With indexing on, the
                    // registered ViewIndexer, if there is one, is scheduled.
                    if (!enabledNow.get()) {
                        if (!CrashShieldHandler.isObjectCrashing(AnalyticsState.class)) {
                            try {
                                AnalyticsState.sessionId = null;
                            } catch (Throwable t) {
                                CrashShieldHandler.handleThrowable(t, AnalyticsState.class);
                            }
                        }
                    } else {
                        ViewIndexer indexingListener = null;
                        if (!CrashShieldHandler.isObjectCrashing(AnalyticsState.class)) {
                            try {
                                indexingListener = AnalyticsState.listener;
                            } catch (Throwable t) {
                                CrashShieldHandler.handleThrowable(t, AnalyticsState.class);
                            }
                        }
                        if (indexingListener != null) {
                            indexingListener.schedule();
                        }
                    }
                    // On the normal path, checkingSession is cleared only after the enabled flag,
                    // the session id and the listener have been dealt with.
                    if (!CrashShieldHandler.isObjectCrashing(AnalyticsState.class)) {
                        try {
                            AnalyticsState.checkingSession = false;
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, AnalyticsState.class);
                        }
                    }
                    return;
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 7:
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    // The cast sits inside the outer try, so a target of the wrong type goes to
                    // the handler keyed on this task, not on ViewIndexer.
                    ViewIndexer appIndexingSession = (ViewIndexer) this.target;
                    // The indexer class's own crash flag is checked as well, so schedule failures
                    // are charged to ViewIndexer rather than to this task.
                    if (CrashShieldHandler.isObjectCrashing(ViewIndexer.class)) {
                        return;
                    }
                    try {
                        appIndexingSession.schedule();
                        return;
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, ViewIndexer.class);
                        return;
                    }
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 8:
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    String tag = IndexingState.tag;
                    // If no session exists yet, one is created from the params' startTime so that
                    // the deactivation logging below has a session to report.
                    if (IndexingState.currentSession == null) {
                        IndexingState.currentSession = new SessionInfo(((IndexingParams) this.target).startTime, null);
                    }
                    // Only when the foreground count is zero or below is deactivation logged, the
                    // saved session deleted from disk and the in-memory session dropped. Otherwise
                    // the current session stays as it is.
                    if (IndexingState.foregroundCount.get() <= 0) {
                        SessionLogger.logDeactivateApp(((IndexingParams) this.target).activityName, IndexingState.currentSession, IndexingState.appId);
                        SessionInfo.clearSavedSessionFromDisk();
                        IndexingState.currentSession = null;
                    }
                    // pendingTask is cleared while holding IndexingState.lock and after the
                    // session work, so code that synchronizes on that lock sees it cleared only
                    // once the session has been updated.
                    synchronized (IndexingState.lock) {
                        IndexingState.pendingTask = null;
                    }
                    return;
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 9:
                Object trackerTarget = this.target;
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                // Any Exception silently ends this pass. Only Errors and other non-Exception
                // throwables reach CrashShieldHandler, because the Exception catch comes first.
                try {
                    ViewObserver viewTrackerRef = (ViewObserver) trackerTarget;
                    HashMap trackers = new HashMap();
                    WeakReference rootActivityRef = null;
                    if (!CrashShieldHandler.isObjectCrashing(ViewObserver.class)) {
                        try {
                            rootActivityRef = new WeakReference(ActivityLifecycleTracker.getCurrentActivity());
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, ViewObserver.class);
                        }
                    }
                    // The current activity is read twice, once to find the root view and once for
                    // the activity whose class name is used. Both must be non-null before any
                    // listener is attached.
                    View rootView = AppEventUtility.getRootView((Activity) rootActivityRef.get());
                    WeakReference activityRef = null;
                    if (!CrashShieldHandler.isObjectCrashing(ViewObserver.class)) {
                        try {
                            activityRef = new WeakReference(ActivityLifecycleTracker.getCurrentActivity());
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, ViewObserver.class);
                        }
                    }
                    Activity activity = (Activity) activityRef.get();
                    if (rootView != null && activity != null) {
                        // Every clickable view under the root that is not a sensitive field gets a
                        // listener when its collected text is 1 to 300 characters long. For
                        // example, an empty label and a 301-character label are both skipped.
                        for (View view : SuggestedEventViewHierarchy.getAllClickableViews(rootView)) {
                            if (!FieldClassifier.isSensitiveField(view)) {
                                String text = SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
                                if (text.length() > 0 && text.length() <= 300) {
                                    HashSet<String> registered = ButtonRegistry.registered;
                                    String localClassName = activity.getLocalClassName();
                                    Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                    // The listener is attached with the view, the root view and
                                    // the activity's local class name.
                                    ViewOnClickListener.attachListener$facebook_core_release(view, rootView, localClassName);
                                }
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 11:
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                // poll runs inside the guard, so any Throwable from it is passed to
                // CrashShieldHandler together with this task.
                try {
                    ((DeviceAuthDialog) this.target).poll();
                    return;
                } catch (Throwable t) {
                    CrashShieldHandler.handleThrowable(t, this);
                    return;
                }
            case 12:
                ((PDFView) this.target).invalidate();
                return;
            // INVISIBLE hides the ProgressView but keeps its layout space, unlike GONE.
            case 13:
                ((ProgressView) this.target).setVisibility(View.INVISIBLE);
                return;
            case 14:
                // Blocks in waitForTimeout until the pool's cleanup returns -1.
                waitForTimeout();
                return;
            default:
                flushJournal();
                return;
        }
    }
}
