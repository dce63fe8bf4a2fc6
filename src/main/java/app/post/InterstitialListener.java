package app.post;

import com.brivatix.tounicodeblog.PostDetailsActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed acts, by finishing the details activity; the other events are ignored.
 */
public class InterstitialListener extends AdListener {
    public final PostDetailsActivity activity;

    public InterstitialListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
