package c.b.k;

import android.app.Activity;

/**
 * Stand-in for the compat library's activity base: a plain Activity whose p() gives the action bar.
 */
public class h extends Activity {
    public a p() {
        return new a(getActionBar());
    }
}
