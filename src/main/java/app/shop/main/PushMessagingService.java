package app.shop.main;

import android.content.Intent;

import app.ui.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.MainActivity;

import java.util.Map;

/**
 * Receives push messages: each posts a notification whose tap opens HomeActivity on the message's target
 * (extras "type", "id", "productmainid"). A new token goes where RegistrationListener puts it.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", data.get("type"));
        intent.putExtra("id", data.get("id"));
        intent.putExtra("productmainid", data.get("productmainid"));
        new NotificationHelper(getApplicationContext())
                .showNotificationWithImage(data.get("title"), data.get("message"), intent, data.get("image"));
    }

    @Override
    public void onNewToken(String token) {
        MainActivity.registrationId = token;
        getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).apply();
    }
}
