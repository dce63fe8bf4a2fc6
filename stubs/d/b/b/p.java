package d.b.b;

/**
 * Stand-in for the HTTP library's parsed response: the result and its cache entry (null when the
 * response is not to be cached), with the listener types.
 */
public class p<T> {
    public final T result;
    public final d.b.b.b_2.a cacheEntry;

    public p(T result, d.b.b.b_2.a cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    /** Error listener. */
    public interface a {
        void a(t error);
    }

    /** Success listener. */
    public interface b_2<T> {
        void a(T response);
    }
}
