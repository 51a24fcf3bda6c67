// Stand-in for Firebase Messaging: topic subscribe and unsubscribe succeed; nothing is ever
// delivered by itself.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    // Test hook: the topics subscribed to, in order.
    public static final List<String> TOPICS_FOR_TEST = new ArrayList<>();

    public Task<Void> subscribeToTopic(String topic) {
        TOPICS_FOR_TEST.add(topic);
        return Tasks.forResult(null);
    }

    /**
     * Leaves TOPICS_FOR_TEST unchanged, unlike a real unsubscribe.
     */
    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }
}
