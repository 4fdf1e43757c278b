/*
 * Hosts the entry flow shown when no customer is stored. It starts crash reporting, requests the
 * Firebase instance id through RegistrationListener and adds SplashFragment to the container.
 * Later screens replace it through showFragment. A RegistrationReceiver listens for the
 * "registrationComplete" and "pushNotification" local broadcasts, but only while the activity is
 * resumed. logRegistrationId reports whether a registration id is already stored in the
 * "ah_firebase" preferences.
 */
package com.telvoro.uandi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.shop.ui.SplashFragment;
import app.shop.ui.SplashLoginFragment;
import app.ui.NotificationHelper;
import app.shop.main.RegistrationListener;
import app.shop.main.RegistrationReceiver;

import com.google.firebase.iid.FirebaseInstanceId;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";
    public BroadcastReceiver registrationReceiver;
    public static String registrationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Fabric.with(this,new Crashlytics());
        // The request runs asynchronously, and its result goes to RegistrationListener, which is
        // given this activity.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new RegistrationListener(this));

        // Must exist before onResume registers it and onPause unregisters it.
        registrationReceiver = new RegistrationReceiver(this);
        logRegistrationId();

        // Uses add with no back-stack entry, so the splash stays as the bottom screen and back
        // never pops it.
        addFragment(new SplashFragment());
    }

    public void addFragment(final Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Static entry point so other classes can re-run logRegistrationId on a given activity.
     */
    public static void refreshRegistrationLog(MainActivity activity) {
        activity.logRegistrationId();
    }

    /**
     * The tag parameter is not read; the back-stack name is always the fragment's class name.
     * Unlike HomeActivity, no earlier entry is popped first.
     */
    public void showFragment(final Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // On SplashLoginFragment, back closes the activity instead of returning to earlier
        // screens.
        if(getSupportFragmentManager().findFragmentById(R.id.container) instanceof SplashLoginFragment){
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One receiver is registered for both actions, and the single unregister call in onPause
        // removes it from both.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));

        // Runs on every resume, so the cancel call repeats each time the user returns here.
        NotificationHelper.cancelAllNotifications(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    @SuppressLint("LongLogTag")
    public final void logRegistrationId(){
        // Logs only whether an id exists, never the id itself. A missing or empty "regId" counts
        // as not received.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id received: " + !TextUtils.isEmpty(regId));
        if (!TextUtils.isEmpty(regId))
            Log.e("Firebase Reg Id:", "received");
        else
            Log.e("Firebase Reg Id is not received yet!", "Firebase Reg Id is not received yet!");
    }

}
