package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.InterstitialAdManager;

/**
 * Stand-in for the ad service's interstitial: no ad is fetched; a load makes adManager.ad ready and
 * reports loaded, and a shown ad reports closed, both on the main thread.
 */
public class InterstitialAd {
    public final InterstitialAdManager adManager = new InterstitialAdManager();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads with no unit id set, unlike the ads SDK, which throws.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            adManager.ad = new InterstitialAdManager.Ad();
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Shows the loaded ad, which the user then closes. */
    public void show() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
