/*
 * A page built with no arguments; handleEvent ignores every event it is given.
 */
package com.norsavik.android.sfreader.ui.bookstore;

import android.support.v4.app.Fragment;

import com.norsavik.android.sfreader.main.ZQBinder;

public class BookstoreFragment extends Fragment {

    public static BookstoreFragment newInstance() {
        return new BookstoreFragment();
    }

    public void handleEvent(int nEvent, ZQBinder.BinderData data) {
    }
}
