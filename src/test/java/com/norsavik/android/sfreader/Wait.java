/*
 * Each round runs what is queued on the main looper, then checks done; it polls every 10 ms and
 * fails with "timed out" after 10 seconds.
 */
package com.norsavik.android.sfreader;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until the background work that a test started has come back. */
public class Wait {
    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posts from background threads are only run here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
