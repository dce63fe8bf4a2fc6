package d.d.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Only stores the adapter and declares no methods of its own.
 */
public final class i implements d.d.b.b.a.b0.b_2 {
    public final AbstractAdViewAdapter a;

    public i(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }
}
