/*
 * Receives push messages that report a conversion result and turns them into local broadcasts. A
 * message whose data has code 0 and a non-empty name sends convert_success and starts downloading
 * that name. Otherwise convert_fail is sent, including for a message with no data, unless a
 * non-numeric code makes parsing throw first. New tokens are only logged.
 */
package com.renrafen.selvator.pdf.cvt;

import app.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.selvator.callbacks.DownloadController;

import com.bumptech.glide.c_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final AppContextHolder Companion = new AppContextHolder(19, 0);

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        c_2.n(remoteMessage, "remoteMessage");
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Map data = remoteMessage.getData();
        boolean successful = false;
        c_2.m(data, "map");
        if (!data.isEmpty()) {
            // Each data entry is logged as its key and value.
            Iterator keys = data.keySet().iterator();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                StringBuilder message = (new StringBuilder()).append("Message data payload: ").append(key).append(", ");
                Object value = data.get(key);
                Log.d("MyFirebaseMsgService", message.append(value).toString());
            }

            // A non-numeric code throws NumberFormatException out of the handler, so no fail
            // broadcast is sent for that message.
            Integer code = data.get("code") != null ? Integer.parseInt((String) data.get("code")) : null;
            if (code != null && code == 0) {
                String name = (String) data.get("name");
                boolean nameEmpty;
                // A null or empty name counts as failure even when code is 0.
                if (name != null && name.length() != 0) {
                    nameEmpty = false;
                } else {
                    nameEmpty = true;
                }

                if (!nameEmpty) {
                    successful = true;
                    Log.d("MyFirebaseMsgService", "Short lived task is done.");
                    Intent successIntent = (new Intent("convert_success"));
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
                    broadcastManager.sendBroadcast(successIntent);
                    Context applicationContext = this.getApplicationContext();
                    c_2.m(applicationContext, "applicationContext");
                    // The name from the message is handed to DownloadController.startDownload
                    // along with the application context.
                    DownloadController.startDownload(applicationContext, name);
                }
            }
        }

        // successful is set only in the branch above, so every other message that parses ends
        // here.
        if (!successful) {
            Intent intent = (new Intent("convert_fail"));
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
            broadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public final void onNewToken(String token) {
        c_2.n(token, "token");
        Log.d("MyFirebaseMsgService", "Refreshed token: ".concat(token));
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer(" + token + ')');
    }
}
