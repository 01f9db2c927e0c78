/*
 * The main screen: a ViewPager whose pages come from MainFragmentAdapter, with every push event
 * handed to that adapter.
 */
package com.norsavik.android.sfreader.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.norsavik.android.sfreader.BaseBusinessActivity;
import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.main.ZQBinder;

public class MainActivity extends BaseBusinessActivity {
    private MainFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Push events are posted to the main looper, so one sent during creation reaches
        // handlePushEvent after this field is set.
        mAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.mainViewPager)).setAdapter(mAdapter);
    }

    @Override
    public void handlePushEvent(int nEvent, ZQBinder.BinderData data) {
        mAdapter.handleEvent(nEvent, data);
    }
}
