/*
 * Drives MJzvdStdTime's playback callbacks directly, with no real video, to check its paid-content
 * gate. setTryToSee receives the free flag, the try-see flag and a listener, and the listener's
 * calls are counted in the playing and timeOuts fields. Each verdict is read from those counts
 * together with the player's state field. JUnit creates a new test instance per method, so the
 * counts start at zero in each test.
 */
package com.selvonix.wlwsdk.widge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jzvd.Jzvd;

/** The course player's paid gate: free plays on, paid stops at once or after the try-see time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MJzvdStdTimeTest {
    private int playing;
    private int timeOuts;

    /**
     * Each player gets its own resumed Activity as context. Every listener still counts into the
     * same two fields, so counts from all players in one test add up.
     */
    private MJzvdStdTime player(boolean isFree, boolean isTrySee) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MJzvdStdTime player = new MJzvdStdTime(activity);
        player.setTryToSee(isFree, isTrySee, new MJzvdStdTime.OnTimeOutListen() {
            @Override
            public void onStatePlaying() {
                playing++;
            }

            @Override
            public void onTimeOut() {
                timeOuts++;
            }
        });
        return player;
    }

    @Test
    public void paidVideoWithoutTrySeeStopsAsItStarts() {
        MJzvdStdTime player = player(false, false);
        // With neither free nor try-see set, starting playback alone makes the listener hear both
        // playing and time-out, and the player ends paused.
        player.onStatePlaying();
        assertEquals(1, playing);
        assertEquals(1, timeOuts);
        assertEquals(Jzvd.STATE_PAUSE, player.state);
    }

    @Test
    public void paidVideoWithTrySeeStopsAtTheLimitAndFreeVideoNever() {
        MJzvdStdTime trySee = player(false, true);
        trySee.onStatePlaying();
        // onProgress receives percent, position and duration in ms. One second short of
        // TRY_SEE_TIME fires nothing, and reaching it exactly fires one time-out.
        trySee.onProgress(10, MJzvdStdTime.TRY_SEE_TIME - 1000, 600000);
        assertEquals(0, timeOuts);
        trySee.onProgress(11, MJzvdStdTime.TRY_SEE_TIME, 600000);
        assertEquals(1, timeOuts);
        assertEquals(Jzvd.STATE_PAUSE, trySee.state);

        MJzvdStdTime free = player(true, false);
        free.onStatePlaying();
        free.onProgress(90, 500000, 600000);
        // The count of 1 is the try-see player's earlier time-out. The free player adds none, even
        // at 500000 of 600000 ms, and keeps playing.
        assertEquals(1, timeOuts);
        assertEquals(Jzvd.STATE_PLAYING, free.state);
    }
}
