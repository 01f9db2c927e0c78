/*
 * A page with no arguments from newInstance; handleEvent does nothing with any event.
 */
package com.norsavik.android.sfreader.ui.profile;

import android.support.v4.app.Fragment;

import com.norsavik.android.sfreader.main.ZQBinder;

public class ProfileFragment extends Fragment {

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public void handleEvent(int nEvent, ZQBinder.BinderData data) {
    }
}
