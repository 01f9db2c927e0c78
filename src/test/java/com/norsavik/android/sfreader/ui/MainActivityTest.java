/*
 * Checks the main screen's ViewPager and its MainFragmentAdapter: four titled tabs whose pages
 * resume when selected, the adapter's answers outside that range, and that a recreated activity's
 * new adapter resumes the restored pages. Pages are selected with smooth scrolling off, so each
 * switch completes without animation.
 */
package com.norsavik.android.sfreader.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norsavik.android.sfreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenShowsFourTabsAndEachPageOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mainViewPager);
        MainFragmentAdapter adapter = (MainFragmentAdapter) pager.getAdapter();

        String[] titles = {"书架", "资讯", "书城", "我的"};
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], adapter.getPageTitle(i));
            pager.setCurrentItem(i, false);
            Fragment page = adapter.getItem(i);
            // getItem must return the same fragment on repeated calls, or the fragment checked
            // would not be the one the pager shows.
            assertSame(page, adapter.getItem(i));
            assertTrue(page.isResumed());
        }
        // Out-of-range positions give a null item and an empty title instead of throwing.
        assertNull(adapter.getItem(4));
        assertEquals("", adapter.getPageTitle(-1));
    }

    @Test
    public void afterRecreationTheAdapterHoldsTheRestoredPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.mainViewPager);
        // Selecting the last tab puts a non-default page in the saved state.
        pager.setCurrentItem(3, false);
        controller.recreate();

        // recreate builds a new activity and view tree, so the pager is looked up again.
        pager = (ViewPager) controller.get().findViewById(R.id.mainViewPager);
        MainFragmentAdapter adapter = (MainFragmentAdapter) pager.getAdapter();
        for (int i = 3; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            assertTrue(adapter.getItem(i).isResumed());
        }
    }
}
