/* Stand-in for datatransport's Uploader (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here): an upload has nothing to send and just calls back. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {
    public void upload(TransportContext transportContext, int attemptNumber, Runnable callback) {
        callback.run();
    }
}
