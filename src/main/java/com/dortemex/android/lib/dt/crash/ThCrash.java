/*
 * Static entry point for crash reporting. init validates its parameters once and stores the app
 * id, channel, build code and host callback in static fields. It then sets up the xCrash handlers
 * for Java, native and ANR crashes with one shared callback, reports an app start, and queues
 * upload of any tombstone files left from earlier runs. Every other public operation first checks
 * the initialized flag and only logs if init has not succeeded. The filter setters write shared
 * static fields in DTConstant and ThCrashConstants, and the report methods validate input before
 * handing it to CustomHandler on the HttpTaskManager executor.
 */
package com.dortemex.android.lib.dt.crash;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.DefaultLogger;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DTConstant;

import java.io.File;
import java.util.List;

import xcrash.CrashOuter;
import xcrash.CustomHandler;
import xcrash.InitParameters;
import xcrash.TombstoneManager;

/**
 * crash 处理
 */
public class ThCrash {

    /**
     * Set only at the end of a successful init. It blocks a second init and gates every setter and
     * report method below.
     */
    private static boolean initialized = false;
    /**
     * One instance is passed as the Java, native and ANR callback, so all three crash kinds reach
     * the same host callback.
     */
    private static ExceptionCallbackImp mCallback;

    private ThCrash() {

    }

    /**
     * Public and mutable, so it can be read directly as well as through getAppId.
     */
    public static String mAppId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;

    /**
     * 保存至sdcard上的dump file
     *
     * @param context   Context
     * @param parameter 初始化参数（appId、渠道、buildCode、回调）
     */
    public static void init(Context context, InitParameter parameter) {
        // Matrix AppMethodBeat.i and o bracket each method for tracing. Every return path calls o
        // with the same id as the matching i so entry and exit stay paired.
        AppMethodBeat.i(1839);
        if (initialized) {
            ThDtLog.e("ThCrash", " app is has initialized");
            AppMethodBeat.o(1839);
            return;
        }
        // A missing parameter or empty app id returns without setting initialized, so init can be
        // retried later with valid input.
        if (parameter == null || TextUtils.isEmpty(parameter.getAppId())) {
            ThDtLog.e("ThCrash", " app is null");
            AppMethodBeat.o(1839);
            return;
        }

        // These statics and mCallback must be set before initXCrash, which reads buildCode and
        // mCallback from the fields rather than from the parameter.
        mAppId = parameter.getAppId();
        ThCrash.channel = parameter.getChannel();
        ThCrash.buildCode = parameter.getBuildCode();
        ThCrash.dTHandleCallBack = parameter.getdTHandleCallBack();
        // 异常回调
        mCallback = new ExceptionCallbackImp(parameter.getdTHandleCallBack());
        // 初始化crash信息
        initXCrash(context);
        // 上报app启动
        reportAppStart(context);
        // 上报上次 crash
        reportException();
        // Set only after all steps have run, so if any of them throws, later calls still treat the
        // SDK as uninitialized.
        initialized = true;

        AppMethodBeat.o(1839);
    }

    private static void initXCrash(Context context) {
        AppMethodBeat.i(1843);

        // Each crash kind keeps at most 10 log files. All-thread dumps are capped at 10 threads,
        // chosen by the regex whitelists. For example, the Java list matches a thread named
        // exactly main, any thread starting with Binder:, and any name containing Finalizer.
        InitParameters initParameters = new InitParameters()
                .setAppVersion(ContextUtils.getAppVersion(context))
                .setBuildCode(buildCode)
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(mCallback)
                .setJavaDumpAllThreads(true)
                .setJavaDumpFds(true)

                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(mCallback)

                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(mCallback)

                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogFileMaintainDelayMs(1000)
                .setLogger(new DefaultLogger());

        // mCallback must already exist here, since the parameters hold the reference passed to the
        // handlers.
        CrashOuter.init(context, initParameters);

        AppMethodBeat.o(1843);
    }

    private static void reportAppStart(Context context) {
        AppMethodBeat.i(1845);
        // Tagged "init", which separates this report from the lifecycle callbacks' "onStartInit"
        // and "onStart30S" start reports.
        Report.getInstance().reportAppStart(context, "init");
        AppMethodBeat.o(1845);
    }

    private static void reportException() {
        AppMethodBeat.i(1847);
        // 上报上次 crash
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(1827);
                try {
                    // Runs on the HttpTaskManager executor, so listing files and uploading stay
                    // off the caller's thread. Each tombstone path is reported with a null second
                    // argument.
                    List<File> allDumpLogFile = TombstoneManager.getAllTombstones();
                    for (File dumpFile : allDumpLogFile) {
                        Report.getInstance().reportException(dumpFile.getAbsolutePath(), null);
                    }
                } catch (Exception e) {
                    // An exception ends the loop, so any remaining files are not reported in this
                    // run. It is only printed, so init is unaffected.
                    e.printStackTrace();
                }
                AppMethodBeat.o(1827);
            }
        });
        AppMethodBeat.o(1847);
    }

    /**
     * 测试java crash
     *
     * @param runInNewThread
     */
    public static void testJavaCrash(boolean runInNewThread) throws RuntimeException {
        AppMethodBeat.i(1851);
        // Triggers a test crash through CrashOuter so the handlers installed by init can be
        // exercised. runInNewThread chooses whether it happens on a new thread.
        CrashOuter.testJavaCrash(runInNewThread);
        AppMethodBeat.o(1851);
    }

    /**
     * 测试native crash
     *
     * @param runInNewThread
     */
    public static void testNativeCrash(boolean runInNewThread) {
        AppMethodBeat.i(1853);
        CrashOuter.testNativeCrash(runInNewThread);
        AppMethodBeat.o(1853);
    }

    /**
     * 设置过滤的异常集合
     *
     * @param exceptionFilter
     */
    public static void setExceptionFilter(String exceptionFilter) {
        AppMethodBeat.i(1854);
        // The one-argument form always passes false for isChangeToCustom.
        setExceptionFilter(exceptionFilter, false);
        AppMethodBeat.o(1854);
    }

    /**
     * 设置过滤的异常集合
     *
     * @param exceptionFilter
     * @param isChangeToCustom
     */
    public static void setExceptionFilter(String exceptionFilter, boolean isChangeToCustom) {
        AppMethodBeat.i(1857);

        // Before init the value is dropped, not kept for later, so filters must be set after init.
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
        } else {
            DTConstant.mExceptionFilter = exceptionFilter;
            DTConstant.isChangeToCustom = isChangeToCustom;
        }

        AppMethodBeat.o(1857);
    }

    /**
     * 设置过滤的异常集合
     *
     * @param exceptionRegularFilter
     */
    public static void setExceptionRegularFilter(String exceptionRegularFilter) {
        AppMethodBeat.i(1862);
        setExceptionRegularFilter(exceptionRegularFilter, false);
        AppMethodBeat.o(1862);
    }

    /**
     * 设置过滤的异常集合 异常message支持正则表达式
     *
     * @param mExceptionRegularFilter
     * @param isChangeToCustom
     */
    public static void setExceptionRegularFilter(String mExceptionRegularFilter, boolean isChangeToCustom) {
        AppMethodBeat.i(1874);
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
        } else {
            DTConstant.mExceptionRegularFilter = mExceptionRegularFilter;
            // isChangeToCustom is the same static that setExceptionFilter writes, so whichever
            // setter runs last decides it for both filters.
            DTConstant.isChangeToCustom = isChangeToCustom;
        }

        AppMethodBeat.o(1874);
    }


    /**
     * 报告异常
     *
     * @param customLogInfo
     */
    public static void reportException(final CustomLogInfo customLogInfo) {
        AppMethodBeat.i(1880);

        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportException because dt is not initialized");
            AppMethodBeat.o(1880);
            return;
        }
        // Type and content must both be non-empty. A null object fails the first check before any
        // getter is called.
        if (customLogInfo == null || TextUtils.isEmpty(customLogInfo.getExceptionType()) || TextUtils.isEmpty(customLogInfo.getExceptionContent())) {
            ThDtLog.i("ThCrashLog", "Can not reportException because customLogInfo is null");
            AppMethodBeat.o(1880);
            return;
        }

        // customLogInfo type不能为crash相关类型
        if (CrashTypeEnum.isIncluded(customLogInfo.getExceptionType())) {
            ThDtLog.i("ThCrashLog", "custom exception type should not contain crash type");
            AppMethodBeat.o(1880);
            return;
        }

        // customLogInfo is captured by reference and read later on the executor, so changes the
        // caller makes after this returns can reach the report.
        HttpTaskManager.execute(() -> {
            AppMethodBeat.i(1909);
            // Empty strings fill the two slots that reportCrash uses for description and name, and
            // null fills the RN source-map slot.
            CustomHandler.getInstance().catchException(customLogInfo.getExceptionType(), customLogInfo.getExceptionContent(), "", "", null,
                    customLogInfo.getJsonObject(), customLogInfo.getExceptionDes());
            AppMethodBeat.o(1909);
        });

        AppMethodBeat.o(1880);
    }

    /**
     * 报告异常
     *
     * @param customLogInfo
     * @param sourceMapLists //RN异常独有类型
     */
    public static void reportRNException(final CustomLogInfo customLogInfo, final List<RNSourceMapList> sourceMapLists) {
        AppMethodBeat.i(1886);
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportRNException because dt is not initialized");
            AppMethodBeat.o(1886);
            return;
        }
        if (customLogInfo == null || TextUtils.isEmpty(customLogInfo.getExceptionType()) || TextUtils.isEmpty(customLogInfo.getExceptionContent())) {
            ThDtLog.i("ThCrashLog", "Can not reportRNException because customLogInfo is null");
            AppMethodBeat.o(1886);
            return;
        }

        // customLogInfo type不能为crash相关类型
        if (CrashTypeEnum.isIncluded(customLogInfo.getExceptionType())) {
            ThDtLog.i("ThCrashLog", "custom exception type should not contain crash type");
            AppMethodBeat.o(1886);
            return;
        }

        HttpTaskManager.execute(() -> {
            AppMethodBeat.i(1907);
            // Same call as in reportException, except the RN source-map list goes in the slot that
            // is null there.
            CustomHandler.getInstance().catchException(customLogInfo.getExceptionType(), customLogInfo.getExceptionContent(), "", "", sourceMapLists,
                    customLogInfo.getJsonObject(), customLogInfo.getExceptionDes());
            AppMethodBeat.o(1907);
        });

        AppMethodBeat.o(1886);
    }

    /**
     * 报告crash
     *
     * @param crashInfoModel
     */
    public static void reportCrash(final CrashInfoModel crashInfoModel) {
        AppMethodBeat.i(1890);

        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportCrash because dt is not initialized");
            AppMethodBeat.o(1890);
            return;
        }
        // crashType must be non-null because its getValue() becomes the type argument. Name and
        // description must be non-empty, but the stack is not checked.
        if (crashInfoModel == null || crashInfoModel.getCrashType() == null ||
                TextUtils.isEmpty(crashInfoModel.getCrashName()) || TextUtils.isEmpty(crashInfoModel.getCrashDes())) {
            ThDtLog.i("ThCrashLog", "Can not reportException because crashInfo is null");
            AppMethodBeat.o(1890);
            return;
        }

        HttpTaskManager.execute(() -> {
            AppMethodBeat.i(1901);
            // The argument order differs from the custom reports: the stack goes in the content
            // slot, followed by description and name.
            CustomHandler.getInstance().catchException(crashInfoModel.getCrashType().getValue(), crashInfoModel.getCrashStack(), crashInfoModel.getCrashDes(), crashInfoModel.getCrashName(),
                    null, crashInfoModel.getJsonObject(), null);
            AppMethodBeat.o(1901);
        });

        AppMethodBeat.o(1890);
    }

    /**
     * 设置是否过来sub process
     *
     * @param filterEnable
     * @param customType
     */
    public static void setSubProcessFilter(boolean filterEnable, String customType) {
        AppMethodBeat.i(1893);

        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
        } else {
            // Stored in ThCrashConstants rather than DTConstant, and customType is kept as given,
            // including null.
            ThCrashConstants.mSubProcessFilterEnable = filterEnable;
            ThCrashConstants.mSubProcessToCustomType = customType;
        }

        AppMethodBeat.o(1893);
    }


    /**
     * 获取userid
     *
     * @return
     */
    public static String getUserId() {
        AppMethodBeat.i(1895);

        // Asks the host callback on each call instead of caching, so a changed user id is picked
        // up. Returns null before init or when no callback was supplied.
        if (dTHandleCallBack != null) {
            String tmpUserID = dTHandleCallBack.getUserId();
            AppMethodBeat.o(1895);
            return tmpUserID;
        } else {
            AppMethodBeat.o(1895);
            return null;
        }
    }

    /**
     * 获取dtHandleCallBack 对象
     *
     * @return
     */
    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    /**
     * 获取appId
     *
     * @return
     */
    public static String getAppId() {
        return mAppId;
    }

    /**
     * 获取channel
     *
     * @return
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * 获取buildCode
     *
     * @return
     */
    public static String getBuildCode() {
        return buildCode;
    }
}
