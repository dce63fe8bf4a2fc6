package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class ConstraintTrackingRunnable implements Runnable
{
    public final ConstraintTrackingWorker worker;
    public final d.d.c.a.a.a resultFuture;
    
    public ConstraintTrackingRunnable(final ConstraintTrackingWorker worker, final d.d.c.a.a.a resultFuture) {
        super();
        this.worker = worker;
        this.resultFuture = resultFuture;
    }
    
    @Override
    public void run() {
        // Holds the worker's lock so the flag check and the resulting action happen as one step.
        synchronized (this.worker.g) {
            final ConstraintTrackingWorker worker = this.worker;
            // When the flag is set the worker's own method runs; otherwise the result future is
            // passed on through field i.
            if (worker.h_2) {
                worker.b();
            }
            else {
                worker.i.m(this.resultFuture);
            }
        }
    }
}
