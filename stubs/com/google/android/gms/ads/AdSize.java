package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
