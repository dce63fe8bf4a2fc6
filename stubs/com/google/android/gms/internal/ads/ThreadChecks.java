package com.google.android.gms.internal.ads;

import android.os.Looper;

/**
 * Stand-in for the ad service's thread checks.
 */
public class ThreadChecks {
    /** Throws with the message unless called on the main thread. */
    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
