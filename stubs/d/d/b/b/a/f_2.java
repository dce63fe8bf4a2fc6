package d.d.b.b.a;

/**
 * Stand-in for the ad service's ad size; f is the banner size.
 */
public class f_2 {
    public static final f_2 f = new f_2();
}
