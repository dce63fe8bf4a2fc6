package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the push-messaging service: a topic subscription is recorded and gives a finished
 * task; no message is sent or received.
 */
public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();
    public final Map<String, Task<Void>> subscriptions = new LinkedHashMap<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Subscribes to the topic. */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Finished at once; the real task waits for the server.
        Task<Void> task = Tasks.forResult(null);
        subscriptions.put(topic, task);
        return task;
    }
}
