package com.google.ads.mediation;

import d.d.b.b.a.k;
import d.d.b.b.g.a.gi;

/**
 * Stand-in for the ad service's mediation adapter: it holds an interstitial and a mediation
 * callback, either of which may be absent.
 */
public abstract class AbstractAdViewAdapter {
    public k interstitial;
    public gi callback;

    public static gi zza(AbstractAdViewAdapter adapter) {
        return adapter.callback;
    }

    public static k zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
