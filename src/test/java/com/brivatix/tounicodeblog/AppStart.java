package com.brivatix.tounicodeblog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the launcher screen against the stand-in server with the sample blog and prints its rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends BlogTestBase {
    @Test
    public void start() throws Exception {
        // No assertions: this passes once the list has an adapter within ten seconds.
        for (String row : rows(shown().recyclerView)) {
            System.out.println(row);
        }
    }
}
