package c.t.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-refresh layout: it only keeps whether it shows the refresh indicator.
 */
public class b_2 extends FrameLayout {
    public boolean refreshing;

    public b_2(Context context) {
        super(context);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
