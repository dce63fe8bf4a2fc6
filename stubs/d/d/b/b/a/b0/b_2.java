package d.d.b.b.a.b0;

/**
 * Stand-in for the ad service's rewarded-ad listener interface; no member of it is called.
 */
public interface b_2 {
}
