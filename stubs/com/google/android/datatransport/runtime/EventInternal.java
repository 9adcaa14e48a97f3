/* Stand-in for datatransport's EventInternal (Google's datatransport (transport-runtime, Firebase's event upload) is not served and nothing is sent from here). */
package com.google.android.datatransport.runtime;

public class EventInternal {
}
