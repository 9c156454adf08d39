/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification, but only
 * while PrefManager reports the user as logged in. onMessageReceived stores the notification type
 * in a field that showNotification reads afterward. Every notification is posted with id 0, so a
 * new one replaces the previous.
 */
package com.dordafen.joud.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordafen.joud.R;
import com.dordafen.joud.helper.PrefManager;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.MessagesList;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    JSONObject jsonObject;
    String type;
    private PrefManager prefManager;

    public MyFirebaseMessagingService() {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.e("art", "" + remoteMessage.getData());
        prefManager = new PrefManager(this);
        // Either value is null when its key is absent from the data payload.
        String message = remoteMessage.getData().get("message");
        type = remoteMessage.getData().get("notification_type");
        if (prefManager.islogin()) {

            showNotification(getString(R.string.app_name), message);
        }


    }

    void showNotification(String title, String message) {

        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alert);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel; creating the "default" channel again on
        // later messages does not change the importance of an existing one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "default";

            final String NOTIFICATION_CHANNEL_DISCRIPTION = "YOUR_NOTIFICATION_CHANNEL_DISCRIPTION";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "YOUR_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DISCRIPTION);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The channel id must match the one created above; on Android O and later the channel's
        // settings take over from the priority, vibration and sound set here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{1000, 1000})
                .setSound(alarmSound)
                .setAutoCancel(true);
        builder.setSmallIcon(R.drawable.logo);
        // When the type contains the fixed Arabic text, the tap opens MessagesList; any other or
        // missing type opens HomePage.
        Intent notificationIntent = type != null && type.contains("لديك رسالة جديده") ? new Intent(getApplicationContext(), MessagesList.class) : new Intent(getApplicationContext(), HomePage.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and replaces its
        // intent each time.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // Add as notification
        notificationManager.notify(0, builder.build());
    }


}
