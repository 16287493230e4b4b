/*
 * Checks the menu: its start button launches StartGameActivity2 and finishes the menu, and back
 * exits only on a second press within two seconds of the first.
 */
package com.example.kantudemo.findgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.kantudemo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets a freshly set-up
	 * menu.
	 */
	private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void startButtonStartsGame() {
		menu.findViewById(R.id.startgame_bt).performClick();
		assertEquals(StartGameActivity2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		menu.onBackPressed();
		assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
		// Moving the looper 2001 ms forward, just past the two-second window, makes the next press
		// count as a first press again; it only warns, and the third press finishes.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2001));
		menu.onBackPressed();
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
