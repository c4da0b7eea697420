/*
 * Stands in for Firebase messaging's FirebaseMessagingService: the service a message arrives
 * in, and the Context its notification is built with. Receiving messages from Play services
 * (a host not part of this app) is the library caller's part.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
