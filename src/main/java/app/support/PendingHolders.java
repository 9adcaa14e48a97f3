package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.util.holder.CallbackHandler;

/**
 * Holds the permission holder fragments just added to a fragment manager, until the add has been
 * committed and the fragment can be found by tag. Each holder is removed again by message 1 on
 * the main thread (CallbackHandler kind 1). Touched on the main thread only.
 */
public final class PendingHolders {
    /** Fragment manager to its pending holder fragment. */
    public final Map<Object, Object> holders = new HashMap<>();
    public final Map<Object, Object> map = holders;
    public final Handler handler;

    public PendingHolders(int kind) {
        this.handler = new CallbackHandler(this, Looper.getMainLooper(), kind);
    }
}
