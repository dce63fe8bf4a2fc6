package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.internal.ads.MediationInterstitialCallback;

/**
 * Stand-in for the ad service's mediation adapter: it holds an interstitial and a mediation
 * callback, either of which may be absent.
 */
public abstract class AbstractAdViewAdapter {
    public InterstitialAd interstitial;
    public MediationInterstitialCallback callback;

    public static MediationInterstitialCallback zza(AbstractAdViewAdapter adapter) {
        return adapter.callback;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
