package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: an ad loaded, was closed or failed to load.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
