package com.google.firebase.messaging;

import d.d.b.b.k.d0;
import d.d.b.b.k.i;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the push-messaging service: a topic subscription is recorded and gives a finished
 * task; no message is sent or received.
 */
public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();
    public final Map<String, d0<Void>> subscriptions = new LinkedHashMap<>();

    public static FirebaseMessaging a() {
        return instance;
    }

    /** Subscribes to the topic. */
    public synchronized i<Void> b(String topic) {
        d0<Void> task = new d0<>(null);
        subscriptions.put(topic, task);
        return task;
    }
}
