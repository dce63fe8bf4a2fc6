package d.d.d;

import android.content.Context;

/**
 * Stand-in for the push-messaging service's app: e(Context) starts it for the application.
 */
public class c_2 {
    public static Context application;

    public static void e(Context context) {
        application = context.getApplicationContext();
    }
}
