/*
 * Runs each action on one shared cached pool that reuses idle threads and adds threads when none
 * are free.
 */
package com.norsavik.android.sfreader.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZQThreadDispatcher {
    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    public static void dispatch(Runnable action) {
        sPool.execute(action);
    }
}
