/*
 * Turns incoming push messages into system notifications that open the app's launcher activity.
 * onMessageReceived picks one of two paths: a data payload with a "message" key is parsed from
 * JSON into a MessageInfo that travels whole as an intent extra; otherwise the notification
 * block's title and body are shown, with the body also tried as MessageInfo JSON to take its
 * content as the text. Both paths build the same kind of PendingIntent, create a channel whose id
 * is the app_name string on Android O and later, and post under id 0, so each new notification
 * replaces the one before it.
 */
package com.mitano.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> serviceData = remoteMessage.getData();
        // The data payload wins whenever it carries "message"; data without that key falls through
        // to the notification block.
        if (serviceData != null && serviceData.containsKey("message")) {
            String value = serviceData.get("message");
            Gson gson = new Gson();
            MessageInfo messageInfo = gson.fromJson(value, MessageInfo.class);
            showNotification(messageInfo);
        } else {
            // A message with neither a "message" data entry nor a notification block shows
            // nothing.
            if (remoteMessage.getNotification() != null) {
                showNotification(remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody());
            }
        }
    }


    private void showNotification(MessageInfo messageInfo){
        Intent notifyIntent = new Intent(this, IndexActivity.class);
        // The explicit IndexActivity target is replaced by whatever component the package's launch
        // intent names, so the notification opens the launcher activity.
        notifyIntent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target in the task has the
        // activities above it cleared and receives this intent instead of being recreated.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This overload needs MessageInfo to be Serializable or Parcelable; the whole object goes
        // along as the "message" extra.
        notifyIntent.putExtra("message", messageInfo);

        // PendingIntents that differ only in extras count as equal, so a random request code in
        // 0..9999 keeps a new tap from reusing an older one with stale extras; two draws of the
        // same code would still collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000),
                notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        NotificationCompat.Builder notificationBuilder = null;
        // Channels exist only on O and later; posting there needs a channel id that has been
        // created, and creating an existing id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            // Before O the builder's channel id is ignored, so only the content fields matter
            // here.
            notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(messageInfo.getTitle())
                    .setContentText(messageInfo.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }

        // The fixed id 0 means each call replaces the notification currently shown rather than
        // stacking a new one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showNotification(String title, String body) {
        Intent notifyIntent = new Intent(this, IndexActivity.class);
        notifyIntent.setComponent(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        // On this path the "message" extra is the raw body String, not a MessageInfo, so the
        // opened activity can get either type under the same key.
        notifyIntent.putExtra("message", body);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.setAction(Intent.ACTION_VIEW);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000),
                notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // When GsonUtils yields a MessageInfo, its content replaces the shown body; the title
        // stays the notification title and the extra set above still holds the raw body.
        MessageInfo messageInfo = GsonUtils.getObjFromJSON(body, MessageInfo.class);
        if (messageInfo!=null) {
            body = messageInfo.getContent();
        }

        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.app_name), "notify", NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }
}
