package app.post;

import com.brivatix.tounicodeblog.PostDetailsActivity;

import d.b.b.p;

import java.util.HashMap;
import java.util.Map;

/**
 * String request for one page; it keeps the activity and sends the same headers as the list load.
 */
public class PostRequest extends d.b.b.v.h {
    public final PostDetailsActivity activity;

    public PostRequest(PostDetailsActivity activity, int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> k() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }
}
