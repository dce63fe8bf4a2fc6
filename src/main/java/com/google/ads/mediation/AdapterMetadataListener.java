package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.InterstitialAdManager;
import com.google.android.gms.internal.ads.MediationInterstitialCallback;
import com.google.android.gms.internal.ads.ThreadChecks;

/**
 * Passes the interstitial's metadata, taken from the adapter, on to the callback.
 */
public final class AdapterMetadataListener extends AdMetadataListener {
    /**
     * Final, so every call reads the adapter given at construction.
     */
    public final AbstractAdViewAdapter adapter;

    public AdapterMetadataListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Does nothing unless both zzb and zza return non-null for the adapter.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            // zzb is called again rather than reusing the value from the check above.
            InterstitialAdManager adManager = AbstractAdViewAdapter.zzb(this.adapter).adManager;
            // A null adManager throws before any callback is reached.
            if (adManager == null) {
                throw new NullPointerException();
            }
            // An empty Bundle is passed on when adManager.ad is null or the remote call fails.
            Bundle bundle = new Bundle();
            try {
                if (adManager.ad != null) {
                    bundle = adManager.ad.getAdMetadata();
                }
            }
            catch (RemoteException e) {
                // The failure is only logged; the empty Bundle is still passed on.
                AdLog.error("#007 Could not call remote method.", e);
            }

            // Read again; a null here throws before the thread check.
            MediationInterstitialCallback callback = AbstractAdViewAdapter.zza(this.adapter);
            if (callback == null) {
                throw new NullPointerException();
            }
            // The message given here requires this to run on the main UI thread.
            ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
            AdLog.info("Adapter called onAdMetadataChanged.");
            try {
                // A RemoteException is logged, not rethrown.
                callback.listener.onAdMetadataChanged(bundle);
            } catch (RemoteException e2) {
                AdLog.error("#007 Could not call remote method.", e2);
            }
        }
    }
}
