package com.brivatix.tounicodeblog;

import android.util.Log;

/**
 * Called where a screen is left by back; it records the back press in the log.
 */
public class BackPressHandler {
    /**
     * Only writes a log line; it neither finishes nor navigates.
     */
    public static void handle() {
        Log.i("BackPressHandler", "Back pressed, leaving the screen.");
    }
}
