/*
 * The screen's content view does the listing. The screen passes its starting intent to that view,
 * forwards push events to it, and handles the pops that open a book or close the screen.
 */
package com.norsavik.android.sfreader.ui.city;

import android.os.Bundle;

import com.norsavik.android.sfreader.BaseBusinessActivity;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.main.ZQUtils;

/**
 * Lists the books of one column; started with the extras zq_column_id, zq_sort_id and
 * zq_column_name.
 */
public class ZQCityRecommendMoreActivity extends BaseBusinessActivity {
    ZQCityRecommendMoreContentView mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = ZQCityRecommendMoreContentView.newZQCityRecommendMoreContentView(this);
        setContentView(mContentView);
        // Posted as push event 14, so the view gets the intent after onCreate returns.
        ZQBinder.dispatchPushEvent(this, 14, new ZQBinder.BinderData().setObject(getIntent()), 0);
    }

    @Override
    public void handlePushEvent(int nEvent, ZQBinder.BinderData data) {
        mContentView.handleEvent(nEvent, data);
    }

    @Override
    public void handlePopEvent(int nEvent, ZQBinder.BinderData data) {
        if (44 == nEvent) {
            // The data object of pop 44 becomes the book shown by ZQBookInfoActivity.
            ZQUtils.startZQBookInfoActivity(this, data);
        } else if (18 == nEvent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called directly, not posted, so the view gets event 2 at once.
        handlePushEvent(2, null);
    }
}
