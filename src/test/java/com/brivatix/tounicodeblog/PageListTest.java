/*
 * Drives the launcher list screen against the blog server or against loopback servers that give a
 * fixed answer. It checks the ordering of pages with their ad slots, the toast for each failed or
 * empty load, title search through its dialog, and whether back reloads or leaves. It also checks
 * the menu links, the notification channel and topic subscriptions made at start-up, the banner
 * lifecycle, and the intent a row tap sends. Tests that read the list wait with await, because the
 * list fills asynchronously and await keeps idling the main looper until it has.
 */
package com.brivatix.tounicodeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.post.adapter.FontListAdapter;
import app.post.adapter.SearchResultAdapter;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageListTest extends BlogTestBase {
    /**
     * This is the exact toast for an unreadable response. The reader screen words it differently,
     * so each test class keeps its own copy.
     */
    static final String ERROR = "Error! Unknown Response From Server, Try Again";

    @Test
    public void launcherShowsTheBlogsPagesSortedWithoutHomeAndWithAdSlots() throws Exception {
        // Titles come out in case-insensitive order, since lowercase apple sorts before Bold, with
        // an ad slot on top. The loading dialog is closed once the list shows.
        AllListItemActivity screen = shown();
        assertEquals(Arrays.asList("[ad]", "apple fonts", "Bold Fonts", "Classic Fonts", "Myanmar Unicode"), rows(screen.recyclerView));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listLoadFailuresShowTheirMessages() throws Exception {
        // Each case pairs a server root with its expected toast. A blank body and a page list
        // without items give two "no font" wordings that differ only by the exclamation mark,
        // while non-JSON and an HTTP 500 both give the generic error.
        String[][] cases = {
            {answering(200, " "), "No Font Found"},
            {answering(200, "{\"kind\":\"blogger#pageList\"}"), "No Font Found!"},
            {answering(200, "<html>"), ERROR},
            {answering(500, "{}"), ERROR},
        };
        for (String[] c : cases) {
            // Toast history is cleared per case, so await sees only the toast from this launch.
            ShadowToast.reset();
            AllListItemActivity screen = launcher(c[0]).get();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(c[0], ShadowDialog.getLatestDialog().isShowing());
            // After a failed load, back finishes the screen at once.
            screen.onBackPressed();
            assertTrue(c[0], screen.isFinishing());
        }
    }

    @Test
    public void searchMatchesTitlesIgnoringCase() throws Exception {
        AllListItemActivity screen = shown();
        ((ViewGroup) screen.recyclerView.getParent()).getChildAt(0).performClick();
        // The dialog was opened by clicking the list's first sibling view, the search control.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty query shows a prompt and leaves the dialog open.
        dialog.findViewById(R.id.btnok).performClick();
        assertEquals("Enter font name to search.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.tvtokenname)).setText(" FONTS ");
        // The query has surrounding spaces and capitals yet matches the three titles containing
        // "fonts", so spacing and case do not block a match. The results show no ad slot.
        dialog.findViewById(R.id.btnok).performClick();
        assertFalse(dialog.isShowing());
        await(() -> screen.recyclerView.getAdapter() instanceof SearchResultAdapter);
        assertEquals(Arrays.asList("apple fonts", "Bold Fonts", "Classic Fonts"), rows(screen.recyclerView));

        // searchall reopens the dialog and accepts a null view. A query with no match empties the
        // list and shows "No Font Found".
        screen.searchall(null);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvtokenname)).setText("serif");
        dialog.findViewById(R.id.btnok).performClick();
        await(() -> screen.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals("No Font Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReloadsFromSearchResultsAndLeavesFromTheFullList() throws Exception {
        AllListItemActivity screen = shown();
        // SearchTask is run directly with its query in an array. A page title on the server is
        // then edited, so the reload after back can be told apart from the earlier list.
        screen.new SearchTask().execute(new String[] {"bold"});
        await(() -> screen.recyclerView.getAdapter() instanceof SearchResultAdapter);
        server.blog.getJSONArray("pages").getJSONObject(0).put("title", "Deco Fonts");

        // The first back from search results fetches the list again, showing the edited title, and
        // keeps the screen open. The second back, from the full list, finishes it.
        screen.onBackPressed();
        await(() -> screen.recyclerView.getAdapter() instanceof FontListAdapter);
        assertEquals(Arrays.asList("[ad]", "apple fonts", "Bold Fonts", "Deco Fonts", "Myanmar Unicode"), rows(screen.recyclerView));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirPages() throws Exception {
        // The screen starts with an empty root, since only its menu is exercised.
        AllListItemActivity screen = launcher("").get();
        // Menu ids are held as strings so that each case fits one String array. Each external item
        // fires ACTION_VIEW with its link, while the policy item opens WebActivity with the link
        // in the "url" extra.
        String[][] cases = {
            {"" + R.id.action_rateus, "https://play.google.com/store/apps/details?id=com.example.app"},
            {"" + R.id.action_facebook, "https://www.facebook.com/examplepage"},
            {"" + R.id.action_other, "https://play.google.com/store/apps/developer?id=Example+Developer"},
        };
        for (String[] c : cases) {
            assertTrue(shadowOf(screen).clickMenuItem(Integer.parseInt(c[0])));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(c[1], intent.getDataString());
        }
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_policy));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://privacy.example/policy", intent.getStringExtra("url"));
    }

    @Test
    public void startUpCreatesTheChannelAndSubscribesToTopics() throws Exception {
        // Start-up alone creates the notification channel with its id and name, and subscribes to
        // both topics, which are read from FirebaseMessaging's subscriptions map.
        AllListItemActivity screen = launcher("").get();
        assertEquals("To Unicode Notification",
                screen.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_01").getName());
        assertTrue(FirebaseMessaging.getInstance().subscriptions.keySet().containsAll(Arrays.asList("global", "tounicodeblog")));
    }

    @Test
    public void everyAdSlotHoldsABannerThatFollowsTheScreen() throws Exception {
        // Twenty pages produce 22 items, meaning two ad slots: one at index 0 and one at index 15,
        // with the pages filling the rest.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            items.append(i > 1 ? "," : "").append("{\"title\":\"Page ").append(i).append("\",\"selfLink\":\"x\"}");
        }
        ActivityController<AllListItemActivity> controller = launcher(
                answering(200, "{\"kind\":\"blogger#pageList\",\"items\":[" + items + "]}"));
        AllListItemActivity screen = controller.get();
        // Waits until both slots exist and the later banner has loaded once. The first banner must
        // also show exactly one load.
        await(() -> screen.items.size() == 22 && ((AdView) screen.items.get(15)).loads == 1);
        AdView[] banners = {(AdView) screen.items.get(0), (AdView) screen.items.get(15)};
        assertEquals(1, banners[0].loads);
        // Pausing, resuming and destroying the activity must reach every banner, not only the
        // first.
        controller.pause();
        assertTrue(banners[0].paused && banners[1].paused);
        controller.resume();
        assertFalse(banners[0].paused || banners[1].paused);
        controller.pause().stop().destroy();
        assertTrue(banners[0].destroyed && banners[1].destroyed);

        // A single page still gets the leading ad slot, and no second one.
        AllListItemActivity onePage = launcher(answering(200, "{\"kind\":\"k\",\"items\":[{\"title\":\"Only\",\"selfLink\":\"x\"}]}")).get();
        await(() -> onePage.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("[ad]", "Only"), rows(onePage.recyclerView));
    }

    @Test
    public void rowTapOpensThePageReader() throws Exception {
        // Row 2 is Bold Fonts because row 0 is the ad slot. The intent carries the title and the
        // page's selfLink, which is built on the server root.
        Intent intent = rowTap(2);
        assertEquals(PostDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bold Fonts", intent.getStringExtra("Title"));
        assertEquals(server.baseUrl() + "blogger/v3/blogs/YOUR_BLOG_ID/pages/105", intent.getStringExtra("selflink"));
    }
}
