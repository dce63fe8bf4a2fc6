package d.b.b;

/**
 * Stand-in for the HTTP library's retry policy: the first timeout, how many retries a timeout
 * gets, and how much each retry grows the timeout.
 */
public class f_2 {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoffMultiplier;

    public f_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
