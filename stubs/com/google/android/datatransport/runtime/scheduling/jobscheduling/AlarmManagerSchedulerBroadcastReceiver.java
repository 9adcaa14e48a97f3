/* Stand-in for datatransport's alarm receiver (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here): an upload it starts ends at once. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onUploadDone();
    }

    /** Called when an upload the alarm started has ended. */
    public static void onUploadDone() {
    }
}
