/*
 * Checks that launching MainActivity makes the analytics SDK store a session start time and id in
 * the umeng_general_config preferences with no end time yet, and that pausing stores an end time.
 * Every time check goes through waitFor, because the writes land later.
 */
package com.cytadex.kuaiqiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Umeng keeps its session in a static singleton: surefire runs each test class in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void resumeOpensAndPauseClosesASession() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences prefs = controller.get().getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		assertTrue(waitFor(prefs, "session_start_time"));
		assertTrue(prefs.contains("session_id"));
		// Zero means no end time is stored, so the session is still open after setup, which ran
		// through resume.
		assertEquals(0L, prefs.getLong("session_end_time", 0L));

		controller.pause();
		assertTrue(waitFor(prefs, "session_end_time"));
	}

	/** The SDK writes on a thread of its own: waits up to five seconds for a non-zero time under key. */
	private static boolean waitFor(SharedPreferences prefs, String key) throws InterruptedException {
		// 100 polls of 50 ms give the five-second limit, and the loop stops early once the key
		// holds a non-zero long.
		for (int i = 0; i < 100 && prefs.getLong(key, 0L) == 0L; i++) {
			Thread.sleep(50);
		}
		// Reads once more after the loop, so a value written during the last sleep still counts.
		return prefs.getLong(key, 0L) != 0L;
	}
}
