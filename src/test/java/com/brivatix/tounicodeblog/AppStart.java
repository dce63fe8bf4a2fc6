package com.brivatix.tounicodeblog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BloggerServer;

/** The start: runs the launcher screen against the stand-in server and prints its rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BloggerServer server = new BloggerServer(new File("stubs/blog.json"));
        try {
            AllListItemActivity screen = Launch.launcher(server.baseUrl()).get();
            Launch.await(() -> screen.recyclerView.getAdapter() != null);
            for (String row : Launch.rows(screen.recyclerView)) {
                System.out.println(row);
            }
        } finally {
            server.stop();
        }
    }
}
