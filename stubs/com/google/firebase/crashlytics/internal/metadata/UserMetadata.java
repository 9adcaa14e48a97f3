/* Stand-in for Crashlytics' UserMetadata (Crashlytics is not served): keeps the rollout list it is given. */
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public class UserMetadata {
    private final List<Object> rolloutsState = new ArrayList<>();

    public synchronized Void writeRolloutState(List<?> rollouts) {
        rolloutsState.clear();
        rolloutsState.addAll(rollouts);
        return null;
    }
}
