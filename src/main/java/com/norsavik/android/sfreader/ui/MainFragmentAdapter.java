/*
 * Supplies the four main pages (shelf, news, bookstore, profile) to a view pager, with tab titles
 * read from string resources. A reference to each page's fragment is kept, set either when getItem
 * builds it or when instantiateItem receives one the FragmentManager restored. handleEvent uses
 * those references to pass an event to every page that exists so far. Positions 0 to 3 map to the
 * same page in every switch.
 */
package com.norsavik.android.sfreader.ui;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.ZQReaderApp;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.ui.bookstore.BookstoreFragment;
import com.norsavik.android.sfreader.ui.news.NewsFragment;
import com.norsavik.android.sfreader.ui.profile.ProfileFragment;
import com.norsavik.android.sfreader.ui.shelf.ShelfFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter{
    /**
     * This initializer runs during construction, so ZQReaderApp.getInstance() must already be set
     * by then. getCount returns this array's length, so the switch cases in getItem and
     * instantiateItem must cover the same positions.
     */
    private final String[] titles = new String[]{
            getString(R.string.shelf),
            getString(R.string.news),
            getString(R.string.bookstore),
            getString(R.string.profile),
    };

    private BookstoreFragment bookstoreFragment;
    private ShelfFragment shelfFragment;
    private NewsFragment newsFragment;
    private ProfileFragment profileFragment;

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getString(@StringRes int id) {
        // Strings come from the application context rather than an activity, because this is
        // called from a field initializer before any fragment is attached.
        Context context = ZQReaderApp.getInstance().getApplicationContext();
        return context.getString(id);
    }

    /**
     * Each page's fragment is built once and cached. The pager calls this only when its
     * FragmentManager holds no fragment for that position; fragments it restores itself are
     * cached in instantiateItem.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (shelfFragment == null) {
                    shelfFragment = ShelfFragment.newInstance();
                }
                fragment = shelfFragment;
                break;
            case 1:
                if (newsFragment == null) {
                    newsFragment = NewsFragment.newInstance();
                }
                fragment = newsFragment;
                break;
            case 2:
                if (bookstoreFragment == null) {
                    bookstoreFragment = BookstoreFragment.newInstance();
                }
                fragment = bookstoreFragment;
                break;
            case 3:
                if (profileFragment == null) {
                    profileFragment = ProfileFragment.newInstance();
                }
                fragment = profileFragment;
                break;
            // Any position outside 0 to 3 returns null.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass hands back either the fragment restored under this position's tag or a
        // new one from getItem. Caching it here keeps the fields pointing at the fragment on
        // screen after a state restore, so handleEvent does not reach detached instances. Each
        // cast relies on the position order used in getItem.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0: shelfFragment = (ShelfFragment) item; break;
            case 1: newsFragment = (NewsFragment) item; break;
            case 2: bookstoreFragment = (BookstoreFragment) item; break;
            case 3: profileFragment = (ProfileFragment) item; break;
            default: break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position out of range gets an empty title instead of throwing.
        return (position >= 0 && position < titles.length ? titles[position] : "");
    }

    /**
     * 事件通知
     *@param nEvent
     * @param data
     */
    public void handleEvent(int nEvent, final ZQBinder.BinderData data) {
        // A field is null until its page has been created, so only pages the pager has built
        // receive the event. They are reached in the order bookstore, shelf, news, profile, not in
        // page order.
        if (bookstoreFragment != null) {
            bookstoreFragment.handleEvent(nEvent, data);
        }
        if (shelfFragment != null) {
            shelfFragment.handleEvent(nEvent, data);
        }
        if (newsFragment != null) {
            newsFragment.handleEvent(nEvent, data);
        }
        if (profileFragment != null) {
            profileFragment.handleEvent(nEvent, data);
        }
    }
}
