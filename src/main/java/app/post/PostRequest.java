package app.post;

import com.brivatix.tounicodeblog.PostDetailsActivity;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * String request for one page; it keeps the activity and sends the same headers as the list load.
 */
public class PostRequest extends StringRequest {
    /**
     * Held for the request's lifetime; nothing here reads it.
     */
    public final PostDetailsActivity activity;

    /**
     * Method, url and both listeners go to StringRequest unchanged.
     */
    public PostRequest(PostDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map per call that holds only the Content-Type header.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }
}
