package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingRunnable implements Runnable
{
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<Object> resultFuture;
    
    public ConstraintTrackingRunnable(final ConstraintTrackingWorker worker, final ListenableFuture<Object> resultFuture) {
        super();
        this.worker = worker;
        this.resultFuture = resultFuture;
    }
    
    @Override
    public void run() {
        // Holds the worker's lock so the flag check and the resulting action happen as one step.
        synchronized (this.worker.mLock) {
            // When the constraints are unmet the result is set to retry; otherwise the worker's
            // result future follows the given one.
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            }
            else {
                worker.mFuture.setFuture(this.resultFuture);
            }
        }
    }
}
