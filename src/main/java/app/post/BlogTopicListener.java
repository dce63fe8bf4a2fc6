package app.post;

import com.brivatix.tounicodeblog.AllListItemActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Callback for a Void result; onSuccess does nothing and the activity is only stored.
 */
public class BlogTopicListener implements OnSuccessListener<Void> {
    public final AllListItemActivity activity;

    public BlogTopicListener(AllListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void avoid) {
    }
}
