/*
 * Checks the page reader, which takes a page link from the "selflink" extra, fetches it and loads
 * its content into a WebView, and also checks the web screen that opens the policy page. A failed
 * fetch shows a toast and loads nothing into the view. A missing link shows a toast and finishes,
 * and a missing network shows a toast. With a loaded interstitial, leaving is deferred. The web
 * screen shows progress while loading, keeps https links in the view but takes over other schemes,
 * and steps back through history before finishing.
 */
package com.brivatix.tounicodeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PageReaderTest extends BlogTestBase {
    /**
     * The reader's wording differs from the list screen's by a full stop and a lowercase "again".
     */
    static final String ERROR = "Error! Unknown Response From Server. Try again";

    /**
     * Starts the reader directly with only a selflink extra, without going through the list.
     */
    static PostDetailsActivity reader(String selflink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("selflink", selflink);
        return Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void readerShowsTheTappedPage() throws Exception {
        // The intent comes from tapping row 2 on the real list, so the reader gets Bold Fonts'
        // link. Its content arrives wrapped in a minimal html and body document.
        PostDetailsActivity screen = Robolectric.buildActivity(PostDetailsActivity.class, rowTap(2)).setup().get();
        ShadowWebView web = shadowOf(screen.webView);
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("<html><body><p>Heavy weights for headings.</p></body></html>", web.getLastLoadDataWithBaseURL().data);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void readerFailuresShowTheirMessages() throws Exception {
        // A blank body gives "No Data Found". JSON without content, and a link to a page the
        // server does not have, both give the generic error, and nothing reaches the WebView.
        String[][] cases = {
            {answering(200, " "), "No Data Found"},
            {answering(200, "{\"title\":\"Bold Fonts\"}"), ERROR},
            {server.baseUrl() + "blogger/v3/blogs/YOUR_BLOG_ID/pages/999", ERROR},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            PostDetailsActivity screen = reader(c[0]);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(c[0], ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(screen.webView).getLastLoadDataWithBaseURL());
        }

        // A null intent and an intent carrying only a title both show "Failed to load page" and
        // finish the screen.
        Intent titleOnly = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("Title", "Bold Fonts");
        for (Intent intent : new Intent[] {null, titleOnly}) {
            ShadowToast.reset();
            PostDetailsActivity noLink = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
            assertEquals("Failed to load page", ShadowToast.getTextOfLatestToast());
            assertTrue(noLink.isFinishing());
        }

        // With no active, Wi-Fi or mobile network info, the reader shows that the internet is
        // unavailable.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        reader(server.baseUrl());
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingShowsTheLoadedInterstitialFirst() throws Exception {
        PostDetailsActivity screen = reader(server.baseUrl());
        // Once the interstitial holds an ad, pressing home does not finish right away, and the
        // screen finishes only later. Without an ad, back finishes immediately.
        await(() -> screen.interstitialAd.adManager.ad != null);
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertFalse(screen.isFinishing());
        await(screen::isFinishing);

        PostDetailsActivity notLoaded = reader(server.baseUrl());
        notLoaded.interstitialAd.adManager.ad = null;
        notLoaded.onBackPressed();
        assertTrue(notLoaded.isFinishing());
    }

    @Test
    public void webScreenShowsThePolicyAndKeepsToHttpLinks() throws Exception {
        // The policy intent from the list's menu is handed to WebActivity. Started without an
        // intent, the screen loads its default home page instead.
        AllListItemActivity list = launcher("").get();
        shadowOf(list).clickMenuItem(R.id.action_policy);
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("https://privacy.example/policy", shadowOf(screen.webView).getLastLoadedUrl());
        WebActivity plain = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("http://www.home.example/", shadowOf(plain.webView).getLastLoadedUrl());

        // The client shows the progress bar while a page loads and hides it when the load
        // finishes.
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        client.onPageStarted(screen.webView, "https://privacy.example/more", null);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        client.onPageFinished(screen.webView, "https://privacy.example/more");
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(screen.webView, "mailto:privacy@example.org"));
        assertFalse(client.shouldOverrideUrlLoading(screen.webView, "https://privacy.example/more"));
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("intent://x"));
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, request));
        assertTrue(shadowOf(screen.webView).getOnLongClickListener().onLongClick(screen.webView));

        // With two history entries, the first back steps back in the WebView and keeps the screen.
        // The second back finishes it.
        shadowOf(screen.webView).pushEntryToHistory("https://privacy.example/policy");
        shadowOf(screen.webView).pushEntryToHistory("https://privacy.example/more");
        screen.onBackPressed();
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
