/*
 * Handles a post body fetched as text: parses it as JSON, wraps its content field in a minimal
 * HTML page and loads it into the details activity's web view. The progress dialog passed in is
 * dismissed afterwards, whether or not the content loaded. An empty response shows a toast
 * instead.
 */
package app.post;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.brivatix.tounicodeblog.Messages;
import com.brivatix.tounicodeblog.PostDetailsActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PostContentListener implements Response.Listener<String> {
    public final PostDetailsActivity activity;
    public final ProgressDialog dialog;

    public PostContentListener(PostDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Whitespace-only bodies count as empty and go to the toast branch.
        if (response.trim().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The check runs on the raw text, so the page loads only when "title" appears
                // anywhere in the response. A missing content key then throws JSONException, which
                // shows the error message.
                if (response.contains("title")) {
                    jsonObject.getString("title");
                    String html = "<html><body>" + jsonObject.getString("content") + "</body></html>";
                    System.out.println("Value: " + html);
                    activity.webView.loadDataWithBaseURL("https://posts.example/", html, "text/html", "UTF-8", "");
                }
            }
            catch (JSONException e) {
                Messages.show(activity.context, "Error! Unknown Response From Server. Try again");
            }
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity.context, "No Data Found", Toast.LENGTH_SHORT).show();
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
