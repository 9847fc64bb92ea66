/*
 * Launches MainActivity under Robolectric and prints the URL its WebView was last asked to load.
 * It asserts nothing, so it passes whenever the launch does not throw.
 */
package com.cytadex.kuaiqiang;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric is its host and launches MainActivity as Android would
 * (create, start, resume). Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView wv = activity.findViewById(R.id.wv);
		// getLastLoadedUrl reports the URL from the most recent loadUrl call recorded by the
		// shadow.
		System.out.println("MainActivity is running; its WebView loads " + shadowOf(wv).getLastLoadedUrl());
	}
}
