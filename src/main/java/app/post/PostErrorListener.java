/*
 * Reacts to a failed request by printing the error, closing the progress dialog and showing a
 * generic error message in the details activity's context.
 */
package app.post;

import android.app.ProgressDialog;

import com.brivatix.tounicodeblog.Messages;
import com.brivatix.tounicodeblog.PostDetailsActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostErrorListener implements Response.ErrorListener {
    public final PostDetailsActivity activity;
    public final ProgressDialog dialog;

    public PostErrorListener(PostDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();

        // There is no null or isShowing check here, so the dialog must be non-null.
        dialog.dismiss();
        Messages.show(activity.context, "Error! Unknown Response From Server. Try again");
    }
}
