/*
 * Builds MainActivity through create, start and resume, then walks the pager's pages in order and
 * prints each title and whether its fragment is resumed.
 */
package com.norsavik.android.sfreader;

import android.support.v4.view.ViewPager;

import com.norsavik.android.sfreader.ui.MainActivity;
import com.norsavik.android.sfreader.ui.MainFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: launches the launcher activity and prints the main screen's
 * tabs. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mainViewPager);
        MainFragmentAdapter adapter = (MainFragmentAdapter) pager.getAdapter();
        System.out.println("Main screen of " + activity.getString(R.string.app_name) + ", tabs:");
        for (int i = 0; i < adapter.getCount(); i++) {
            // false jumps without a smooth scroll, so the page is current before its fragment is
            // checked.
            pager.setCurrentItem(i, false);
            // isResumed reports whether the fragment for that page has reached resume.
            System.out.println("  " + adapter.getPageTitle(i) + (adapter.getItem(i).isResumed() ? ": page open" : ": page not open"));
        }
    }
}
