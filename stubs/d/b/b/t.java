package d.b.b;

/**
 * Stand-in for the HTTP library's error: a failed connection or an error status.
 */
public class t extends Exception {
    public t(String message) {
        super(message);
    }

    public t(Throwable cause) {
        super(cause);
    }
}
