/*
 * Delivers messages to the app's FirebaseMessagingService and checks the notification it posts.
 * The checks cover the notification's title and text, its channel's importance, its picture, and
 * the activity a tap opens. Both the text and the tap target depend on whether a language is
 * stored and whether the message carries an image. A second test opens Home twice and checks that
 * it subscribed to one language topic. setUp clears TOPICS_FOR_TEST, so subscriptions from earlier
 * tests are not counted.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push notifications: the messaging service's notifications and Home's topic subscription. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        FirebaseMessaging.TOPICS_FOR_TEST.clear();
    }

    /** Delivers a message to the service as its host does and returns the notification it posts. */
    static Notification deliver(String title, String body, String image) {
        // setupService creates the service and runs its onCreate before any message is handed to
        // it.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(RemoteMessage.forTest(title, body, image));
        // A message with an image gets 3000 to fetch its picture; a plain one only runs what is
        // already queued.
        TestApp.idle(image == null ? 0 : 3000);
        // Reads the notification posted under id 0.
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
    }

    static String tapOpens(Notification notification) {
        // The tap's pending intent keeps the intent it was made from, whose component names the
        // activity a tap starts.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aMessageBecomesANotificationThatOpensTheApp() {
        Notification plain = deliver("New pizza", "Try it", null);
        assertEquals("New pizza", String.valueOf(plain.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // With no language stored, a tap opens the language screen, and the text shows the app
        // name instead of the body "Try it".
        assertEquals(LanguageActivity.class.getName(), tapOpens(plain));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_name), String.valueOf(plain.extras.getCharSequence(Notification.EXTRA_TEXT)));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification's channel is created with default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(plain.getChannelId()).getImportance());

        TestApp.prefs().edit().putString("lang", "en").commit();
        // Once a language is stored, the same message opens Home instead.
        assertEquals(HomeActivity.class.getName(), tapOpens(deliver("New pizza", "Try it", null)));

        Notification picture = deliver("Burger day", "Big burgers", "https://pictures.example/images/burger.jpg");
        assertEquals("Burger day", String.valueOf(picture.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // With an image, the body is kept as the text, the picture is attached, and a tap opens
        // the splash screen.
        assertEquals("Big burgers", String.valueOf(picture.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull(picture.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(SplashActivity.class.getName(), tapOpens(picture));
    }

    @Test
    public void homeSubscribesToTheLanguageTopicOnce() {
        // firstinstall 1 and ratevar 0 are stored with the language, as in PremiumTest, before
        // Home starts.
        TestApp.prefs().edit().putString("lang", "en").putInt("firstinstall", 1).putInt("ratevar", 0).commit();
        TestApp.open(HomeActivity.class, new Intent());
        TestApp.open(HomeActivity.class, new Intent());
        // Two starts leave one topic, recipe_en, so the second start does not subscribe again.
        assertEquals(List.of("recipe_en"), FirebaseMessaging.TOPICS_FOR_TEST);
        // The default 2 differs from the expected 0, so the assert passes only if Home stored 0.
        assertEquals(0, TestApp.prefs().getInt("notification", 2));
    }
}
