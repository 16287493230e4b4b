/*
 * Shows the bundled asset page yinsi.html in a WebView built in code and set as the whole content
 * view.
 */
package com.example.kantudemo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 隐私政策页
 *
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl("file:///android_asset/yinsi.html");
	}
}
