package app.post;

import com.brivatix.tounicodeblog.AllListItemActivity;

import d.d.b.b.k.f_2;

/**
 * Callback for a Void result; a() does nothing and the activity is only stored.
 */
public class BlogTopicListener implements f_2<Void> {
    public final AllListItemActivity activity;

    public BlogTopicListener(AllListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Void avoid) {
    }
}
