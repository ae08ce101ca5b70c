/*
 * Tracks the app's activities and whether the app is in the foreground, using one lifecycle
 * callback that initialize registers. The callback keeps a newest-first list of created
 * activities, capped at 100, which getTopActivity and finishAllActivities read. Start and stop
 * events set the foreground flag and the time it last went false, and tell DtAppRestartManager to
 * close or start its restart check. Until initialize runs the list is null, so getTopActivity
 * returns null and finishAllActivities does nothing.
 */
package com.dortemex.android.lib.dt.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.restart.DtAppRestartManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Activity堆栈 管理
 */
public class ActivityMonitor {
    /**
     * On the 101st creation the tail entry, the oldest, is dropped, so finishAllActivities will no
     * longer reach it.
     */
    private static final int MAX_ACTIVITY_NUM = 100;
    /**
     * Newest created activity at the head; null until initialize.
     */
    private LinkedList<Activity> activities = null;
    private boolean isAppForeground = false;
    /**
     * Wall-clock milliseconds when the app last left the foreground; reset to 0 on return, so 0
     * means in the foreground or never left.
     */
    private long appForegroundFalseTime = 0;

    private static final ActivityMonitor instance;

    static {
        AppMethodBeat.i(23750);
        instance = new ActivityMonitor();
        AppMethodBeat.o(23750);
    }

    private ActivityMonitor() {

    }

    public static ActivityMonitor getInstance() {
        return instance;
    }

    /**
     * Creates a fresh list and registers the callback; activities created before this call are
     * never listed.
     */
    public void initialize(Application application) {
        AppMethodBeat.i(23712);
        activities = new LinkedList<>();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started-but-not-stopped activities (hash codes); the set goes from empty to one on
            // entering the foreground and back on leaving it. An activity started before
            // initialize (the splash screen the app inits from) is not in it, so its stop counts
            // for nothing.
            private final Set<Integer> startedActivities = new HashSet<>();
            // Holds the last stop's isChangingConfigurations result, which the next start reads so
            // that an activity recreated after a configuration change does not count as a new
            // foreground entry.
            private boolean isActivityChangingConfigurations = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppMethodBeat.i(23670);
                // Head insertion means getFirst returns the most recently created activity, which
                // is not necessarily the one on screen.
                activities.addFirst(activity);
                if (activities.size() > MAX_ACTIVITY_NUM) {
                    activities.removeLast();
                }
                AppMethodBeat.o(23670);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppMethodBeat.i(23677);
                // add returns false for a hash already present, so a repeated start does not
                // re-trigger; a size of 1 means this is the first started activity.
                if (startedActivities.add(activity.hashCode()) && startedActivities.size() == 1 && !isActivityChangingConfigurations) {
                    isAppForeground = true;
                    appForegroundFalseTime = 0;
                    DtAppRestartManager.getInstance().closeAppReStartCheck();
                }
                AppMethodBeat.o(23677);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppMethodBeat.i(23687);
                // Must be read before the removal so a configuration-change stop does not mark
                // the app as backgrounded.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                // Only the stop that empties the set, outside a configuration change, marks the
                // app as backgrounded and stamps the time.
                if (startedActivities.remove(activity.hashCode()) && startedActivities.isEmpty() && !isActivityChangingConfigurations) {
                    isAppForeground = false;
                    appForegroundFalseTime = System.currentTimeMillis();
                    DtAppRestartManager.getInstance().startAppReStartCheck();
                }
                AppMethodBeat.o(23687);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppMethodBeat.i(23693);
                // An activity already dropped by the cap is simply not found, and nothing happens.
                activities.remove(activity);
                AppMethodBeat.o(23693);
            }
        });
        AppMethodBeat.o(23712);
    }

    /**
     * Finishes every listed activity, then empties the list; activities trimmed by the cap or
     * created before initialize are not finished.
     */
    public void finishAllActivities() {
        AppMethodBeat.i(23722);
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
        AppMethodBeat.o(23722);
    }

    /**
     * Returns the most recently created activity that has not been destroyed, or null when the
     * list is missing or empty.
     */
    public Activity getTopActivity() {
        AppMethodBeat.i(23729);
        if (activities == null || activities.size() <= 0) {
            AppMethodBeat.o(23729);
            return null;
        }

        try {
            Activity activity = activities.getFirst();
            AppMethodBeat.o(23729);
            return activity;
        } catch (Exception e) {
            AppMethodBeat.o(23729);
            return null;
        }
    }

    public boolean isApplicationForeground() {
        return isAppForeground;
    }

    public long getAppForegroundFalseTime() {
        return appForegroundFalseTime;
    }
}
