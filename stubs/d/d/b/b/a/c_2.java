package d.d.b.b.a;

/**
 * Stand-in for the ad service's listener: E() loaded, c() closed, m(int) failed to load.
 */
public abstract class c_2 {
    public void E() {
    }

    public void c() {
    }

    public void m(int errorCode) {
    }
}
