package d.b.b;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the HTTP library's request: method, url, error listener, cache flag j and retry
 * policy n_2; subclasses parse the response in r(l) and deliver it.
 */
public abstract class n<T> {
    public final int method;
    public final String url;
    public final p.a errorListener;
    public boolean j = true;
    public f_2 n_2 = new f_2(2500, 1, 1.0f);

    public n(int method, String url, p.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Headers sent with the request. */
    public Map<String, String> k() {
        return Collections.emptyMap();
    }

    public abstract p<T> r(l response);

    public abstract void deliverResponse(T response);

    public void deliverError(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
