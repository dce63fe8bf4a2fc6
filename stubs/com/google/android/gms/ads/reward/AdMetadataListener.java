package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad service's ad-metadata listener.
 */
public abstract class AdMetadataListener {
    public abstract void onAdMetadataChanged();
}
