/*
 * Drives the messaging service under Robolectric with two kinds of incoming push and checks the
 * notification it posts. The first kind is a data message whose "message" entry is JSON. The
 * second is a notification payload whose body is either that same JSON or plain text. A shared
 * helper delivers each message to a freshly set up service, reads back notification 0, and checks
 * its channel and tap target before the test asserts on title, text and extras.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageingServiceTest {

    /**
     * Each call sets up a new service instance but reads the one application NotificationManager.
     * The channel id is expected to equal the app_name string, and a tap is expected to open
     * IndexActivity.
     */
    private static Notification shown(RemoteMessage message) {
        MyFirebaseMessageingService service = Robolectric.setupService(MyFirebaseMessageingService.class);
        service.onMessageReceived(message);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.app_name), notification.getChannelId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IndexActivity.class.getName(), tap.getComponent().getClassName());
        return notification;
    }

    @Test
    public void showsADataMessageOrElseTheNotificationPayload() {
        String json = "{\"pushId\":5,\"title\":\"Sale\",\"content\":\"Half price today\"}";
        Notification data = shown(new RemoteMessage.Builder("app").addData("message", json).build());
        assertEquals("Sale", data.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", data.extras.getString(Notification.EXTRA_TEXT));
        // For a data message, the tap intent is expected to carry the parsed MessageInfo as a
        // serializable extra, so pushId 5 from the JSON must survive.
        MessageInfo extra = (MessageInfo) shadowOf(data.contentIntent).getSavedIntent().getSerializableExtra("message");
        assertEquals(5, extra.getPushId());

        for (String body : new String[]{json, "Plain words"}) {
            Bundle bundle = new Bundle();
            // A "gcm.n.e" value of "1" marks the bundle as a notification message, so
            // RemoteMessage exposes the title and body through getNotification().
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "News");
            bundle.putString("gcm.n.body", body);
            Notification notification = shown(new RemoteMessage(bundle));
            assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
            // A JSON body is expected to be reduced to its content field, while plain text is
            // shown as is. Either way the tap intent must carry the raw body string.
            assertEquals(body.equals(json) ? "Half price today" : body, notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(body, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("message"));
        }
    }
}
