package d.d.b.b.g.a;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the ad service's mediation callback: a is the remote listener that k0(Bundle)
 * tells of changed ad metadata.
 */
public class gi {
    public final Listener a;

    public gi(Listener a) {
        this.a = a;
    }

    public interface Listener {
        void k0(Bundle metadata) throws RemoteException;
    }
}
