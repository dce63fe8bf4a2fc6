package d.b.b;

/**
 * Stand-in for the HTTP library's error: a failed connection, or the status code of an error
 * answer.
 */
public class t extends Exception {
    public final int statusCode;

    public t(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public t(Throwable cause) {
        super(cause);
        this.statusCode = 0;
    }
}
