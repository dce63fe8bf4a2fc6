package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the ad service's interstitial manager: ad is the loaded ad, null until one loads.
 */
public class InterstitialAdManager {
    public Ad ad;

    public static class Ad {
        public final Bundle metadata = new Bundle();

        /** Whether the ad is ready to show. */
        public boolean isReady() throws RemoteException {
            return true;
        }

        public Bundle getAdMetadata() throws RemoteException {
            return metadata;
        }
    }
}
