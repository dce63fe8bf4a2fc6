package d.d.c.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a listenable future: it is set once, runs its listeners then, and m(future) makes
 * it follow another future.
 */
public class a {
    public final List<Runnable> listeners = new ArrayList<>();
    public boolean done;
    public Object value;

    public synchronized Object get() {
        return value;
    }

    public void set(Object value) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        ready.forEach(Runnable::run);
    }

    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /** Takes the result of the given future when it has one. */
    public void m(final a future) {
        future.addListener(() -> set(future.get()));
    }
}
