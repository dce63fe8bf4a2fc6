package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ad service's log calls.
 */
public class AdLog {
    public static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
