/*
 * Supplies an Executor that runs each submitted Runnable on the Android main thread, through a
 * Handler bound to the main Looper.
 */
package com.dortemex.android.lib.util;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Executor;

public class ThreadUtil {

    public static class MainThreadExecutor implements Executor {
        private final Handler handler;

        public MainThreadExecutor() {
            AppMethodBeat.i(44334);
            handler = new Handler(Looper.getMainLooper());
            AppMethodBeat.o(44334);
        }

        @Override
        public void execute(Runnable command) {
            AppMethodBeat.i(44338);
            // post only queues the task, so command never runs inside this call, even on the main
            // thread.
            handler.post(command);
            AppMethodBeat.o(44338);
        }
    }

}
