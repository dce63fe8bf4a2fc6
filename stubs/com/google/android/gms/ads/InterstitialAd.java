package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.b.g.a.xn2;

/**
 * Stand-in for the ad service's interstitial: no ad is fetched; a load makes a.e ready and
 * reports loaded, and a shown ad reports closed, both on the main thread.
 */
public class InterstitialAd {
    public final xn2 a = new xn2();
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

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            a.e = new xn2.Ad();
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
