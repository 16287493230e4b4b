/*
 * Unit-tests GameControl on a bare Activity. changeRows maps the cleared level count to a grid row
 * count, and the countdown reports each remaining second to a GameTimeListener, then calls
 * gameOver once and stops its Timer. assertStopped is shared with StartGameActivity2Test and
 * detects a cancelled Timer by trying to schedule on it.
 */
package com.example.kantudemo.until;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameControlTest {

    /**
     * A plain Activity is enough as context, and each test gets a new GameControl because JUnit
     * builds a new instance per test.
     */
    private final GameControl game = new GameControl(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void rowsGrowWithClearedLevels() {
        List<Integer> rows = new ArrayList<>();
        for (int passnum = 0; passnum <= 14; passnum++) {
            game.info.setPassnum(passnum);
            game.changeRows();
            rows.add(game.info.getRows());
        }
        // Rows start at 3 with nothing cleared, reach 5 at passnum 2, then grow by one every two
        // levels and stay at 10 from passnum 12 on.
        assertEquals(Arrays.asList(3, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10), rows);
    }

    @Test
    public void timerCountsDownEachTickThenEndsGameOnce() throws Exception {
        final List<String> calls = new ArrayList<>();
        game.info.setGameTime(2);
        game.setListener(new GameTimeListener() {
            @Override
            public void getTime(int time) {
                calls.add("time " + time);
            }

            @Override
            public void gameOver() {
                calls.add("over");
            }
        });
        // About 3.5 s of real time, with the looper drained every 100 ms, lets a two-second
        // countdown finish and leaves room to catch any extra tick or second gameOver.
        for (int i = 0; i < 35; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // Exactly two ticks and one over: the first tick already reports 1, one below the starting
        // 2, and the last reports 0 before gameOver.
        assertEquals(Arrays.asList("time 1", "time 0", "over"), calls);
        assertStopped(game);
    }

    /** A cancelled Timer refuses new tasks; one still running takes them. */
    public static void assertStopped(GameControl game) {
        // gameTimer is private and read by reflection; the no-op task with zero delay would simply
        // run on a live timer, so the assertion fails without side effects.
        Timer timer = ReflectionHelpers.getField(game, "gameTimer");
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
