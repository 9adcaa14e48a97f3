package com.renrafen.lib.statistical;

import android.content.Context;
import android.os.Bundle;

/**
 * One analytics sink. Its type is a bit that StatisticalManager.addDefaultType switches on.
 */
public interface EventAble {
    int getType();

    void logEvent(Context context, String eventName, Bundle params);
}
