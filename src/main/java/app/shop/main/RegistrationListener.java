package app.shop.main;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.telvoro.uandi.MainActivity;

/**
 * Receives the push token: keeps it as the device token sent with log-in and sign-up, stores it as
 * "regId" in "ah_firebase" and tells the activity that registration is complete.
 */
public class RegistrationListener implements OnSuccessListener<InstanceIdResult> {
    public final MainActivity activity;

    public RegistrationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        MainActivity.registrationId = result.getToken();
        activity.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("regId", result.getToken()).apply();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("registrationComplete"));
    }
}
