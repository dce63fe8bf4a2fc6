/*
 * Opens a URL from the "url" extra, or a default, in a WebView with JavaScript and DOM storage
 * turned on. A progress bar shows while each page loads, and long presses are blocked. PageClient
 * lets links that start with "http" load in the WebView and cancels any other scheme. Back steps
 * through the WebView's history before finishing.
 */
package com.brivatix.tounicodeblog;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
    /**
     * Used only when the Intent has no extras, because any extras replace it with the "url" value.
     */
    public String url="http://www.home.example/";
    public ProgressBar progressBar;
    public WebView webView;
    public void onBackPressed() {
        // Back steps through the pages visited in the WebView first and finishes only when there
        // is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            BackPressHandler.handle();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);


        final Bundle extras = this.getIntent().getExtras();

        if (extras!=null)
        {
            url=extras.getString("url");
        }
        progressBar=findViewById(R.id.progressBar);
        webView=findViewById(R.id.webview);

        // The client is set before loadUrl, so the first page already shows the progress bar.
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setInitialScale(0);
        webView.loadUrl(url);


        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no context menu or
                // text selection.
                return true;
            }
        });
        webView.setLongClickable(false);
    }

    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs when each page finishes, so the bar hides after every page, not just the first.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result=false;
            // The "http" prefix covers both http and https. A link such as "tel:" or "mailto:"
            // returns true, which cancels it and opens nothing.
            if(!url.startsWith("http")) {
                result=true;
            }
            return result;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean result=false;
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String requestUrl=request.getUrl().toString();
                    if(!requestUrl.startsWith("http")) {
                        result=true;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;

        }
    }
}
