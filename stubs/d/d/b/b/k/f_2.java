package d.d.b.b.k;

/**
 * Stand-in for the task library's success listener.
 */
public interface f_2<T> {
    void a(T result);
}
