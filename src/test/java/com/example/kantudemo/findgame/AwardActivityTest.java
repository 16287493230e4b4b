/*
 * Checks AwardActivity opened with a passnum extra of 3. The label shows the cleared count, and
 * the award button starts StartGameActivity2 and finishes the activity. Back must be pressed twice
 * to leave, and getAward returns texts only from a fixed set of five.
 */
package com.example.kantudemo.findgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.kantudemo.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AwardActivityTest {

	private AwardActivity award;

	@Before
	public void start() {
		// passnum 3 must come out as 通过第3关 in passnum_tv.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwardActivity.class).putExtra("passnum", 3);
		award = Robolectric.buildActivity(AwardActivity.class, intent).setup().get();
	}

	@Test
	public void showsClearedLevelsAndGetAwardStartsNewGame() {
		assertEquals("通过第3关", ((TextView) award.findViewById(R.id.passnum_tv)).getText().toString());
		award.findViewById(R.id.getAward_bt).performClick();
		assertEquals(StartGameActivity2.class.getName(), shadowOf(award).getNextStartedActivity().getComponent().getClassName());
		assertTrue(award.isFinishing());
	}

	@Test
	public void backTwiceLeaves() {
		// The first press only shows the 再点击一次退出 toast; the second, with no looper time in
		// between, finishes the activity.
		award.onBackPressed();
		assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(award.isFinishing());
		award.onBackPressed();
		assertTrue(award.isFinishing());
	}

	@Test
	public void getAwardGivesOnlyItsListedTexts() {
		Set<String> tips = new HashSet<>();
		// The collected set must equal all five texts, so the 300 calls must stay inside the set
		// and also reach each one; a text never produced fails the test as surely as an extra one.
		for (int i = 0; i < 300; i++) {
			tips.add(award.getAward());
		}
		assertEquals(new HashSet<>(Arrays.asList("恭喜你获得综合积分：9999", "恭喜你获得积分：7777", "恭喜你获得积分：5555",
				"恭喜你获得积分：3333", "很抱歉，天上掉下一块大铁块。")), tips);
	}
}
