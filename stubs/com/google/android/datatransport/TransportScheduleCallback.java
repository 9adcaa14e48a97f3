/* Stand-in for datatransport's schedule callback (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here). */
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
