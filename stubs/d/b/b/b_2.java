package d.b.b;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP library's cache; only its entry a is used.
 */
public class b_2 {
    /**
     * Body a, ETag b, server date c, last modified d, final expiry e, soft expiry f (epoch ms),
     * headers g and all headers h.
     */
    public static class a {
        public byte[] a;
        public String b;
        public long c;
        public long d;
        public long e;
        public long f;
        public Map<String, String> g;
        public Map<String, List<String>> h;
    }
}
