package d.d.b.b.a.x.b;

import android.os.Looper;

/**
 * Stand-in for the ad service's thread checks.
 */
public class o0 {
    /** Throws with the message unless called on the main thread. */
    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
