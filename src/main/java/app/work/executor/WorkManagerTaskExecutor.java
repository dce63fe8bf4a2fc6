/*
 * Builds two executors in the constructor and keeps them for callers. The main-thread executor
 * posts each runnable to a Handler on the main Looper. The serial executor wraps the given
 * executor in a SerialExecutor, which runs submitted tasks one at a time on it.
 */
package app.work.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public class WorkManagerTaskExecutor implements TaskExecutor
{
    public final Handler mainHandler;
    public final Executor mainThreadExecutor;
    public final Executor serialExecutor;
    
    public WorkManagerTaskExecutor(final Executor executor) {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainThreadExecutor = new Executor() {
            @Override
            public void execute(final Runnable runnable) {
                // Posting queues the runnable on the main thread instead of running it on the
                // caller's thread.
                WorkManagerTaskExecutor.this.mainHandler.post(runnable);
            }
        };
        this.serialExecutor = new SerialExecutor(executor);
    }
}
