/*
 * A frame that holds one ZQEnterpriseInformationInfoContentView filling it and passes every event
 * on to it.
 */
package com.norsavik.android.sfreader.ui.club;

import android.content.Context;
import android.widget.FrameLayout;

import com.norsavik.android.sfreader.main.ZQBinder;

public class ZQEnterpriseInformationInfoRootView extends FrameLayout {
	ZQEnterpriseInformationInfoContentView mContentView;

	/**
	 * Private, so newZQEnterpriseInformationInfoRootView is the only way to build one.
	 */
	private ZQEnterpriseInformationInfoRootView(Context c) {
		super(c);
		mContentView = ZQEnterpriseInformationInfoContentView.newZQEnterpriseInformationInfoContentView(c);
		// MATCH_PARENT both ways, so the content view takes the whole frame.
		addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static ZQEnterpriseInformationInfoRootView newZQEnterpriseInformationInfoRootView(Context c) {
		return new ZQEnterpriseInformationInfoRootView(c);
	}

	public void handleEvent(int nEvent, ZQBinder.BinderData data) {
		mContentView.handleEvent(nEvent, data);
	}
}
