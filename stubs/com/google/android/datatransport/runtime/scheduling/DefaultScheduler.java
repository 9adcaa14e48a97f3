/* Stand-in for datatransport's DefaultScheduler (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here): an event is reported scheduled and dropped. */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    public void schedule(TransportContext transportContext, TransportScheduleCallback callback, EventInternal event) {
        callback.onSchedule(null);
    }
}
