/*
 * Checks ToastMessage's short, long and stop calls against Robolectric's record of toasts. The
 * helper idles the main looper before each toast is read. Each new toast is expected to cancel the
 * one before it while staying shown itself. Stop is expected to cancel the latest toast, or do
 * nothing when none has been shown.
 */
package com.gardaro.imscared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastMessageTest {

	private ToastMessage toasts;

	@Before
	public void setUp() {
		Robolectric.buildActivity(RunnerActivity.class).setup();
		toasts = new ToastMessage();
	}

	private static Toast shown() {
		// Idles the main looper so any work posted there runs before the latest toast is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getLatestToast();
	}

	@Test
	public void shortAndLongShowTheirTextAndCancelThePreviousToast() {
		toasts.ToastMessage_Short("first");
		Toast first = shown();
		assertEquals("first", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, first.getDuration());

		toasts.ToastMessage_Long("second");
		Toast second = shown();
		assertEquals("second", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, second.getDuration());
		assertTrue(shadowOf(first).isCancelled());
		assertFalse(shadowOf(second).isCancelled());

		toasts.ToastMessage_Short("third");
		shown();
		assertEquals("third", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(second).isCancelled());
		// A count of 3 shows that cancelling each earlier toast did not keep the next one from
		// being shown.
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void stopCancelsTheToastShownAndIsHarmlessWithNone() {
		toasts.ToastMessage_Stop();
		// Stop with no toast shown must neither throw nor show anything.
		assertEquals(0, ShadowToast.shownToastCount());

		toasts.ToastMessage_Short("shown");
		Toast toast = shown();
		toasts.ToastMessage_Stop();
		assertTrue(shadowOf(toast).isCancelled());
	}
}
