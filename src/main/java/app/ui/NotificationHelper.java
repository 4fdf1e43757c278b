/*
 * Posts push notifications. showNotificationWithImage builds the tap intent, tries to download the
 * image URL into a bitmap and posts a big-picture notification, falling back to an inbox-style
 * text notification when no usable image is obtained. Both posting methods rebuild the
 * notificationBuilder field, register the channel on Android O and later, and then notify. Static
 * helpers cancel all of the app's notifications and check whether its package runs in a foreground
 * process.
 */
package app.ui;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.telvoro.uandi.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NotificationHelper {


    public Context context;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * The same id is used to build each notification and to create its channel, so on Android O
     * and later the two always match.
     */
    public String channelId = "1001";

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public static void cancelAllNotifications(Context context){
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, whatever its id.
        notificationManager.cancelAll();
    }


    public static boolean isAppInBackground(final Context context) {
        // Starts as true, so the app counts as backgrounded unless a foreground-importance process
        // lists this package.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // Only processes at foreground importance are examined, and each one's package
                // list is searched for this app's package name.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }

        return isInBackground;
    }


    /**
     * Displays a notification with a big picture when the image can be downloaded,
     * otherwise a notification with text only.
     *
     * @param title   - notification heading or title
     * @param message - notification details or message to be displayed
     * @param intent  - intent opened when the notification is tapped
     * @param image   - URL of the image to show
     */
    public void showNotificationWithImage(String title, String message,Intent intent,String image) {

        // A null or empty message posts nothing, even when a title or image is given.
        if (TextUtils.isEmpty(message))
            return;



        // SINGLE_TOP with CLEAR_TOP reuses a running instance of the target activity and clears
        // the activities above it, instead of stacking a new copy on each tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier pending intent that matches
        // this one, so only the newest notification of this kind launches it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);


        if (!TextUtils.isEmpty(image)) {
                Bitmap myBitmap = null;
                // The length check and WEB_URL pattern reject strings that cannot be a link before
                // any network work; the download runs on the calling thread, which waits until it
                // ends or fails.
                if (image != null && image.length() > 4 && Patterns.WEB_URL.matcher(image).matches()) {
                    try {
                        URL url = new URL(image);
                        HttpURLConnection connection =(HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        myBitmap = BitmapFactory.decodeStream(input);
                        input.close();
                        connection.disconnect();

                    } catch (IOException exc) {
                        // An IOException is only printed; the bitmap stays null and the text
                        // notification is posted instead.
                        exc.printStackTrace();
                    }
                    // decodeStream returns null for data it cannot decode, which also leads to the
                    // text fallback.
                    if (myBitmap != null) {
                        showBigPictureNotification(myBitmap,R.drawable.notification,title,message,pendingIntent);
                        return;
                    }

                }
            }
            // Reached when image is empty, is not a URL, or gave no bitmap.
            showSimpleNotification(R.drawable.notification,title,message,pendingIntent);
        }

    public final void showBigPictureNotification(Bitmap bitmap, int resourceId, String title, String message,
                                            PendingIntent pendingIntent) {
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        //building notification
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        //Setting large icon and big picture
        notificationBuilder.setLargeIcon(bitmap);
        NotificationCompat.BigPictureStyle bitmapStyle = new NotificationCompat.BigPictureStyle();
        bitmapStyle.bigPicture(bitmap);
        notificationBuilder.setStyle(bitmapStyle);

        //Setting pending intent
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If Android Oreo then we need to create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.getString(R.string.Channel_Name);
            // Creating a channel whose id already exists is allowed on each post, and Android
            // keeps the user's settings for that channel.
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId,"Push Notification", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms pause.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 101 is fixed, so a new big-picture notification replaces one still showing.
        notificationManager.notify(101, notificationBuilder.build());
    }

    /**
     * Displays notification with only short notification details .
     *
     * @param resourceId     - notification icon
     * @param title          - notification heading or title
     * @param message        - short notification details or massage to be displayed
     * @param pendingIntent  - notification redirecting intent
     */
    public final void showSimpleNotification(int resourceId, String title, String message, PendingIntent pendingIntent) {

        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        //building notification
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);

        //Setting pending intent
        notificationBuilder.setContentIntent(pendingIntent);
        // InboxStyle shows the message as a line of the expanded view, while setContentText
        // supplies the collapsed text.
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        notificationBuilder.setStyle(inboxStyle);
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setContentText(message);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If Android Oreo then we need to create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getString(R.string.Channel_Name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Push Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 100 is fixed, so each text notification replaces the previous one but leaves a
        // big-picture one with id 101.
        notificationManager.notify(100, notificationBuilder.build());
    }
}
