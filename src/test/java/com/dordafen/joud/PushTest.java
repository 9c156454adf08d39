/*
 * Checks that a data push handled by the messaging service posts a notification only while someone
 * is logged in, that the notification carries the push's message text, and that notification_type
 * decides which screen a tap opens. receive builds the push, runs it through a service that
 * Robolectric sets up, and returns the notifications that the shadow NotificationManager has
 * recorded.
 */
package com.dordafen.joud;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dordafen.joud.notification.MyFirebaseMessagingService;
import com.dordafen.joud.views.HomePage;
import com.dordafen.joud.views.MessagesList;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * The list returned is everything the manager has recorded, not only what this push added.
     */
    List<Notification> receive(String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("message", "رسالة من مطبخ أم خالد");
        data.put("notification_type", type);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void showsPushOnlyWhenLoggedInAndOpensMessages() throws Exception {
        // While logged out, the same push must leave no notification at all.
        assertTrue(receive("لديك رسالة جديده").isEmpty());
        login("buyer@example.com");
        List<Notification> shown = receive("لديك رسالة جديده");
        assertEquals(1, shown.size());
        assertEquals("رسالة من مطبخ أم خالد", shadowOf(shown.get(0)).getContentText());
        // The content intent of a typed push targets MessagesList.
        assertEquals(MessagesList.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // A message without a type opens the home screen.
        shown = receive(null);
        assertEquals(HomePage.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
