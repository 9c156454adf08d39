// Stand-in for Firebase's FirebaseMessagingService, which no registry here serves: a plain
// Service that delivers nothing by itself; subclasses override onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The base of the push service. No push connection is made here.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; Firebase returns its own binder.
        return null;
    }
}
