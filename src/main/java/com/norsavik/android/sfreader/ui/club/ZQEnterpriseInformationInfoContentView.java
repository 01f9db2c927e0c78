/*
 * Shows one enterprise news item in a WebView. Event 14 supplies the Intent: its message id and
 * enterprise id drive a news query, its title sets the toolbar, and an optional unread id marks
 * the message read. The query result, or on ERROR the column cached through ZQUtils, is stored in
 * enterprisColumn and rendered by updateEnterpriseInformationInfo. Events 69, 70 and 71 pause,
 * resume and destroy the WebView in step with the host activity.
 */
package com.norsavik.android.sfreader.ui.club;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.main.ZQUtils;
import com.norsavik.android.sfreader.pool.ZQThreadDispatcher;
import com.lectek.android.sfreader.util.ToastUtil;
import com.surfingread.httpsdk.bean.From_tag_enum;
import com.surfingread.httpsdk.bean.NewEnterpriseInfo;
import com.surfingread.httpsdk.constant.ActionConstant;
import com.surfingread.httpsdk.http.callback.ActionListenerStub;
import com.surfingread.httpsdk.http.callback.EmptyActionListener;
import com.surfingread.httpsdk.http.face.norsavik.QryEnterpriseNewsByColumnIdAction;
import com.surfingread.httpsdk.http.face.norsavik.ReadMsgByViewIdAction;

import logic.util.AppConfig;

public class ZQEnterpriseInformationInfoContentView extends FrameLayout {
	Context mContext = null;
	WebView mWebView = null;
	private NewEnterpriseInfo.NewEnterpriseColumn enterprisColumn;
	/**
	 * Does no message handling of its own; it is only used to post callback results so the WebView
	 * is driven from the handler.
	 */
	protected Handler mH = new Handler() {
		public void handleMessage(Message m) {};
	};
	
	private ZQEnterpriseInformationInfoContentView(Context c) {
		super(c);
		mContext = c;
		buildLayoutTree(c);
	}

	public static ZQEnterpriseInformationInfoContentView newZQEnterpriseInformationInfoContentView(Context c) {
		return new ZQEnterpriseInformationInfoContentView(c);
	}

	private void buildLayoutTree(Context c) {
		View v = View.inflate(c, R.layout.zq_enterprise_information_info, null);
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mWebView = findViewById(R.id.zqEnterpriseInformationWebUrlView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			//覆盖shouldOverrideUrlLoading 方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				mWebView.loadUrl(url);
				return false;
			}
			
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            	handler.cancel();
            }
        });
	}

	/**
	 * Event 14 must carry an Intent; 69, 70 and 71 follow the activity's resume, pause and
	 * destroy; others are ignored.
	 */
	public void handleEvent(int nEvent, ZQBinder.BinderData data) {
		if (14 == nEvent) {
			handleInitData((Intent) data.getObject());
		}else if (69 == nEvent) {
			handleActivityResume();
		}else if (70 == nEvent) {
			handleActivityPause();
		}else if (71 == nEvent){
			handleActivityDestroy();
		}
	}
	
	protected void handleActivityPause() {
		if (mWebView != null) {
			mWebView.onPause();
			mWebView.pauseTimers();
		}
	}
	
	protected void handleActivityResume() {
		if (mWebView != null) {
			mWebView.onResume();
			mWebView.resumeTimers();
		}
	}
	
	protected void handleActivityDestroy(){
		if (mWebView != null) {
			// Nulling the field after destroy is what makes later handler calls skip the WebView.
			mWebView.destroy();
			mWebView=null;
		}
	}
	
	protected void updateEnterpriseInformationInfo(){
		// the web view is gone once the activity has been destroyed
		if (mWebView == null) {
			return;
		}
		// For bodyForms "0" the content is a URL to load; for "1" it is HTML markup; any other
		// value loads nothing.
		String url = enterprisColumn.content ;
		if("0".equals(enterprisColumn.bodyForms)){
			mWebView.getSettings().setUseWideViewPort(true);
			if (!TextUtils.isEmpty(url)) {
				//添加时间
	        	StringBuilder sb = new StringBuilder();
	        	// Picks the separator so the time parameter joins an existing query string:
	        	// "page?a=1" becomes "page?a=1&time=<ms>", while "page" becomes "page?time=<ms>".
	        	if(url.contains("?")){
	        		sb.append("&time=")
					  .append(System.currentTimeMillis());
	        	}else{
	        		sb.append("?time=")
					  .append(System.currentTimeMillis());
	        	}
        		//传递参数  用户号码
        		sb.append("&sojumpparm="); 
        		// With an empty user name only the phone number is sent; otherwise it is
        		// "name[phone]".
        		if (ActionConstant.user_name.isEmpty()) {
        			sb.append(ActionConstant.phone_number);
				}else{
					sb.append(ActionConstant.user_name)
					  .append("[")
					  .append(ActionConstant.phone_number)
					  .append("]");
				}
	    		mWebView.loadUrl(url + sb.toString());
	    	} else {
	    		mWebView.loadUrl("about:blank");
	    	}
		}else if("1".equals(enterprisColumn.bodyForms)){
			if (!TextUtils.isEmpty(url)) {
		    	// Loads the HTML string with a null base URL as UTF-8 text/html.
		    	mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
			}else {
	    		mWebView.loadUrl("about:blank");
	    	}
		}
	}
	
	protected void dispatchQueryIfNeeded(String columnId, String enterpriseId){
		ZQThreadDispatcher.dispatch(new QryEnterpriseNewsByColumnIdAction(mContext, ActionConstant.phone_number, columnId, enterpriseId, new ActionListenerStub(){
			@Override
			public void OK(final Object o) {
				mH.post(new Runnable(){
					@Override
					public void run() {
						// A successful result is cached through ZQUtils so a later ERROR response
						// can still render the last known column.
						enterprisColumn = (NewEnterpriseInfo.NewEnterpriseColumn)o;
						ZQUtils.setClubEnterpriseColumnInfo(enterprisColumn);
						updateEnterpriseInformationInfo();
					}
				});
			}

			@Override
			public void ERROR(int resultCode, String message) {
				mH.post(new Runnable(){
					@Override
					public void run() {
						// On ERROR the last cached column is shown instead of leaving the page
						// empty.
						enterprisColumn = ZQUtils.getClubEnterpriseColumnInfo();
						updateEnterpriseInformationInfo();
					}
				});
			}
			
			@Override
			public void HTTPERROR(int statusCode) {
				// HTTP failures only show the toast and leave the page unchanged.
				ToastUserOfNetworkError();
			}
		}));
	}
	
	protected void ToastUserOfNetworkError(){
		mH.post(new Runnable(){
			@Override
			public void run() {
				ToastUtil.showToast(mContext,R.string.conection_unavailable);
			}
		});
	}
	
	protected void handleInitData(Intent intent){
		String id = intent.getStringExtra("message_id");
		String title = intent.getStringExtra("message_title");
		// Messages carrying a "message" extra are queried with enterprise id "-1"; others use the
		// configured enterprise id.
		if (intent.hasExtra("message")) {
			dispatchQueryIfNeeded(id, "-1");
		}else{
			dispatchQueryIfNeeded(id, AppConfig.getEnterpriseId());
		}
		
		if (TextUtils.isEmpty(title)) {
			ZQUtils.buildToolBar((AppCompatActivity) mContext, "资讯详情");
		}else{
			ZQUtils.buildToolBar((AppCompatActivity) mContext, title);
		}
		
		// An unread view id marks the message read with a listener that ignores the result.
		if (intent.hasExtra("NoRead_MsgViewId")) {
			ZQThreadDispatcher.dispatch(new ReadMsgByViewIdAction(mContext, intent.getStringExtra("NoRead_MsgViewId"), From_tag_enum.MSGNOTICE, new EmptyActionListener()));
		}
	}
}
