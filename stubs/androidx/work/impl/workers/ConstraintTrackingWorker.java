package androidx.work.impl.workers;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Stand-in for the work library's constraint-tracking worker: its lock, whether its constraints
 * are unmet, and its result future; setFutureRetry() sets the result to retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public final SettableFuture<Object> mFuture = SettableFuture.create();

    public void setFutureRetry() {
        mFuture.set(RETRY);
    }
}
