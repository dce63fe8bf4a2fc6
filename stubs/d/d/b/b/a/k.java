package d.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.b.g.a.xn2;

/**
 * Stand-in for the ad service's interstitial: no ad is fetched; a load makes a.e ready and
 * reports loaded, and a shown ad reports closed, both on the main thread.
 */
public class k {
    public final xn2 a = new xn2();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public c_2 listener;

    public k(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(e_2 request) {
        mainHandler.post(() -> {
            a.e = new xn2.Ad();
            if (listener != null) {
                listener.E();
            }
        });
    }

    /** Shows the loaded ad, which the user then closes. */
    public void e() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.c();
            }
        });
    }
}
