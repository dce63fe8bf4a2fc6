package com.brivatix.tounicodeblog;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's message helper: shows the message to the user.
 */
public class Messages {
    /**
     * Each call makes a new Toast of long duration.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
