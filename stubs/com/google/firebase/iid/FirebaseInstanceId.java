// Stand-in for Firebase's FirebaseInstanceId (push can't run here): getInstanceId() gives a task that hands this
// install's token to its success listener on the main thread.
package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task getInstanceId() {
        return new Task();
    }

    public class Task {
        public void addOnSuccessListener(OnSuccessListener<InstanceIdResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(() -> token));
        }
    }
}
