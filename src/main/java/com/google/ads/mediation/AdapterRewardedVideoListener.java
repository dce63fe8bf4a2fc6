/*
 * Rewarded-video listener that holds the adapter it was built with and declares no callback
 * methods of its own.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class AdapterRewardedVideoListener implements RewardedVideoAdListener {
    public final AbstractAdViewAdapter adapter;

    public AdapterRewardedVideoListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}
