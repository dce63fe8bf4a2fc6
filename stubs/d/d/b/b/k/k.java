package d.d.b.b.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the task library's executors: a runs tasks on the main thread.
 */
public class k {
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
