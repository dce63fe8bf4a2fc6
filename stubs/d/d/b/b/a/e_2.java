package d.d.b.b.a;

/**
 * Stand-in for the ad service's request, built by new e_2.a().a().
 */
public class e_2 {
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
