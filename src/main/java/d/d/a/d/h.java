package d.d.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import c.b.k.k;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.d.b.b.a.x.b.o0;
import d.d.b.b.g.a.gi;
import d.d.b.b.g.a.xn2;

/**
 * z() passes metadata taken from the adapter on to the callback.
 */
public final class h extends d.d.b.b.a.b0.a {
    public final AbstractAdViewAdapter a;

    public h(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }

    @Override
    public final void z() {
        // Does nothing unless both zzb and zza return non-null for the adapter.
        if (AbstractAdViewAdapter.zzb(this.a) != null && AbstractAdViewAdapter.zza(this.a) != null) {
            xn2 metadata = AbstractAdViewAdapter.zzb(this.a).a;
            if (metadata == null) {
                throw null;
            }
            // An empty Bundle is passed on when metadata.e is null or the remote call fails.
            Bundle bundle = new Bundle();
            try {
                if (metadata.e != null) {
                    bundle = metadata.e.C();
                }
            }
            catch (RemoteException e) {
                k.i.X2("#007 Could not call remote method.", e);
            }

            gi callback = (gi) AbstractAdViewAdapter.zza(this.a);
            if (callback == null) {
                throw null;
            }
            // The message given here requires z() to run on the main UI thread.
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
