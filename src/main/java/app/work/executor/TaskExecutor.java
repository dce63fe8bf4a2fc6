/*
 * Declares an empty type, with no methods, that WorkManagerTaskExecutor implements.
 */
package app.work.executor;

public interface TaskExecutor
{
}
