package c.b.k;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the library's merged static helpers, in i: the app's message helper I and the ad
 * library's log calls.
 */
public class k {
    public static class i {
        public static final String TAG = "ToUnicodeBlog";

        /** Shows the message to the user. */
        public static void I(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        public static void X2(String message, Throwable error) {
            Log.e(TAG, message, error);
        }

        public static void Z2(String message) {
            Log.i(TAG, message);
        }
    }
}
