package d.d.b.b.k;

/**
 * Stand-in for the task library's task: a result that comes later.
 */
public abstract class i<T> {
}
