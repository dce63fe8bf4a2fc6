package com.brivatix.tounicodeblog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BloggerServer;

/** Starts the stand-in Blogger server with the sample blog, and the app's screens as its host does. */
public abstract class BlogTestBase {
    public BloggerServer server;

    @Before
    public void startServer() throws Exception {
        // The path is resolved against the test's working directory.
        server = new BloggerServer(new File("stubs/blog.json"));
    }

    @After
    public void stopServers() {
        // Every loopback server made by answering is stopped and the shared list emptied after
        // each test.
        server.stop();
        servers.forEach(http -> http.stop(0));
        servers.clear();
    }

    /** The launcher screen once it shows the blog's pages. */
    public AllListItemActivity shown() throws Exception {
        // setup() has run, but the list load may still be pending until the await below.
        AllListItemActivity screen = launcher(server.baseUrl()).get();
        await(() -> screen.recyclerView.getAdapter() != null);
        return screen;
    }

    /** The intent that a tap on the launcher screen's row sends. */
    public Intent rowTap(int row) throws Exception {
        AllListItemActivity screen = shown();
        // Idles the looper so the rows are laid out before getChildAt.
        rows(screen.recyclerView);
        screen.recyclerView.getChildAt(row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the launcher screen pointed at the server with that root. */
    public static ActivityController<AllListItemActivity> launcher(String baseUrl) throws Exception {
        // The launcher activity is taken from the package's launch intent, so the tests follow
        // whatever screen that resolves to.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<AllListItemActivity> screen = (Class<AllListItemActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<AllListItemActivity> controller = Robolectric.buildActivity(screen, intent);
        // Set before setup() so the screen's creation already uses this root.
        controller.get().baseUrl = baseUrl;
        return controller.setup();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock limit; the condition is checked before each sleep and idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets network threads progress between looper runs.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The rows that the list shows, in order, an ad slot as "[ad]". */
    public static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A TextView row gives its text; any other row is cast to ViewGroup and shows "[ad]"
            // only if its first child is an AdView.
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((ViewGroup) row).getChildAt(0) instanceof AdView ? "[ad]" : "?");
        }
        return rows;
    }

    /** A loopback server that gives every request the same answer; its root is the result. */
    public static String answering(int status, String body) throws Exception {
        // Port 0 picks a free port; a backlog of 0 uses the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, which an empty answer needs.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        servers.add(http);
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /**
     * Static, so servers made by the static answering method can still be stopped in stopServers.
     */
    public static final List<HttpServer> servers = new ArrayList<>();
}
