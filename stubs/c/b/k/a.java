package c.b.k;

import android.app.ActionBar;

/**
 * Stand-in for the compat library's action bar: hands on to the framework's bar.
 */
public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the up button. */
    public void h(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
