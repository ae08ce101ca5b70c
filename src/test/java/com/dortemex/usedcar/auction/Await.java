package com.dortemex.usedcar.auction;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: the app answers on OkHttp and pool threads. */
public final class Await {

    private Await() {
    }

    /**
     * Idles the main looper every 10 ms so answers posted from other threads run. Fails after 15 s
     * of real time.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
