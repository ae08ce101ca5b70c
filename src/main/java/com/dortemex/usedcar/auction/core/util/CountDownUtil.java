/*
 * A shared countdown that ticks once a second and reports the remaining whole seconds to one
 * listener. newInstance lazily creates the single object using double-checked locking. init
 * restarts the timer, and each tick updates timer and calls the listener. onCountDown may set the
 * listener before or after init. destroy drops the shared instance, so the next newInstance starts
 * fresh without the old listener.
 */
package com.dortemex.usedcar.auction.core.util;

import android.os.CountDownTimer;

public class CountDownUtil {

    public CountDownTimer countDown;
    private static volatile CountDownUtil instance;
    private int timer = 0;
    public ChangeListener listener;

    private CountDownUtil() {
    }

    public static CountDownUtil newInstance() {
        if (instance == null) {
            synchronized (CountDownUtil.class) {
                if (instance == null) {
                    instance = new CountDownUtil();
                }
            }
        }
        return instance;
    }

    public void init(long second) {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // The argument is a total in milliseconds, so init(60000) runs for about 60 seconds. Any
        // earlier timer was cancelled above, so only one ever ticks.
        countDown = new CountDownTimer(second, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59990 ms left reports 59.
                timer = (int) (millisUntilFinished / 1000);
                if (listener != null) {
                    listener.change(timer);
                }
            }

            @Override
            public void onFinish() {
                timer = 0;
                if (listener != null) {
                    listener.change(timer);
                }

            }
        }.start();
    }

    public void onCountDown(ChangeListener listener) {
        this.listener = listener;
    }
    public void remove() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            timer = 0;
        }
    }
    public void destroy() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        instance = null;
    }

    public interface ChangeListener {
        /**
         * @param countdown 正读秒, 单位秒
         */
        void change(int countdown);
    }
}
