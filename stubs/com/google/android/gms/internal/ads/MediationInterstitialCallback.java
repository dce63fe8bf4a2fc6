package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the ad service's mediation callback: listener is the remote listener that is told
 * of changed ad metadata.
 */
public class MediationInterstitialCallback {
    public final Listener listener;

    public MediationInterstitialCallback(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAdMetadataChanged(Bundle metadata) throws RemoteException;
    }
}
