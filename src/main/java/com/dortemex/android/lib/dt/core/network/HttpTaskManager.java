package com.dortemex.android.lib.dt.core.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executor of the reports. Tasks may queue further tasks, so the pool is unbounded.
 */
public class HttpTaskManager {

    /**
     * A cached pool starts each task at once on an idle or new thread, and ends threads idle for
     * 60 s.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "dt-http");
        // Daemon threads never keep the JVM from exiting, so queued reports can be lost at exit.
        thread.setDaemon(true);
        return thread;
    });

    private HttpTaskManager() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
