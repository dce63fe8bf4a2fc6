package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import c.b.k.k;

import com.google.android.gms.ads.reward.AdMetadataListener;

import d.d.b.b.a.x.b.o0;
import d.d.b.b.g.a.gi;
import d.d.b.b.g.a.xn2;

/**
 * Passes the interstitial's metadata, taken from the adapter, on to the callback.
 */
public final class AdapterMetadataListener extends AdMetadataListener {
    public final AbstractAdViewAdapter adapter;

    public AdapterMetadataListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Does nothing unless both zzb and zza return non-null for the adapter.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            xn2 adManager = AbstractAdViewAdapter.zzb(this.adapter).a;
            if (adManager == null) {
                throw null;
            }
            // An empty Bundle is passed on when adManager.e is null or the remote call fails.
            Bundle bundle = new Bundle();
            try {
                if (adManager.e != null) {
                    bundle = adManager.e.C();
                }
            }
            catch (RemoteException e) {
                k.i.X2("#007 Could not call remote method.", e);
            }

            gi callback = (gi) AbstractAdViewAdapter.zza(this.adapter);
            if (callback == null) {
                throw null;
            }
            // The message given here requires this to run on the main UI thread.
            o0.e("#008 Must be called on the main UI thread.");
            k.i.Z2("Adapter called onAdMetadataChanged.");
            try {
                // A RemoteException is logged, not rethrown.
                callback.a.k0(bundle);
            } catch (RemoteException e2) {
                k.i.X2("#007 Could not call remote method.", e2);
            }
        }
    }
}
