// Stand-in for Firebase's FirebaseMessagingService (push can't run here): a plain service that takes what the push
// service delivers as an intent: a message (its data as string extras) or a new token (extra "token"), handled
// off the main thread as Firebase does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            if (NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
