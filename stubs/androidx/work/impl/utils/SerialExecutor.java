package androidx.work.impl.utils;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Stand-in for the work library's serial executor: runs its tasks one at a time, in the order
 * given, on the executor it wraps.
 */
public class SerialExecutor implements Executor {
    public final Executor serial;

    public SerialExecutor(Executor executor) {
        serial = MoreExecutors.newSequentialExecutor(executor);
    }

    @Override
    public void execute(Runnable task) {
        serial.execute(task);
    }
}
