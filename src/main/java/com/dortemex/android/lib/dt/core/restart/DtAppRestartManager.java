/*
 * Kills the app's own process once it has been in the background, on two triggers: a fixed-rate
 * timer started by startAppReStartCheck, and a low-memory call to setWarnMenory. Both triggers go
 * through isRestartApp, which asks ActivityMonitor whether the app is out of the foreground and
 * has a recorded background time. The memory path also requires that time to be older than a
 * configured number of minutes. A config given to init gates both paths through isOn, and a new
 * ThAppRestartConfig is created if none was set.
 */
package com.dortemex.android.lib.dt.core.restart;

import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * App 重启
 * 定时器循环检测有没有主动杀app的必要
 */
public class DtAppRestartManager {
    private static DtAppRestartManager sTuHuAppManager;
    private ScheduledExecutorService mScheduledThreadPoolExecutor;
    private ThAppRestartConfig mThAppRestartConfig;
    /**
     * Set on start and cleared on close, so repeated starts reuse one executor until
     * closeAppReStartCheck runs.
     */
    private boolean appReStartCheckStart = false;

    private DtAppRestartManager() {

    }

    /**
     * @return 获取app管理器
     */
    public static DtAppRestartManager getInstance() {
        AppMethodBeat.i(24640);
        // Double-checked locking, so only the first caller pays for the synchronized block.
        if (sTuHuAppManager == null) {
            synchronized (DtAppRestartManager.class) {
                if (sTuHuAppManager == null) {
                    sTuHuAppManager = new DtAppRestartManager();
                }
            }
        }
        AppMethodBeat.o(24640);
        return sTuHuAppManager;
    }

    public void init(ThAppRestartConfig thAppRestartConfig) {
        mThAppRestartConfig = thAppRestartConfig;
    }

    public void setWarnMenory(int warnMenory) {
        AppMethodBeat.i(24642);
        long appForegroundTime = System.currentTimeMillis();
        if (mThAppRestartConfig == null) {
            mThAppRestartConfig = new ThAppRestartConfig();
        }
        if (!mThAppRestartConfig.isOn) {
            AppMethodBeat.o(24642);
            return;
        }
        // The threshold is in minutes. The cast to long happens before the multiply, so the
        // product cannot overflow int. For example, 10 gives 10 * 60 * 1000 = 600000 ms since the
        // app went to the background.
        if (isRestartApp() && (appForegroundTime - ActivityMonitor.getInstance().getAppForegroundFalseTime() > (long) mThAppRestartConfig.lowMenoryAndBackGroundTime * 60 * 1000)) {
            // Activities are finished before the process is killed.
            ActivityMonitor.getInstance().finishAllActivities();
            Process.killProcess(Process.myPid());
        }
        AppMethodBeat.o(24642);
    }

    /**
     * 开始检测App
     */
    public void startAppReStartCheck() {
        AppMethodBeat.i(24643);
        if(mThAppRestartConfig == null){
            mThAppRestartConfig = new ThAppRestartConfig();
        }
        if(!mThAppRestartConfig.isOn){
            ThDtLog.d("app startAppReStartCheck close");
            AppMethodBeat.o(24643);
            return ;
        }
        ThDtLog.d("app startAppReStartCheck");
        if (appReStartCheckStart) {
            AppMethodBeat.o(24643);
            return;
        }
        mScheduledThreadPoolExecutor = Executors.newSingleThreadScheduledExecutor();
        appReStartCheckStart = true;
        // The period is backGroundTime minutes, but never under 5. A value of 3 (or exactly 5)
        // takes the else branch and checks every 5 minutes. A value of 10 first runs after 10
        // minutes, then every 10.
        if(mThAppRestartConfig.backGroundTime > 5) {
            mScheduledThreadPoolExecutor.scheduleAtFixedRate(() -> appReStartCheck(), mThAppRestartConfig.backGroundTime, mThAppRestartConfig.backGroundTime, TimeUnit.MINUTES);
        }else{
            mScheduledThreadPoolExecutor.scheduleAtFixedRate(() -> appReStartCheck(), 5, 5, TimeUnit.MINUTES);
        }
        AppMethodBeat.o(24643);
    }

    /**
     * 停止检测App
     */
    public void closeAppReStartCheck() {
        AppMethodBeat.i(24645);
        try {
            // Cleared before shutdown, so a later start builds a fresh executor.
            appReStartCheckStart = false;
            if (mScheduledThreadPoolExecutor != null) {
                ThDtLog.d("closeAppReStartCheck:shutdownNow");
                // Cancels the periodic task and interrupts any check in progress. The executor
                // cannot be reused afterwards, hence the null.
                mScheduledThreadPoolExecutor.shutdownNow();
                mScheduledThreadPoolExecutor = null;
            }
        } catch (Exception e) {
            ThDtLog.e(e.getMessage());
        }
        AppMethodBeat.o(24645);
    }


    /**
     * App重启检测
     */
    private void appReStartCheck() {
        AppMethodBeat.i(24646);
        ThDtLog.d("app appReStartCheck");
        // Unlike the memory path, there is no elapsed-time test here. The scheduling period alone
        // sets how long the app waits in the background.
        if (isRestartApp()) {
            ThDtLog.d("app restart");
            ActivityMonitor.getInstance().finishAllActivities();
            Process.killProcess(Process.myPid());
        }
        AppMethodBeat.o(24646);
    }

    /**
     * 判断是否需要被重启
     *
     * @return 需要App是否需要被重启
     */
    private boolean isRestartApp() {
        AppMethodBeat.i(24647);
        if (ActivityMonitor.getInstance().isApplicationForeground()) {
            AppMethodBeat.o(24647);
            return false;
        }
        // A zero background timestamp is treated as unset, so no restart happens.
        if (ActivityMonitor.getInstance().getAppForegroundFalseTime() == 0L) {
            AppMethodBeat.o(24647);
            return false;
        }
        AppMethodBeat.o(24647);
        return true;
    }
}
