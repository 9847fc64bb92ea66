/*
 * Shows one web page in a WebView and reports each resume and pause of the screen to the Umeng
 * analytics agent. onCreate sets up the view, passes page events to MyWebViewClient along with the
 * image view, and then loads the address from Config. The Back key steps back through the page
 * history before any other handling.
 */
package com.cytadex.kuaiqiang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {

	private WebView wv;
	private ImageView iv;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wv = findViewById(R.id.wv);
		iv = findViewById(R.id.iv);

		WebSettings wSet = wv.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setDefaultTextEncodingName("utf-8");
		wSet.setCacheMode(WebSettings.LOAD_DEFAULT);

		wSet.setDomStorageEnabled(true); // 支持本地DOM存储
		wSet.setSupportZoom(true);
		wSet.setLoadsImagesAutomatically(true);
		wSet.setDomStorageEnabled(true);

		wv.setWebViewClient(new MyWebViewClient(iv, wv, this));
		
		wv.loadUrl(Config.kqPathTest);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// Back is consumed only while the page history has an earlier entry; otherwise the key
		// goes to the Activity's usual handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {

			wv.goBack();

			result = true;

		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;

	}

	@Override
	public void onResume() {
		super.onResume();
		// This call is paired with the one in onPause so the agent can track each visible session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
