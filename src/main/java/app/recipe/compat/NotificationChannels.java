package app.recipe.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the push messages (Android O and later only).
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** Called before the first channel call; the platform channel needs no set-up of its own. */
    public static void prepare() {
    }

    /** A channel with default importance, so the sound the notification sets is played. */
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
