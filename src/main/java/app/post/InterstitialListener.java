package app.post;

import com.brivatix.tounicodeblog.PostDetailsActivity;

import d.d.b.b.a.c_2;

/**
 * Only c() acts, by finishing the details activity; E() and m() ignore their events.
 */
public class InterstitialListener extends c_2 {
    public final PostDetailsActivity activity;

    public InterstitialListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void E() {
    }

    @Override
    public void c() {
        activity.finish();
    }

    @Override
    public void m(int errorCode) {
    }
}
