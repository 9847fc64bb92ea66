/*
 * Drives MainActivity under Robolectric and checks it through the WebView's shadow: the start URL
 * and settings, back-key handling, and MyWebViewClient's two callbacks. Each test gets a fresh
 * activity from launch. History is seeded with pushEntryToHistory, and page events are simulated
 * by calling the registered client directly.
 */
package com.cytadex.kuaiqiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private WebView wv;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		wv = activity.findViewById(R.id.wv);
	}

	@Test
	public void launchLoadsTheStartPageThroughMyWebViewClient() {
		assertEquals(Config.kqPathTest, shadowOf(wv).getLastLoadedUrl());
		assertTrue(shadowOf(wv).getWebViewClient() instanceof MyWebViewClient);
		WebSettings settings = wv.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertEquals("utf-8", settings.getDefaultTextEncodingName());
		assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
		assertTrue(settings.getDomStorageEnabled());
		assertTrue(settings.supportZoom());
		assertTrue(settings.getLoadsImagesAutomatically());
		// The start image stays shown until onPageFinished hides it.
		assertTrue(activity.findViewById(R.id.iv).isShown());
	}

	/**
	 * Sends a down event, then an up event, as a real key press would, and returns only the down
	 * event's result, which tells whether the activity consumed the key.
	 */
	private boolean press(int keyCode) {
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return handled;
	}

	@Test
	public void backStepsThroughHistoryThenFinishes() {
		ShadowWebView shadow = shadowOf(wv);
		shadow.pushEntryToHistory(Config.kqPathTest);
		shadow.pushEntryToHistory(Config.kqPathTest + "&page=2");

		// With two history entries the WebView can go back, so the key is consumed and goBack runs
		// once.
		assertTrue(press(KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		press(KeyEvent.KEYCODE_BACK);
		// The count stays at 1, so this press did not call goBack. With no earlier entry left, the
		// activity finishes instead.
		assertEquals(1, shadow.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherKeysLeaveHistoryAlone() {
		shadowOf(wv).pushEntryToHistory(Config.kqPathTest);
		shadowOf(wv).pushEntryToHistory(Config.kqPathTest + "&page=2");

		// Menu is not treated as back, even though history could go back here.
		press(KeyEvent.KEYCODE_MENU);
		assertEquals(0, shadowOf(wv).getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void startImageHidesOncePageFinished() {
		View iv = activity.findViewById(R.id.iv);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, Config.kqPathTest);
		assertFalse(iv.isShown());
		assertTrue(wv.isShown());
	}

	@Test
	public void loadErrorShowsTipAndBtnLoadsTheFailedPageAgain() {
		String failed = Config.kqPathTest + "&page=2";
		// The error code and description are arbitrary, because the client uses only failingUrl.
		shadowOf(wv).getWebViewClient().onReceivedError(wv, WebViewClient.ERROR_HOST_LOOKUP, "host lookup failed", failed);
		View btn = activity.findViewById(R.id.btn);
		assertTrue(btn.isShown());
		// wv is hidden because error_tip has replaced the activity's content.
		assertFalse(wv.isShown());

		btn.performClick();
		assertEquals(failed, shadowOf(wv).getLastLoadedUrl());
		// The click restored the captured page, so wv shows again and btn, which belongs to
		// error_tip, is detached.
		assertTrue(wv.isShown());
		assertFalse(btn.isShown());
	}
}
