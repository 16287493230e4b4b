/*
 * Tests the game screen end to end. Level 1 shows four cells, one b_arrow_left among three
 * b_arrow_right, under a ticking clock, and tapping the odd cell moves to a nine-cell level 2. A
 * wrong tap plays R.raw.error and warns without changing the level, gameOver passes the cleared
 * count to AwardActivity, and two back presses kill the process. The controller is kept so one
 * test can destroy the activity and check that the private game timer was cancelled.
 */
package com.example.kantudemo.findgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Process;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kantudemo.R;
import com.example.kantudemo.until.GameControlTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartGameActivity2Test {

	private ActivityController<StartGameActivity2> controller;
	private StartGameActivity2 game;
	private GridView grid;

	@Before
	public void start() {
		// setup() brings the activity to resumed and visible, so level 1 is already on screen when
		// a test begins.
		controller = Robolectric.buildActivity(StartGameActivity2.class).setup();
		game = controller.get();
		grid = game.findViewById(R.id.gridview_gv);
	}

	/** The image resource that each cell shows, in grid order. */
	private List<Integer> cellImages() {
		// Drains the main looper first so pending layout and view updates land before the cells
		// are read.
		shadowOf(getMainLooper()).idle();
		List<Integer> images = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView pic = grid.getChildAt(i).findViewById(R.id.gridpic);
			// getCreatedFromResId gives back the drawable's resource id, so cells can be compared
			// with R.drawable constants.
			images.add(shadowOf(pic.getDrawable()).getCreatedFromResId());
		}
		return images;
	}

	private void tap(int position) {
		// Sends the grid's item click listener a tap on the child at that position, with the
		// position also passed as the row id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void gridShowsOneOddCellAndClockCountsDown() throws Exception {
		List<Integer> images = cellImages();
		assertEquals(4, images.size());
		assertEquals(1, Collections.frequency(images, R.drawable.b_arrow_left));
		assertEquals(3, Collections.frequency(images, R.drawable.b_arrow_right));
		String before = text(R.id.lasttime_tv);
		// Sleeping 1.1 s in real time and then idling lets at least one tick land; the label must
		// change and still match 5 plus one digit, that is 50 to 59 seconds left.
		Thread.sleep(1100);
		shadowOf(getMainLooper()).idle();
		assertNotEquals(before, text(R.id.lasttime_tv));
		assertTrue(text(R.id.lasttime_tv).matches("剩余时间：5\\d秒"));
	}

	@Test
	public void tappingTheOddCellOpensTheNextLevel() {
		// The odd cell's position is taken from the drawn images, so the test doesn't depend on
		// where it lands.
		tap(cellImages().indexOf(R.drawable.b_arrow_left));
		List<Integer> images = cellImages();
		assertEquals(9, images.size());
		assertEquals(1, Collections.frequency(images, R.drawable.b_arrow_left));
		assertEquals("第2关", text(R.id.pass_tv));
	}

	@Test
	public void tappingAnotherCellWarnsAndStaysOnLevel() {
		tap(cellImages().indexOf(R.drawable.b_arrow_right));
		assertEquals("很抱歉，你选错了", ShadowToast.getTextOfLatestToast());
		// soundPool is private, so it is read by reflection to check that the error sound was
		// played.
		SoundPool sounds = ReflectionHelpers.getField(game, "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.error));
		assertEquals(4, cellImages().size());
		assertEquals("第1关", text(R.id.pass_tv));
	}

	@Test
	public void timeUpOpensAwardWithClearedLevelsAndClosingStopsTheClock() {
		// One correct tap clears a level, then gameOver is called directly instead of waiting out
		// the clock, so the award intent must carry passnum 1.
		tap(cellImages().indexOf(R.drawable.b_arrow_left));
		game.gameOver();
		assertEquals("剩余时间：0秒", text(R.id.lasttime_tv));
		assertEquals("时间到", ShadowToast.getTextOfLatestToast());
		Intent award = shadowOf(game).getNextStartedActivity();
		assertEquals(AwardActivity.class.getName(), award.getComponent().getClassName());
		assertEquals(1, award.getIntExtra("passnum", -1));
		assertTrue(game.isFinishing());
		// Destroying through the controller runs onDestroy, after which the activity's private
		// GameControl must hold a cancelled Timer.
		controller.destroy();
		GameControlTest.assertStopped(ReflectionHelpers.getField(game, "game"));
	}

	@Test
	public void backTwiceKillsTheProcess() {
		// ShadowProcess records the kill instead of ending the test JVM; the first press only
		// warns, and the second must kill this process's pid.
		game.onBackPressed();
		assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
