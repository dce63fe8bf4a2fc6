package d.b.b;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP library's network response: body a, headers b (one value a name, names
 * matched ignoring case) and all headers c as the connection gave them.
 */
public class l {
    public final byte[] a;
    public final Map<String, String> b;
    public final Map<String, List<String>> c;

    public l(byte[] a, Map<String, String> b, Map<String, List<String>> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
