package d.d.b.b.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the task library's task: a finished task whose success listeners run on the
 * executor they were added with; it keeps the listeners that have run.
 */
public class d0<T> extends i<T> {
    public final T result;
    public final List<f_2<? super T>> notified = new ArrayList<>();

    public d0(T result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public i<T> c(Executor executor, final f_2<? super T> listener) {
        executor.execute(() -> {
            listener.a(result);
            notified.add(listener);
        });
        return this;
    }
}
