package d.d.b.b.a.b0;

/**
 * Stand-in for the ad service's ad-metadata listener: z() tells that the metadata changed.
 */
public abstract class a {
    public abstract void z();
}
