package androidx.work.impl.workers;

/**
 * Stand-in for the work library's constraint-tracking worker: lock g, flag h_2 (constraints
 * unmet) and result future i; b() sets the result to retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";
    public final Object g = new Object();
    public volatile boolean h_2;
    public final d.d.c.a.a.a i = new d.d.c.a.a.a();

    public void b() {
        i.set(RETRY);
    }
}
