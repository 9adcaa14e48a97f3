/* Stand-in for the Facebook SDK's platform service client (facebook-common is not served): it
 * never binds to a Facebook app, so no reply arrives; a reply handed to it is dropped. */
package com.facebook.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

public class j_2 implements ServiceConnection {

    /** Context the client was bound from. */
    public Context a;

    /** Message id of the expected reply. */
    public int g;

    public j_2(Context context, int replyMessage) {
        this.a = context;
        this.g = replyMessage;
    }

    /** Receives the reply data (null on error). */
    public void a(Bundle result) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
