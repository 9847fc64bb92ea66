package com.cytadex.kuaiqiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewClientTest {

	private Activity activity;
	private WebView wv;
	private WebViewClient client;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		wv = activity.findViewById(R.id.wv);
		client = shadowOf(wv).getWebViewClient();
	}

	@Test
	public void startImageHidesOncePageFinished() {
		View iv = activity.findViewById(R.id.iv);
		assertTrue(iv.isShown());
		client.onPageFinished(wv, Config.kqPathTest);
		assertFalse(iv.isShown());
		assertTrue(wv.isShown());
	}

	@Test
	public void loadErrorShowsTipAndBtnLoadsTheFailedPageAgain() {
		String failed = Config.kqPathTest + "&page=2";
		client.onReceivedError(wv, WebViewClient.ERROR_HOST_LOOKUP, "host lookup failed", failed);
		View btn = activity.findViewById(R.id.btn);
		assertTrue(btn.isShown());
		assertFalse(wv.isShown());

		btn.performClick();
		assertEquals(failed, shadowOf(wv).getLastLoadedUrl());
		assertTrue(wv.isShown());
		assertFalse(btn.isShown());
	}
}
