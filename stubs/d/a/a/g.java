package d.a.a;

/**
 * Stand-in for a library class that declares the listener interface i, which has no members.
 */
public class g {
    public interface i {
    }
}
