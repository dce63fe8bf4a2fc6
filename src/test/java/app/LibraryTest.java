/*
 * Checks shared plumbing on its own under Robolectric. It covers how StringRequest decodes a body
 * and builds a cache entry from response headers, and that it delivers through a Volley queue on
 * the main looper. It also checks that WorkManagerTaskExecutor's executors run on the main looper
 * and one task at a time, how ConstraintTrackingRunnable settles a worker's future, and when
 * AdapterMetadataListener forwards metadata. Each test builds its own objects, and only the
 * delivery test talks to the blog server that BlogTestBase starts before every test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.post.StringRequest;
import app.work.executor.WorkManagerTaskExecutor;
import app.work.tracking.ConstraintTrackingRunnable;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.brivatix.tounicodeblog.BlogTestBase;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.AdapterMetadataListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.InterstitialAdManager;
import com.google.android.gms.internal.ads.MediationInterstitialCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends BlogTestBase {
    /**
     * Four characters but five bytes in UTF-8, because é takes two bytes. That difference is what
     * lets the checks below tell which charset decoded the body.
     */
    static final byte[] BODY = "café".getBytes(StandardCharsets.UTF_8);

    /**
     * Collects name and value pairs into a case-insensitive map, so a header lookup matches
     * whatever the case. It then parses with no listeners, since only the returned Response is
     * read. An odd number of arguments throws on the last, unpaired name.
     */
    static Response<String> parse(String... headerPairs) {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < headerPairs.length; i += 2) {
            headers.put(headerPairs[i], headerPairs[i + 1]);
        }
        return new StringRequest(0, "http://localhost/", null, null).parseNetworkResponse(new NetworkResponse(BODY, headers));
    }

    @Test
    public void stringRequestDecodesTheBodyAndBuildsTheCacheEntry() {
        // A declared UTF-8 charset decodes é back into one character.
        assertEquals("café", parse("Content-Type", "text/html; charset=UTF-8").result);
        // With no Content-Type the body is read as ISO-8859-1, so the two é bytes become two
        // characters.
        assertEquals(new String(BODY, StandardCharsets.ISO_8859_1), parse().result);
        // An unknown charset name falls back to the platform default instead of failing the parse.
        assertEquals(new String(BODY, Charset.defaultCharset()), parse("Content-Type", "text/html; charset=no-such").result);

        // The clock reads before and after the parse bracket the expected soft expiry of now plus
        // max-age. So softTtl minus 60 seconds (60_000 ms) must land between them.
        long before = System.currentTimeMillis();
        Response<String> cached = parse("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "\"v1\"",
                "Date", "Thu, 01 Jan 2026 10:00:00 GMT", "Last-Modified", "Wed, 31 Dec 2025 10:00:00 GMT");
        long soft = cached.cacheEntry.softTtl - 60_000;
        assertTrue(soft >= before && soft <= System.currentTimeMillis());
        // stale-while-revalidate pushes the hard ttl 30 seconds (30_000 ms) past softTtl.
        assertEquals(cached.cacheEntry.softTtl + 30_000, cached.cacheEntry.ttl);
        assertEquals("\"v1\"", cached.cacheEntry.etag);
        // Date and Last-Modified are stored as epoch milliseconds parsed from those headers.
        assertEquals(1767261600000L, cached.cacheEntry.serverDate);
        assertEquals(1767175200000L, cached.cacheEntry.lastModified);
        // The entry keeps the very byte array it was given, together with all four response
        // headers.
        assertSame(BODY, cached.cacheEntry.data);
        assertEquals(4, cached.cacheEntry.responseHeaders.size());

        // must-revalidate removes the stale window, so ttl equals softTtl. no-store produces no
        // cache entry at all.
        Response<String> revalidate = parse("Cache-Control", "max-age=60, must-revalidate");
        assertEquals(revalidate.cacheEntry.softTtl, revalidate.cacheEntry.ttl);
        assertNull(parse("Cache-Control", "max-age=60, no-store").cacheEntry);

        // Without Cache-Control, freshness is Expires minus Date, which is five minutes or 300_000
        // ms. That span is added to the local clock, not to the server's date.
        before = System.currentTimeMillis();
        Response<String> expires = parse("Date", "Thu, 01 Jan 2026 10:00:00 GMT", "Expires", "Thu, 01 Jan 2026 10:05:00 GMT");
        assertTrue(expires.cacheEntry.softTtl - 300_000 >= before && expires.cacheEntry.softTtl - 300_000 <= System.currentTimeMillis());
        assertEquals(expires.cacheEntry.softTtl, expires.cacheEntry.ttl);
        // Expires with no Date gives no freshness window, and the check pins softTtl plus ttl to
        // zero.
        Response<String> undated = parse("Expires", "Thu, 01 Jan 2026 10:05:00 GMT");
        assertEquals(0, undated.cacheEntry.softTtl + undated.cacheEntry.ttl);
    }

    @Test
    public void stringRequestDeliversToItsListenerOnTheMainThread() throws Exception {
        List<String> delivered = new ArrayList<>();
        // Runs a real Volley queue against the blog server. The listener asserts that it runs on
        // the main looper and records the body, while await keeps idling the main looper until
        // delivery happens.
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new StringRequest(0, server.baseUrl() + "blogger/v3/blogs/YOUR_BLOG_ID/pages/104",
                response -> {
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    delivered.add(response);
                }, null));
        await(() -> !delivered.isEmpty());
        // The expected value is the raw JSON text, escaped slash included, so the request hands
        // over the server's text without parsing it.
        assertEquals("{\"title\":\"Myanmar Unicode\",\"content\":\"<p>Typing Myanmar in Unicode.<\\/p>\"}", delivered.get(0));
    }

    @Test
    public void taskExecutorRunsOnTheMainLooperAndSerially() throws Exception {
        // Two pool threads give the serial executor a real chance to overlap tasks, which the
        // counters below would catch.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(pool);
        List<Object> ran = new ArrayList<>();
        // The main-thread executor posts the task instead of running it inline, so nothing has run
        // until the main looper is idled.
        executor.mainThreadExecutor.execute(() -> ran.add(Looper.myLooper()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper(), ran.get(0));

        List<Integer> order = new ArrayList<>();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int task = i;
            // Each task adds how many others were already running when it started, then sleeps
            // about a millisecond to widen any overlap. Strictly serial running keeps overlaps at
            // zero and order equal to submission order.
            executor.serialExecutor.execute(() -> {
                overlaps.addAndGet(running.incrementAndGet() - 1);
                order.add(task);
                LockSupport.parkNanos(1_000_000);
                running.decrementAndGet();
                done.countDown();
            });
        }
        // The latch waits for all 20 tasks before the pool is shut down and the results are read.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(0, overlaps.get());
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) order.get(i));
        }
    }

    @Test
    public void constraintTrackingRetriesOrFollowsTheWork() throws Exception {
        // With constraints unmet, the runnable settles the worker's own future to RETRY even
        // though the work future passed in is never completed.
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.mAreConstraintsUnmet = true;
        new ConstraintTrackingRunnable(unmet, SettableFuture.create()).run();
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.mFuture.get());

        // With constraints met, the worker's future stays open until the work future completes,
        // and then it carries the same value.
        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        SettableFuture<Object> work = SettableFuture.create();
        new ConstraintTrackingRunnable(met, work).run();
        assertFalse(met.mFuture.isDone());
        work.set("success");
        assertEquals("success", met.mFuture.get());
    }

    @Test
    public void metadataChangeReachesTheCallbackOnlyWithBothParts() {
        List<Bundle> received = new ArrayList<>();
        // The adapter class is abstract, so an empty subclass is used, and its callback and
        // interstitial fields are set directly.
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        adapter.callback = new MediationInterstitialCallback(received::add);
        // A callback without an interstitial delivers nothing.
        new AdapterMetadataListener(adapter).onAdMetadataChanged();
        assertTrue(received.isEmpty());

        // A fresh interstitial has no loaded ad, so the listener forwards an empty Bundle.
        adapter.interstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
        new AdapterMetadataListener(adapter).onAdMetadataChanged();
        assertTrue(received.get(0).isEmpty());
        // Once an ad is present its metadata Bundle is forwarded, seen here through the key put on
        // it.
        adapter.interstitial.adManager.ad = new InterstitialAdManager.Ad();
        adapter.interstitial.adManager.ad.metadata.putString("campaign", "fonts");
        new AdapterMetadataListener(adapter).onAdMetadataChanged();
        assertEquals("fonts", received.get(1).getString("campaign"));

        // Removing the callback stops delivery again, so the count stays at two.
        adapter.callback = null;
        new AdapterMetadataListener(adapter).onAdMetadataChanged();
        assertEquals(2, received.size());
    }
}
