/*
 * Shows an alphabetical list of blog pages fetched from the Blogger API with Volley, with a banner
 * ad at every fifteenth position, and lets the user search that list without a new request.
 * onCreate creates a notification channel on Android O and later, subscribes to two messaging
 * topics, then calls loadFontList. The response handler rebuilds the shared items list, sets a
 * FontListAdapter, inserts AdViews and loads them one after another through loadAdAt. SearchTask
 * filters items on a worker thread into searchResults and shows them with a SearchResultAdapter,
 * and back then restores the full list by reloading. The lifecycle methods pause, resume and
 * destroy every AdView held in items.
 */
package com.brivatix.tounicodeblog;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.post.BlogTopicListener;
import app.post.FontEntry;
import app.post.GlobalTopicListener;
import app.post.StringRequest;
import app.post.adapter.FontListAdapter;
import app.post.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllListItemActivity extends AppCompatActivity
{
    /**
     * Holds either a FontListAdapter over items or a SearchResultAdapter over searchResults;
     * onBackPressed tells them apart by comparing the adapter's count with items.size().
     */
    public RecyclerView recyclerView;
    /**
     * After a load this mixes FontEntry objects with AdView objects at indexes 0, 15, 30 and so
     * on. SearchTask and loadAdAt both depend on that layout.
     */
    public List<Object> items=new ArrayList<Object>();
    /**
     * Rebuilt by SearchTask on a worker thread and read on the main thread in onPostExecute.
     */
    public List<Object> searchResults=new ArrayList<Object>();
    /**
     * Only the error listener reads this, and it checks for null before it stops the refresh
     * indicator.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * loadFontList needs this to be longer than 2 characters after trimming and appends the API
     * path and query to it.
     */
    public String baseUrl = "https://www.googleapis.com/";
    
    public void onBackPressed() {
        // No adapter yet (nothing loaded) or an adapter count equal to the list size means the
        // full list is shown, so back exits; otherwise back reloads the full list from a search view.
        if (this.recyclerView.getAdapter() == null || this.recyclerView.getAdapter().getItemCount() == this.items.size()) {
            BackPressHandler.handle();
            this.finish();
        }
        else {
            // A reload sets a new FontListAdapter, which brings back the full list, but it costs
            // another network request and another set of ads.
            this.loadFontList();
        }
    }
    
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.activity_all_list_item);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        // The default Firebase app has to exist before FirebaseMessaging.getInstance is called
        // below.
        FirebaseApp.initializeApp(this);
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted to the id "my_channel_01" use these settings, and
            // IMPORTANCE_HIGH allows them to pop up.
            final NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "To Unicode Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("news.example");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            // Android reads the values as alternating milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400, and so on.
            notificationChannel.setVibrationPattern(new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L });
            ((NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }

        // Each topic has its own try, so a failure to subscribe to one still lets the other
        // subscription and the list load go ahead.
        try {
            final Task<Void> subscribe = FirebaseMessaging.getInstance().subscribeToTopic("global");
            final GlobalTopicListener globalTopicListener = new GlobalTopicListener(this);
            // The listener runs on the main thread only if the subscription succeeds. A failed
            // task is not reported here.
            subscribe.addOnSuccessListener(TaskExecutors.MAIN_THREAD, globalTopicListener);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }

        try {
            final Task<Void> subscribe = FirebaseMessaging.getInstance().subscribeToTopic("tounicodeblog");
            final BlogTopicListener blogTopicListener = new BlogTopicListener(this);
            subscribe.addOnSuccessListener(TaskExecutors.MAIN_THREAD, blogTopicListener);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }

        // The layout manager is set before loadFontList, so the adapter set in the response
        // callback can lay out its rows.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.loadFontList();
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu items inflated here are handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        // Every ad view created by a load is released, so none outlives the activity.
        for (final Object next : this.items) {
            if (next instanceof AdView) {
                ((AdView)next).destroy();
            }
        }
        super.onDestroy();
    }
    
    /**
     * Three ids open external links with ACTION_VIEW, the policy id opens WebActivity, and any
     * other id goes to the superclass. Only the handled ids return true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        Intent intent;
        if (menuItem.getItemId() == R.id.action_rateus) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        }
        else if (menuItem.getItemId() == R.id.action_facebook) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage"));
        }
        else if (menuItem.getItemId() == R.id.action_other) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        }
        else {
            if (menuItem.getItemId() != R.id.action_policy) {
                return super.onOptionsItemSelected(menuItem);
            }
            // WebActivity reads the "url" extra and falls back to its own default when the Intent
            // carries no extras.
            intent=new Intent(this,WebActivity.class);
            intent.putExtra("url","https://privacy.example/policy");
        }
        this.startActivity(intent);
        return true;
    }
    
    @Override
    public void onPause() {
        // Ads are paused while the activity is not in the foreground and resumed in onResume.
        for (final Object next : this.items) {
            if (next instanceof AdView) {
                ((AdView)next).pause();
            }
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        for (final Object next : this.items) {
            if (next instanceof AdView) {
                ((AdView)next).resume();
            }
        }
        super.onResume();
    }
    
    /**
     * Opens a cancelable dialog. A query that is empty after trimming only shows a toast and
     * leaves the dialog open. Any other query dismisses the dialog and starts SearchTask with the
     * query as its only parameter.
     */
    public void searchall(final View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert_search_offline);
        final Button button = dialog.findViewById(R.id.btnok);
        final EditText editText = dialog.findViewById(R.id.tvtokenname);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final String query = editText.getText().toString().trim();
                // Trimming happens first, so a query of spaces alone, such as "   ", becomes ""
                // and counts as empty.
                if (query.length() < 1) {
                    Toast.makeText(AllListItemActivity.this, "Enter font name to search.", Toast.LENGTH_SHORT).show();
                }
                else {
                    dialog.dismiss();
                    (new SearchTask()).execute(new String[] { query });
                }
            }
        });
        dialog.show();
    }
    
    /**
     * Builds one GET request whose success listener replaces items and inserts ads, and whose
     * error listener shows a message. The non-cancelable progress dialog is dismissed on every
     * response path.
     */
    public final void loadFontList() {
        // A baseUrl that is blank or very short skips the request and shows "No Font Found"
        // instead.
        if (baseUrl.trim().length() > 2) {
            // Each call creates a new RequestQueue instead of reusing one.
            final RequestQueue requestQueue = Volley.newRequestQueue(this);
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The fields parameter limits the reply to kind and each item's title, selfLink and
            // updated, and maxResults caps it at 100 pages.
            final Request entityRequest = new StringRequest(Request.Method.GET, baseUrl + "blogger/v3/blogs/YOUR_BLOG_ID/pages?key=YOUR_API_KEY&fields=kind,items(title,selfLink,updated)&maxResults=100", new Response.Listener<String>() {
                public void onResponse(final String response) {
                    // A blank body skips parsing, so items stays as it was and only the toast
                    // appears.
                    if (response.trim().length() > 0) {
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            // This tests the raw text, not the JSON keys. If "items" appears only
                            // inside a value, getString below throws and the JSONException path
                            // shows the error message.
                            if (response.contains("items")) {
                                // This throws JSONException when the response has no kind field,
                                // which sends it to the error message below.
                                jsonObject.getString("kind");
                                // The array is read as text and parsed again into a JSONArray
                                // further down.
                                final String itemsJson = jsonObject.getString("items");
                                // A new list replaces the old one, so a reload never keeps entries
                                // or ad views from an earlier load; the old ad views are destroyed.
                                for (final Object old : AllListItemActivity.this.items) {
                                    if (old instanceof AdView) {
                                        ((AdView)old).destroy();
                                    }
                                }
                                // The old list is replaced and not cleared, so nothing from an
                                // earlier load carries over.
                                AllListItemActivity.this.items = new ArrayList<Object>();
                                final JSONArray jsonArray = new JSONArray(itemsJson);
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    final JSONObject item = jsonArray.getJSONObject(i);
                                    final String title = item.getString("title");
                                    final String selfLink = item.getString("selfLink");
                                    final FontEntry fontEntry = new FontEntry(title, selfLink);
                                    // The test is case-sensitive, so a page titled "home" is
                                    // skipped while one titled "Home" is kept.
                                    if (!item.getString("title").contains("home")) {
                                        AllListItemActivity.this.items.add(fontEntry);
                                    }
                                }
                                if (AllListItemActivity.this.items.size() > 0) {
                                    // Sorting happens before any AdView is added, because
                                    // TitleComparator casts every element to FontEntry and would
                                    // throw on an ad.
                                    Collections.sort(AllListItemActivity.this.items, new TitleComparator());
                                    // The adapter gets the live list, so the ads added below show
                                    // up in it.
                                    final FontListAdapter fontListAdapter = new FontListAdapter(AllListItemActivity.this, AllListItemActivity.this.items);
                                    AllListItemActivity.this.recyclerView.setAdapter(fontListAdapter);
                                }
                                else {
                                    // items is now empty here, so the ad insertion below is
                                    // skipped.
                                    Toast.makeText(AllListItemActivity.this, "No Font found!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(AllListItemActivity.this, "No Font Found!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (final JSONException ex) {
                            // This covers malformed JSON and missing keys. The dialog is still
                            // dismissed just after.
                            Messages.show(AllListItemActivity.this, "Error! Unknown Response From Server, Try Again");
                        }
                        // Any exception from dismissing is caught and printed, so it cannot stop
                        // the ad insertion that follows.
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        catch (final Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    else {
                        // This uses the application context because the toast does not need the
                        // activity.
                        Toast.makeText(AllListItemActivity.this.getApplicationContext(), "No Font Found", Toast.LENGTH_SHORT).show();
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        catch (final Exception ex3) {
                            ex3.printStackTrace();
                        }
                    }
                    // The adapter is already set when ads are inserted, so it sees the list grow.
                    // With 20 entries, ads go in at 0 and 15, then j reaches 30 against a size of
                    // 22 and the loop stops. A list that already starts with an ad is the old one,
                    // kept by a reload that found no entries, and gets no more ads.
                    if (AllListItemActivity.this.items.size() > 0 && !(AllListItemActivity.this.items.get(0) instanceof AdView)) {
                        // a banner ad slot every 15 positions
                        for (int j = 0; j <= AllListItemActivity.this.items.size(); j += 15) {
                            // Every ad gets the banner size and the same ad unit id before it is
                            // added to the list.
                            final AdView adView = new AdView(AllListItemActivity.this);
                            adView.setAdSize(AdSize.BANNER);
                            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            AllListItemActivity.this.items.add(j, adView);
                        }
                        // Only the first ad starts loading here. Each later one starts from the
                        // listener set on the ad before it.
                        AllListItemActivity.this.loadAdAt(0);
                    }
                }
            }, new Response.ErrorListener() {
                // Network failure path. The loading dialog is dismissed here too.
                public void onErrorResponse(final VolleyError error) {
                    // This dismiss is not wrapped in a try, unlike the ones in the success path.
                    progressDialog.dismiss();
                    if (AllListItemActivity.this.swipeRefresh != null) {
                        AllListItemActivity.this.swipeRefresh.setRefreshing(false);
                    }
                    Messages.show(AllListItemActivity.this, "Error! Unknown Response From Server, Try Again");
                }
            }) {
                // This adds a Content-Type header even though the request is a GET with no body.
                public Map<String, String> getHeaders() {
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("Content-Type", "application/json");
                    return hashMap;
                }
            };
            // Caching is off and the policy uses a 60000 ms timeout, 1 retry and backoff
            // multiplier 1.0.
            entityRequest.setShouldCache(false);
            entityRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // Adding the request to the queue sends it. Volley calls the listeners above later, on
            // the main thread.
            requestQueue.add(entityRequest);
        }
        else {
            // This is the same message as for an empty response, so the two cases look alike to
            // the user.
            Toast.makeText(this.getApplicationContext(), "No Font Found", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Loads the ad at index n. When it loads or fails, its listener moves on to n + 15, and the
     * chain ends once n reaches items.size(). With 22 items it loads 0, then 15, then stops at 30.
     * Any element at n other than an AdView throws ClassCastException.
     */
    public final void loadAdAt(final int n) {
        if (n >= this.items.size()) {
            return;
        }
        final Object item = this.items.get(n);
        if (item instanceof AdView) {
            ((AdView)item).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    requestAdAt(AllListItemActivity.this, n + 15);
                }
                
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    Log.e("MainActivity", "The previous banner ad failed to load. Attempting to load the next banner ad in the items list.");
                    // A failure still moves the chain on, so one failed ad does not stop the ads
                    // after it.
                    requestAdAt(AllListItemActivity.this, n + 15);
                }
            });
            final AdRequest adRequest = new AdRequest.Builder().build();
            ((AdView)item).loadAd(adRequest);
            return;
        }
        throw new ClassCastException("Expected item at index " + n + " to be a banner ad ad.");
    }
    
    /**
     * This just forwards to loadAdAt on the given activity, for the listener callbacks.
     */
    public static void requestAdAt(final AllListItemActivity activity, final int n) {
        activity.loadAdAt(n);
    }
    
    /**
     * Compares titles without regard to case by upper-casing both. String.valueOf turns a null
     * title into "null", so it sorts as "NULL". Both arguments are cast to FontEntry, so the list
     * must hold only FontEntry objects when sorting.
     */
    public class TitleComparator implements Comparator<Object>
    {
        @Override
        public int compare(final Object o, final Object o2) {
            return String.valueOf(((FontEntry)o).title).toUpperCase().compareTo(String.valueOf(((FontEntry)o2).title).toUpperCase());
        }
    }
    
    /**
     * AsyncTask without type arguments. The parameters are the query strings, and the result is an
     * error message, or null on success. onPreExecute and onPostExecute run on the main thread,
     * and doInBackground runs on a worker thread.
     */
    public class SearchTask extends AsyncTask
    {
        /**
         * Stays null unless an exception occurs during the search.
         */
        public String errorMessage;
		public ProgressDialog progressDialog;
        public void onPreExecute() {
        	// Shown on the main thread before the search starts and dismissed first in
        	// onPostExecute.
        	progressDialog = ProgressDialog.show(AllListItemActivity.this, "", getString(R.string.finding));
        }
        
        public Object doInBackground(final Object[] array) {
            // This cast works because searchall passes a String[], and execute hands that same
            // array to this method.
            final String[] queries = (String[])array;
            try {
                // The search waits 300 ms first. An interrupt here ends it with the interrupt's
                // message as the result.
                Thread.sleep(300L);
                // A fresh list means a failed search leaves no entries from the previous search.
                AllListItemActivity.this.searchResults = new ArrayList<Object>();
                for (int i = 0; i < AllListItemActivity.this.items.size(); ++i) {
                    // positions 0, 15, 30, ... hold banner ads
                    if (i > 0 && i % 15 != 0) {
                    // The cast holds only while ads stay exactly at 0, 15, 30 and so on. With 22
                    // items, indexes 1 to 14 and 16 to 21 are checked. An element of any other
                    // type throws ClassCastException, which the catch below turns into an error
                    // message.
                    final FontEntry fontEntry = (FontEntry)AllListItemActivity.this.items.get(i);
                        // Both sides are trimmed and upper-cased, so the query "ari" matches
                        // "Arial" because "ARIAL" contains "ARI".
                        if (fontEntry.title.toUpperCase().trim().contains(queries[0].toUpperCase().trim())) {
                            // The list gets the same FontEntry object, not a copy.
                            AllListItemActivity.this.searchResults.add(AllListItemActivity.this.items.get(i));
                        }
                    }
                }
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                // The message may be null, and then onPostExecute shows the results as if the
                // search succeeded.
                this.errorMessage = ex.getMessage();
            }
            catch (final Exception ex2) {
                ex2.printStackTrace();
                this.errorMessage = ex2.getMessage();
            }
            // Returns null on success and the exception message on failure, which onPostExecute
            // shows instead of the results.
            return this.errorMessage;
        }
        
        /**
         * The dialog is dismissed before the result is checked, so the error path also leaves no
         * dialog on screen.
         */
        public void onPostExecute(final Object o) {
            final String errorMessage = (String)o;
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
            if (errorMessage != null) {
                Toast.makeText(AllListItemActivity.this, "Error! " + errorMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                final SearchResultAdapter searchResultAdapter = new SearchResultAdapter(AllListItemActivity.this, AllListItemActivity.this.searchResults);
                // The adapter is set even for zero matches, so an empty search shows an empty
                // list. Back then reloads, because 0 differs from items.size(), unless items is
                // empty too.
                AllListItemActivity.this.recyclerView.setAdapter(searchResultAdapter);
                if (AllListItemActivity.this.searchResults.size() == 0) {
                    Toast.makeText(AllListItemActivity.this, "No Font Found", Toast.LENGTH_SHORT).show();
                }
            }
            catch (final Exception ex2) {
                new StringBuilder("Exception list ").append(ex2).toString();
            }
        }
    }
    
}
