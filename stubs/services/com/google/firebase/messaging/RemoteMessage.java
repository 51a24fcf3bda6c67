// Stand-in for Firebase Messaging's RemoteMessage: a message with a notification part (title,
// body, image URL); only tests make one, with forTest.
package com.google.firebase.messaging;

import android.net.Uri;

public final class RemoteMessage {
    private final Notification notification;

    private RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    // Test hook: a message whose notification has this title, body and image URL (each may be null).
    public static RemoteMessage forTest(String title, String body, String imageUrl) {
        return new RemoteMessage(new Notification(title, body, imageUrl == null ? null : Uri.parse(imageUrl)));
    }

    /**
     * Never null in this stub, while the real one is null for data-only messages.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        private Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
