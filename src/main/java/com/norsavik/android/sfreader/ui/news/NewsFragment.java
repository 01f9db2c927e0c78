/*
 * A page made by newInstance with no arguments; every event sent to handleEvent is ignored.
 */
package com.norsavik.android.sfreader.ui.news;

import android.support.v4.app.Fragment;

import com.norsavik.android.sfreader.main.ZQBinder;

public class NewsFragment extends Fragment {

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    public void handleEvent(int nEvent, ZQBinder.BinderData data) {
    }
}
