/*
 * A page created by newInstance without arguments; handleEvent drops every event it receives.
 */
package com.norsavik.android.sfreader.ui.shelf;

import android.support.v4.app.Fragment;

import com.norsavik.android.sfreader.main.ZQBinder;

public class ShelfFragment extends Fragment {

    public static ShelfFragment newInstance() {
        return new ShelfFragment();
    }

    public void handleEvent(int nEvent, ZQBinder.BinderData data) {
    }
}
