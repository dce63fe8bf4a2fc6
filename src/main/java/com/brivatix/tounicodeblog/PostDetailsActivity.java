/*
 * Shows one blog post: reads the "selflink" extra and, when a Wi-Fi, mobile or active network is
 * connected, asks for the post's title and content with a Volley PostRequest. PostContentListener
 * and PostErrorListener receive the response or the error, together with the progress dialog shown
 * here. onCreate also loads a banner and starts loading an interstitial. Back and the up button
 * both go through exitWithAd, which shows the interstitial when it is ready and otherwise
 * finishes.
 */
package com.brivatix.tounicodeblog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.InterstitialAdManager;

import app.post.InterstitialListener;
import app.post.PostContentListener;
import app.post.PostErrorListener;
import app.post.PostRequest;

public class PostDetailsActivity extends AppCompatActivity
{

    public WebView webView;
    public Context context;
    /**
     * Loaded in onCreate and checked again in exitWithAd.
     */
    public InterstitialAd interstitialAd;


	/**
	 * This field is static, so every instance shares it, and each onCreate overwrites it.
	 */
	public static String postLink;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
       exitWithAd();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Bundle extras = this.getIntent().getExtras();
        // The reset to "" means a missing extra fails the length check below, which leads to
        // "Failed to load page".
        postLink ="";

        context=this;
        if (extras!=null)
        {
            // The default "" covers extras that have no "selflink" key.
            postLink=extras.getString("selflink", "");
       }

        System.out.println("data "+postLink);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
    try{
        int initScale=0 ;

        // A scale of 0 leaves the initial zoom to the WebView's defaults, together with the
        // wide-viewport and overview settings above.
        webView.setInitialScale(initScale);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }



        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial starts loading now, so it may be ready by the time the user leaves.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd = interstitialAd;
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest1);
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            haveConnectedWifi = true;
        }
        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            haveConnectedMobile = true;
        }
        // The active network also sets the mobile flag, so any connected network counts, not only
        // Wi-Fi or mobile.
        netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            haveConnectedMobile = true;
        }
        // Passing any one of the checks is enough to start the request.
        if(haveConnectedWifi==true||haveConnectedMobile==true)
        {
            // Requires a link longer than 2 characters after trimming, so an empty extra goes to
            // the else branch.
            if(postLink.trim().length()>2)
            {
                // "?" is appended directly, so the link must not already contain a query string.
                String url=postLink+"?key=YOUR_API_KEY&fields=title,content";
                RequestQueue queue = Volley.newRequestQueue(this);
                // The same dialog goes to both listeners, which receive it for the success and the
                // error case.
                ProgressDialog progressDialog=new ProgressDialog(context);
                progressDialog.setMessage("Please wait");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Request stringRequest = new PostRequest(this, Request.Method.GET, url, new PostContentListener(this,progressDialog), new PostErrorListener(this,progressDialog));
				stringRequest.setShouldCache(false);
				// This matches the list request: a 60-second timeout, one retry and a backoff
				// multiplier of 1.0.
				stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
						1,
						1.0f));
				queue.add(stringRequest);
            }
            else
            {
                Toast.makeText(context, "Failed to load page", Toast.LENGTH_SHORT).show();
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity. If it throws, only this activity finishes.
                try{
                    ((Activity)context).finishAffinity();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ((Activity)context).finish();
                }
            }
        }
        else {
            // Without a network only a toast is shown, and the activity stays open with an empty
            // WebView.
            Toast.makeText(context, ""+context.getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();

        }
    }





    /**
     * Reads the ad manager directly to ask whether the interstitial is ready. A RemoteException is
     * logged and treated as not ready. When the ad is shown, this method returns without calling
     * finish.
     */
    public final void exitWithAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            InterstitialAdManager adManager = interstitialAd.adManager;
            boolean loaded = false;
            try {
                if (adManager.ad != null) {
                    loaded = adManager.ad.isReady();
                }
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            }
            if (loaded) {
                this.interstitialAd.show();
                return;
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up button uses the same exit path as back, so either one can show the
            // interstitial.
            exitWithAd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
