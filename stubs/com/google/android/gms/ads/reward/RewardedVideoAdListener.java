package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad service's rewarded-ad listener interface; no member of it is called.
 */
public interface RewardedVideoAdListener {
}
