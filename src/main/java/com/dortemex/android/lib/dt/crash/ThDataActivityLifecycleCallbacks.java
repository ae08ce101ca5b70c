/*
 * Listens to activity lifecycle events to keep a timestamped trail of page actions and to report
 * app starts. Each event becomes a string made of the activity class name, an optional page id
 * from IDtListener, and the event name. The string is posted to a background HandlerThread, where
 * MyHandler adds a UTC time and stores it through ActionHandler. Started and stopped activities
 * are tracked in a set of hash codes. When the count drops to zero, the time is saved to
 * preferences; when it returns to one after more than 30 seconds away, a new app start is
 * reported.
 */
package com.dortemex.android.lib.dt.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.callback.IDtListener;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.util.PreferenceUtil;
import com.dortemex.android.lib.dt.core.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import xcrash.ActionHandler;

/**
 * 进行页面变更监听
 */

public class ThDataActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * APP跳转后台时候的时间
     */
    private static final String APP_GO_BACK_TIME = "app_go_back_time";
    /**
     * True from the moment the last activity stops until the next one starts. On a cold launch it
     * is false, so the first start does not count as a return from background.
     */
    private boolean isGoBack;
    /**
     * Limits the "onStartInit" report to the first started activity of this instance.
     */
    private boolean hasReport;
    private Handler mHandler;
    /**
     * Hash codes of activities that have started and not yet stopped; the set's size is the number
     * of visible activities.
     */
    private final Set<Integer> hashSet;

    public ThDataActivityLifecycleCallbacks() {
        AppMethodBeat.i(1944);
        hashSet = new HashSet<Integer>();
        initHandler();
        AppMethodBeat.o(1944);
    }

    /**
     * 初始化处理message 耗时的handler
     */
    private void initHandler() {
        AppMethodBeat.i(1950);
        // A dedicated thread, so storing trail entries does not run on the main thread where
        // lifecycle callbacks arrive.
        HandlerThread thread = new HandlerThread("LIGHT_HOUSE_THREAD");
        thread.start();
        mHandler = new MyHandler(thread.getLooper(), this);
        AppMethodBeat.o(1950);
    }

    /**
     * 周期时间一：生命周期-每个页面和app自身
     *
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(1951);
        handleMessage(activity, "onCreate");
        AppMethodBeat.o(1951);
    }

    /**
     * 周期时间二：生命周期-每个页面和app自身
     *
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(1960);

        if (!hasReport) {
            Report.getInstance().reportAppStart(activity.getApplicationContext(), "onStartInit");
            hasReport = true;
        }

        // An activity already in the set is skipped, so neither the count nor the onStart trail
        // entry is added twice before it stops.
        if (!hasActivity(activity)) {
            addActivity(activity);
            // A count of one means no other activity was visible, so the app has just come to the
            // foreground.
            if (getActivityNums() == 1) {
                ThDtLog.v("app 进入前台");
                //这个时候app大概率是从后台切换过来的
                long mLastBackTimeStamp = PreferenceUtil.getInstance(activity).getLong(APP_GO_BACK_TIME, 0L);

                // Example: backgrounded at 1,000,000 ms and back at 1,040,000 ms gives 40,000 >
                // 30,000, so a start is reported. A default of 0 gives a huge gap, but isGoBack is
                // false then and blocks the report.
                if (System.currentTimeMillis() - mLastBackTimeStamp > 30 * 1000 && isGoBack) {
                    ThDtLog.v("app 进入前台  启动上报");
                    //这里去上传app启动的值
                    Report.getInstance().reportAppStart(activity.getApplicationContext(), "onStart30S");
                }
                isGoBack = false;
            }
            handleMessage(activity, "onStart");
        }
        AppMethodBeat.o(1960);
    }

    /**
     * 周期时间三：生命周期-每个页面和app自身
     *
     * @param activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(1964);
        handleMessage(activity, "onResume");
        AppMethodBeat.o(1964);
    }

    /**
     * 周期时间四：生命周期-每个页面和app自身
     *
     * @param activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(1969);
        handleMessage(activity, "onPause");
        AppMethodBeat.o(1969);
    }

    /**
     * 周期时间五：生命周期-每个页面和app自身
     *
     * @param activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(1974);
        // Stops for activities that were never counted are ignored, matching the guard in
        // onActivityStarted.
        if (hasActivity(activity)) {
            removeActivity(activity);
            if (getActivityNums() == 0) {
                ThDtLog.v("app 进入后台");
                // The saved time outlives the process, but isGoBack starts false, so only a return
                // within the same instance can trigger the 30-second report.
                isGoBack = true;
                //app从前台进入后台
                PreferenceUtil.getInstance(activity).saveLong(APP_GO_BACK_TIME, System.currentTimeMillis());
            }
            handleMessage(activity, "onStop");
        }

        AppMethodBeat.o(1974);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AppMethodBeat.i(1978);
        handleMessage(activity, "onActivitySaveInstanceState");
        AppMethodBeat.o(1978);
    }

    /**
     * 周期时间六：生命周期-每个页面和app自身
     *
     * @param activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(1982);
        handleMessage(activity, "onDestroy");
        AppMethodBeat.o(1982);
    }

    /**
     * Example: an activity a.b.MainActivity implementing IDtListener with page id home and event
     * onResume gives "a.b.MainActivity-home onResume". Without IDtListener the "-home" part is
     * absent.
     */
    private void handleMessage(Activity activity, String method) {
        AppMethodBeat.i(1990);

        if (null != activity) {
            String activityName = activity.getClass().getName();

            if (activity instanceof IDtListener) {
                IDtListener trackingPage = (IDtListener) activity;
                String title = trackingPage.getPageUnique();
                activityName = activityName + "-" + title;
            }
            activityName = activityName + " " + method;
            handleMessage(activityName);
        }

        AppMethodBeat.o(1990);
    }

    //耗时放在子线程处理
    private void handleMessage(String activityName) {
        AppMethodBeat.i(1993);
        //消息耗时，则先用子线程来处理
        final Message message = Message.obtain();
        message.obj = activityName;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }

        AppMethodBeat.o(1993);
    }

    public static class MyHandler extends Handler {

        /**
         * Weak, so the handler on its own thread does not keep the callbacks object reachable.
         */
        WeakReference<ThDataActivityLifecycleCallbacks> weakReference = null;

        public MyHandler(Looper looper, ThDataActivityLifecycleCallbacks mLightHouseApplicationLifeCycle) {
            super(looper);
            AppMethodBeat.i(1924);
            weakReference = new WeakReference<ThDataActivityLifecycleCallbacks>(mLightHouseApplicationLifeCycle);
            AppMethodBeat.o(1924);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(1932);
            super.handleMessage(msg);
            if (msg != null && msg.obj != null) {
                String activityName = (String) msg.obj;
                // The time is taken when the message is handled, not when the event happened, so a
                // queue backlog shifts the recorded times.
                String saveString = TimeUtils.getCurrentDataByUTC() + " " + activityName;
                ActionHandler.getInstance().insertData(saveString);
            }
            AppMethodBeat.o(1932);
        }
    }

    void addActivity(Activity activity) {
        AppMethodBeat.i(1995);
        if (activity != null) {
            // Keyed by hashCode rather than by the activity itself, so the set holds no references
            // to activities.
            hashSet.add(activity.hashCode());
        }
        AppMethodBeat.o(1995);
    }

    boolean hasActivity(Activity activity) {
        AppMethodBeat.i(1999);
        if (activity != null) {
            boolean contains = hashSet.contains(activity.hashCode());
            AppMethodBeat.o(1999);
            return contains;
        } else {
            AppMethodBeat.o(1999);
            return false;
        }
    }

    void removeActivity(Activity activity) {
        AppMethodBeat.i(2001);
        if (activity != null) {
            hashSet.remove(activity.hashCode());
        }
        AppMethodBeat.o(2001);
    }

    int getActivityNums() {
        AppMethodBeat.i(2004);
        int num = hashSet.size();
        AppMethodBeat.o(2004);
        return num;
    }
}
