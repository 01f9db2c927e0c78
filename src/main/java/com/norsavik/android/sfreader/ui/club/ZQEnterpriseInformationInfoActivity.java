/*
 * Hosts an enterprise information detail page. It sets ZQEnterpriseInformationInfoRootView as
 * content and forwards its launching Intent as push event 14, then maps resume, pause and destroy
 * to push events 69, 70 and 71. Pop events from the view either close the screen (18) or open
 * login (12). On destroy it records how long the page was open.
 */
package com.norsavik.android.sfreader.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.norsavik.android.sfreader.BaseBusinessActivity;
import com.norsavik.android.sfreader.login.ZQLoginActivity;
import com.norsavik.android.sfreader.main.ZQBinder;

import logic.action.AddViewPointAction;

public class ZQEnterpriseInformationInfoActivity extends BaseBusinessActivity{
	ZQEnterpriseInformationInfoRootView mRootView;
	long startTime = 0;
	String informationId = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = ZQEnterpriseInformationInfoRootView.newZQEnterpriseInformationInfoRootView(this);
		setContentView(mRootView);
		startTime = System.currentTimeMillis();
		informationId = getIntent().getStringExtra("message_id");
		// Push event 14 carries the launching Intent so the root view can read the message extras.
		ZQBinder.dispatchPushEvent(this, 14, new ZQBinder.BinderData().setObject(getIntent()), 0);
	} 
	
	@Override
	public void handlePushEvent(int nEvent, ZQBinder.BinderData data) {
		mRootView.handleEvent(nEvent, data);
	}
	
	@Override
	public void handlePopEvent(int nEvent, ZQBinder.BinderData data) {
		if(18 == nEvent){
			finish();
		}else if(12 == nEvent){
			Intent intent = new Intent(this, ZQLoginActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Elapsed time in milliseconds since onCreate; staying open 12000 ms records
    	// "informationDetailOpen_<id>_12000".
    	long endTime = System.currentTimeMillis();
		long time = endTime - startTime;
		// Event 71 is sent with null data so the content view can release its web view.
		handlePushEvent(71, null);
		if (!TextUtils.isEmpty(informationId)) {
			AddViewPointAction.start("informationDetailOpen_" + informationId + "_" + time);
		}
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    	handlePushEvent(69, null);
    }
    
	@Override
    protected void onPause() {
    	super.onPause();
    	handlePushEvent(70, null);
    }
}
