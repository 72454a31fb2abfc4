/*
 * Shows one of two agreement pages, picked by the integer "protocol" extra, in a WebView loaded
 * from a bundled HTML asset, and calls the page's replaceName function with the app name once the
 * page finishes loading. The continue button starts disabled; tapping the check group flips
 * mIsCheck through onKeyClick, and setBottomView then updates the check icon and the button's
 * background and enabled state. Continue records a user-info flag for the chosen agreement, then
 * either reports RESULT_OK and starts a task (112) or opens OneCardSolutionActivity (113), and
 * closes the screen.
 */
package com.module.campus_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.module.service_module.oneCard.OneCardSolutionActivity;
import com.zc.hsxy.R;

/**
 * 发布协议（社团、一卡通）
 */
public class PublishProtocolActivity extends Activity {

	WebView mWebView;
	/**
	 * Starts unchecked; only the group_check branch of onKeyClick flips it, and setBottomView
	 * turns it into the button's enabled state.
	 */
	boolean mIsCheck = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_protocol);
		
		// Disabled at start to match mIsCheck being false, so continue cannot be pressed before
		// the box is ticked.
		findViewById(R.id.textview_continue).setEnabled(false);
		
		mWebView = findViewById(R.id.webview);
		WebSettings mWebSet	= mWebView.getSettings();
		mWebSet.setSavePassword(false);
		mWebSet.setUseWideViewPort(false);
		mWebSet.setSupportZoom(false);
		mWebSet.setBuiltInZoomControls(false);
		mWebSet.setJavaScriptEnabled(true);
		mWebSet.setAllowFileAccess(false);
		mWebSet.setDomStorageEnabled(true);
		mWebSet.setLoadWithOverviewMode(true);
		// Switches to a software layer only on Honeycomb or newer; any exception is printed and
		// ignored so the page still loads.
		try{if(Utils.getAndroidSDKVersion()>=Build.VERSION_CODES.HONEYCOMB){mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);}}catch(Exception e){e.printStackTrace();};
		
		Intent intent = getIntent();
		// A missing extra means 112; any value other than 112 or 113 keeps the layout's title and
		// loads protocol.html.
		int protocol = intent.getIntExtra("protocol", 112);
		String filename = "protocol";
		switch (protocol) {
		case 112:
			((TextView) findViewById(R.id.textview_title)).setText(R.string.publish_protocol_title);
			filename = "protocol_g";
			break;

		case 113:
			((TextView) findViewById(R.id.textview_title)).setText(R.string.publish_protocol_onecard_title);
			filename = "ecardProtocol";
			break;
		}
		
		mWebView.loadUrl("file:///android_asset/"+filename+".html");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				// Posted to the WebView so the javascript: URL is loaded after onPageFinished has
				// returned, not from inside it.
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						String name = getApplication().getString(com.jpegkit.R.string.app_name);
						
						String javaScript = "javascript:replaceName('" + name +"')";
						mWebView.loadUrl(javaScript);
					}
				});
			}
		});
	}
	
	
	public void onKeyClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.group_check:
			mIsCheck = !mIsCheck;
			setBottomView();
			break;

		case R.id.textview_continue:
			// Reads the extra again with the same default, so this branch matches the page chosen
			// in onCreate.
			int protocol = getIntent().getIntExtra("protocol", 112);
			switch (protocol) {
			case 112:
				DataLoader.getInstance().updateUsetInfoKey("hobbyGroup", "1");
				// Only the 112 branch sets RESULT_OK; the 113 branch starts the next screen and
				// leaves the result unchanged.
				setResult(RESULT_OK);
				DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_HobbygroupAgrenPosts, null, null);
				break;

			case 113:
				DataLoader.getInstance().updateUsetInfoKey("eCard", "1");
				intent = new Intent(PublishProtocolActivity.this, OneCardSolutionActivity.class);
				startActivity(intent);
				break;
			}

			// Runs after the inner switch for every protocol value, including values that match no
			// case.
			finish();

			break;

		case R.id.group_left:
			finish();
			break;
		}
	}
	
	/**
	 * Reads mIsCheck and sets the check icon, the button background and the enabled flag together,
	 * so the three never disagree.
	 */
	private void setBottomView() {
		if (mIsCheck) {
			findViewById(R.id.view_check).setBackgroundResource(R.drawable.checktrue);
			findViewById(R.id.textview_continue).setBackgroundResource(R.drawable.btn_red_button_selector);
			findViewById(R.id.textview_continue).setEnabled(true);
		} else {
			findViewById(R.id.view_check).setBackgroundResource(R.drawable.checkflase);
			findViewById(R.id.textview_continue).setBackgroundResource(R.drawable.bg_publish_protocol_continue_false);
			findViewById(R.id.textview_continue).setEnabled(false);
		}

	}
}
