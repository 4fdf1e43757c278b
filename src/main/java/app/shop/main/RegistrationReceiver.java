package app.shop.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvoro.uandi.MainActivity;

/**
 * Local broadcasts for MainActivity: when push registration completes, the stored token is logged again.
 */
public class RegistrationReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public RegistrationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("registrationComplete".equals(intent.getAction())) {
            MainActivity.refreshRegistrationLog(activity);
        }
    }
}
