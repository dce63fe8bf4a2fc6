package d.d.b.b.g.a;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the ad service's interstitial manager: e is the loaded ad, null until one loads.
 */
public class xn2 {
    public Ad e;

    public static class Ad {
        public final Bundle metadata = new Bundle();

        /** Whether the ad is ready to show. */
        public boolean x0() throws RemoteException {
            return true;
        }

        /** The ad's metadata. */
        public Bundle C() throws RemoteException {
            return metadata;
        }
    }
}
