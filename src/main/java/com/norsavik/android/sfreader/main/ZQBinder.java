/*
 * Both dispatchers cast the context to BaseBusinessActivity and post the call on the main looper
 * after delay milliseconds, so even a zero delay runs after the caller returns.
 */
package com.norsavik.android.sfreader.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norsavik.android.sfreader.BaseBusinessActivity;

/**
 * Carries events to a screen on the main thread: push events go down to the screen's views, pop
 * events up to the screen itself.
 */
public class ZQBinder {

    /**
     * Holds one object of any type; readers cast it to what they expect.
     */
    public static class BinderData {
        private Object mObject;

        /**
         * Returns this so a BinderData can be built and filled in one expression.
         */
        public BinderData setObject(Object object) {
            mObject = object;
            return this;
        }

        public Object getObject() {
            return mObject;
        }
    }

    public static void dispatchPushEvent(Context c, final int nEvent, final BinderData data, long delay) {
        // Throws ClassCastException when the context is not a BaseBusinessActivity, before
        // anything is posted.
        final BaseBusinessActivity activity = (BaseBusinessActivity) c;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.handlePushEvent(nEvent, data);
            }
        }, delay);
    }

    public static void dispatchPopEvent(Context c, final int nEvent, final BinderData data, long delay) {
        final BaseBusinessActivity activity = (BaseBusinessActivity) c;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.handlePopEvent(nEvent, data);
            }
        }, delay);
    }
}
