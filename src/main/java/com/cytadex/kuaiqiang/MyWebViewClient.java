/*
 * Hides the start image once a page finishes, and on a load error replaces the activity's content
 * with the error_tip layout, whose btn restores the earlier screen and retries the failed URL. The
 * image, WebView and activity come from the constructor.
 */
package com.cytadex.kuaiqiang;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class MyWebViewClient extends WebViewClient {

	private ImageView iv;
	private WebView wv;
	private Activity activity;

	public MyWebViewClient(ImageView iv, WebView wv, Activity activity) {
		this.iv = iv;
		this.wv = wv;
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The page has loaded: the start image no longer covers it.
		iv.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Show the error tip in place of the page; btn loads the failed page again and brings the page back.
		final View page = (View) wv.getParent();
		activity.setContentView(R.layout.error_tip);
		activity.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.setContentView(page);
				wv.loadUrl(failingUrl);
			}
		});
	}

}
