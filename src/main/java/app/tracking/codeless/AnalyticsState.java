package app.tracking.codeless;

import com.facebook.appevents.codeless.ViewIndexer;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/** App indexing state shared by the codeless session check (BackgroundTask kind 6). */
public final class AnalyticsState {
    public static final AtomicBoolean indexingEnabled = new AtomicBoolean(false);
    public static volatile String sessionId;
    public static ViewIndexer listener;
    public static volatile boolean checkingSession;

    /** The device session id, created on first use. */
    public static String getDeviceSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
