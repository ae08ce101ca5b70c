/*
 * Checks the countdown helper under Robolectric. A tick callback is registered and the timer is
 * started twice with 3000 ms, then four seconds of main-looper time are run. The ticks must run
 * from 3 down to 0 with no value repeated.
 */
package com.dortemex.usedcar.auction.core.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    @Test
    public void countsDownWholeSecondsToZeroAndRestartReplacesTheTimer() {
        List<Integer> seen = new ArrayList<>();
        CountDownUtil util = CountDownUtil.newInstance();
        util.onCountDown(seen::add);
        util.init(3000);
        util.init(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, (int) seen.get(seen.size() - 1));
        assertEquals(3, (int) seen.get(0));
        // If the first timer were still running beside the second, each second would be reported
        // twice, so any duplicate value fails this check.
        assertEquals("one timer only", seen.size(), seen.stream().distinct().count());
        util.destroy();
    }
}
