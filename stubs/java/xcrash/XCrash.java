// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: init captures Java crashes
// into tombstone files and initialises the app's CustomHandler; native and ANR capture (which need
// xCrash's native library) do nothing here.
package xcrash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.dortemex.android.lib.dt.core.util.ContextUtils;

import java.util.Date;

public final class XCrash {

    private static Context context;
    private static String appId;
    private static String appVersion;
    private static String buildCode;
    private static String logDir;
    private static Date startTime = new Date();
    private static ILogger logger = new ILogger() {
        public void v(String tag, String msg) { Log.v(tag, msg); }
        public void v(String tag, String msg, Throwable tr) { Log.v(tag, msg, tr); }
        public void d(String tag, String msg) { Log.d(tag, msg); }
        public void d(String tag, String msg, Throwable tr) { Log.d(tag, msg, tr); }
        public void i(String tag, String msg) { Log.i(tag, msg); }
        public void i(String tag, String msg, Throwable tr) { Log.i(tag, msg, tr); }
        public void w(String tag, String msg) { Log.w(tag, msg); }
        public void w(String tag, String msg, Throwable tr) { Log.w(tag, msg, tr); }
        public void e(String tag, String msg) { Log.e(tag, msg); }
        public void e(String tag, String msg, Throwable tr) { Log.e(tag, msg, tr); }
    };

    private XCrash() {
    }

    /**
     * Returns 0 on success, -1 when the log folder can't be made.
     */
    public static synchronized int init(Context ctx, InitParameters params) {
        // Unlike xCrash, which returns at once on any call after the first successful init, this
        // stub runs the whole of init every time, replacing the context, start time, app values
        // and log folder each call.
        if (params == null) {
            params = new InitParameters();
        }
        if (params.logger != null) {
            logger = params.logger;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        startTime = new Date();
        appId = context.getPackageName();
        appVersion = TextUtils.isEmpty(params.appVersion) ? ContextUtils.getAppVersion(context) : params.appVersion;
        buildCode = params.buildCode;
        logDir = TextUtils.isEmpty(params.logDir) ? context.getFilesDir() + "/tombstones" : params.logDir;
        if (!Util.checkAndCreateDir(logDir)) {
            logger.e(Util.TAG, "XCrash init failed: can't create " + logDir);
            return -1;
        }
        String processName = ContextUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            processName = appId;
        }
        JavaCrashHandler.getInstance().initialize(params, processName);
        CustomHandler.getInstance().initialize(Process.myPid(), processName, appId, appVersion, logDir,
                params.javaRethrow, params.javaLogcatSystemLines, params.javaLogcatEventsLines,
                params.javaLogcatMainLines, params.javaDumpFds, params.javaDumpNetworkInfo,
                params.javaDumpAllThreads, params.javaDumpAllThreadsCountMax,
                params.javaDumpAllThreadsWhiteList, params.javaCallback);
        return 0;
    }

    public static void testJavaCrash(boolean runInNewThread) throws RuntimeException {
        if (runInNewThread) {
            Thread thread = new Thread(() -> {
                throw new RuntimeException("test java exception");
            });
            thread.setName("xcrash_test_java_thread");
            thread.start();
        } else {
            throw new RuntimeException("test java exception");
        }
    }

    /**
     * No native crash capture in this stand-in: only logs.
     */
    public static void testNativeCrash(boolean runInNewThread) {
        // xCrash's testNativeCrash really crashes the process in native code; this one returns
        // after the log line, so no tombstone is written.
        logger.w(Util.TAG, "XCrash stand-in: native crashes are not captured");
    }

    static ILogger getLogger() {
        return logger;
    }

    static Context getContext() {
        return context;
    }

    static String getAppId() {
        return appId;
    }

    static String getAppVersion() {
        return appVersion;
    }

    static String getBuildCode() {
        return buildCode;
    }

    static String getLogDir() {
        return logDir;
    }

    static Date getStartTime() {
        return startTime;
    }
}
