/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * that.
 */
package com.norsavik.android.sfreader;

import android.app.Application;

public class ZQReaderApp extends Application {
    private static ZQReaderApp sInstance;

    public static ZQReaderApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
