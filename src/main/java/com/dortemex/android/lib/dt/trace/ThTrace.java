/*
 * Starts Matrix FPS and slow-method tracing for the application and uploads each reported issue to
 * the trace-report endpoint. init copies the app id, channel, build code and callback into static
 * fields, then initTrace builds the trace config and a listener whose onReportIssue hands the
 * issue to HttpTaskManager.execute, which runs report. report builds app and device JSON, a signed
 * report id and, for slow-method issues, a zipped temp file to upload. Both request callbacks
 * delete those temp files. report reads the static fields, so they hold whatever init last stored,
 * or null before init.
 */
package com.dortemex.android.lib.dt.trace;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.FileUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import xcrash.ActionHandler;

public class ThTrace {

    /**
     * Public and non-final, set from the parameter on every init call, and null until then.
     */
    public static String mAppId = null;
    private static String channel;
    private static ThDtHandleCallBack dTHandleCallBack;
    private static String buildCode;
    /**
     * Captured when the class is initialised, not when init runs, so executeDuration counts from
     * first use of ThTrace.
     */
    private final static long startTime = System.currentTimeMillis();


    /**
     * parameter must be non-null because its getters are called before any check. The static
     * fields are stored even when application is null.
     */
    public static void init(final Application application, InitParameter parameter, ThTraceConfig config) {
        AppMethodBeat.i(13960);
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();

        // With no application, tracing is never started, but the getters still return the stored
        // values.
        if (null != application) {
            initTrace(application, parameter, config);
        } else {
            ThDtLog.i("ThTrace init ,context is null");
        }
        AppMethodBeat.o(13960);
    }

    /**
     * The parameter flags decide which tracers run. config may be null, in which case
     * DynamicConfigImp answers every lookup with the caller's default.
     */
    private static void initTrace(Application application, InitParameter parameter, ThTraceConfig config) {
        AppMethodBeat.i(13969);
        // Only FPS and slow-method tracing can be switched on by the caller; ANR and startup
        // tracing are always disabled.
        TraceConfig traceConfig = new TraceConfig.Builder()
                .dynamicConfig(new DynamicConfigImp(config))
                .enableFPS(parameter.isEnableFPS())
                .enableEvilMethodTrace(parameter.isEnableSlowFunction())
                .enableAnrTrace(false)
                .enableStartup(false)
                .isDebug(parameter.isDebug())
                .isDevEnv(parameter.isDebug())
                .build();

        //Plugin 配置
        TracePlugin fpsPlugin = new TracePlugin(traceConfig);

        // The plugin is registered while Matrix is built and started only after Matrix.init has
        // received it.
        Matrix.init(new Matrix.Builder(application)
                .patchListener(new DefaultPluginListener(application) {
                    // The superclass handler runs first. The issue is then logged and passed to
                    // report through HttpTaskManager, using the application captured from
                    // initTrace.
                    @Override
                    public void onReportIssue(Issue issue) {
                        AppMethodBeat.i(13922);
                        super.onReportIssue(issue);
                        Log.i("ThTrace", "onReportIssue " + issue.toString());
                        ThDtLog.i("*******" + issue.toString());
                        HttpTaskManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(13913);
                                report(application, issue);
                                AppMethodBeat.o(13913);
                            }
                        });
                        AppMethodBeat.o(13922);
                    }
                })
                .plugin(fpsPlugin)
                .build());

        fpsPlugin.start();
        AppMethodBeat.o(13969);


    }


    /**
     * Returns null when init supplied no callback.
     */
    public static String getUserId() {
        AppMethodBeat.i(13971);
        if (dTHandleCallBack != null) {
            String userId = dTHandleCallBack.getUserId();
            AppMethodBeat.o(13971);
            return userId;
        }
        AppMethodBeat.o(13971);
        return null;
    }

    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    public static String getAppId() {
        return mAppId;
    }


    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

    /**
     * A null application or issue returns at once. Any exception in the body is swallowed by the
     * outer catch, so a failed report is dropped without notice.
     */
    private static void report(final Application application, Issue issue) {
        AppMethodBeat.i(14081);
        if (null == application || null == issue) {
            AppMethodBeat.o(14081);
            return;
        }
        try {
            //应用信息
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String mBuildCode = getBuildCode();
            String mChannel = getChannel();
            JSONObject appInfo = new JSONObject();
            appInfo.put("userId", getUserId());
            appInfo.put("channels", mChannel);
            appInfo.put("sdkVersion", DtVersion.version);
            // Whole seconds, truncated: 125,400 ms since startTime gives 125.
            appInfo.put("executeDuration",
                    (System.currentTimeMillis() - startTime) / 1000);
            appInfo.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");
            appInfo.put("appBuildCode", mBuildCode);
            appInfo.put("appVersion", appVersion);
            appInfo.put("appId", mAppId);
            appInfo.put("appName", application.getPackageName());

            //设备信息
            JSONObject deviceInfo = new JSONObject();
            String androidId = DeviceUtils.getAndroidId(ContextHolders.getContext());
            deviceInfo.put("diskSize", DeviceUtils.getTotalDiskSize());
            deviceInfo.put("diskFree", DeviceUtils.getAvailableDiskSize());
            deviceInfo.put("ramFree", DeviceUtils.getMemUnused());
            deviceInfo.put("ramSize", DeviceUtils.getTotalMemory());
            deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
            deviceInfo.put("root", DeviceUtils.isRoot() ? "true" : "false");
            deviceInfo.put("uuid", androidId);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("osType", "Android");
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("brand", android.os.Build.BRAND);

            // Concatenates the Android id of the passed application, the current milliseconds and
            // a value from 1 to 99. uuid and the signature instead use the id read through
            // ContextHolders.
            String reportId = DeviceUtils.getAndroidId(application) + System.currentTimeMillis() + random();
            Map<String, String> params = new HashMap<>();
            params.put("appInfo", appInfo.toString());
            params.put("deviceInfo", deviceInfo.toString());
            params.put("reportId", reportId);
            // The fields are joined with '&' in a fixed order before signing. Changing the order,
            // or any field, changes the sign value.
            String sign = reportId + "&" + mAppId + "&" + appVersion + "&" + mBuildCode + "&" + mChannel + "&" + DtVersion.version + "&" + androidId;
            params.put("sign", ToolsUtils.sign(sign));


            File filePath = null;
            File outZip = null;
            Map<String, File> uploadFiles = null;
            // Only the Trace_FPS and Trace_EvilMethod tags add content. Other tags, or null
            // content, send only app info, device info, reportId and sign.
            if (null != issue.getContent()) {
                if ("Trace_FPS".equals(issue.getTag())) {
                    params.put("fpsInfo", issue.getContent().toString());
                } else if ("Trace_EvilMethod".equals(issue.getTag())) {
                    params.put("slowFunctionInfo", issue.getContent().toString());
                    File externalFilesDir = ContextHolders.getContext().getExternalFilesDir("");
                    // Named after the current milliseconds, so 1234.txt is zipped to 1234.txt.zip
                    // in the same directory.
                    filePath = new File(externalFilesDir, System.currentTimeMillis() + ".txt");
                    if (!filePath.exists()) {
                        // An IOException here reaches the outer catch and abandons the whole
                        // report.
                        filePath.createNewFile();
                    }
                    // A failure while writing the JSON is only printed, and the zip is still built
                    // and uploaded.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The file pairs the data returned by ActionHandler.readData with the same
                        // appInfo object sent as a parameter.
                        jsonObject.put("actionSteps", ActionHandler.getInstance().readData());
                        jsonObject.put("runningInfo", appInfo);
                        FileUtils.writeFile(filePath, jsonObject.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String filename = filePath.getName();
                    String outZipPath = filePath.getParent() + "/" + filename + ".zip";
                    outZip = new File(outZipPath);
                    // The zip is built only when no file of that name exists yet.
                    if (!outZip.exists()) {
                        ToolsUtils.zip(outZipPath, filePath);
                    }
                    uploadFiles = new HashMap<>();
                    uploadFiles.put("file", outZip);
                }
            }


            // Effectively final copies so the anonymous callback can reach them. Both stay null
            // for FPS issues.
            File finalOutZip = outZip;
            File finalFilePath = filePath;
            // uploadFiles is null unless the issue is a slow-method one.
            new RequestHelper.Builder(HttpMethod.POST, ThTraceApi.API_TRACE_REPORT)
                    .uploadfile(uploadFiles)
                    .params(params)
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onFailure(int code, String error) {
                            AppMethodBeat.i(13934);
                            ThDtLog.v("onFailure :" + error);

                            // The temp text file and zip are removed even when the upload fails,
                            // so a failed report is not retried from disk. Errors while deleting
                            // are ignored.
                            try {
                                if (null != finalOutZip && finalOutZip.exists()) {
                                    finalOutZip.delete();
                                }

                                if (null != finalFilePath && finalFilePath.exists()) {
                                    finalFilePath.delete();
                                }
                            } catch (Exception ex) {
                            }
                            AppMethodBeat.o(13934);

                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            AppMethodBeat.i(13938);
                            ThDtLog.v("onResponse :" + (response != null ? response.toString() : ""));
                            try {
                                // The same cleanup as on failure, run whatever the response
                                // contains.
                                if (null != finalOutZip && finalOutZip.exists()) {
                                    finalOutZip.delete();
                                }

                                if (null != finalFilePath && finalFilePath.exists()) {
                                    finalFilePath.delete();
                                }
                            } catch (Exception ex) {

                            }
                            AppMethodBeat.o(13938);
                        }
                    }).execute();
        } catch (Exception ex) {
        }
        AppMethodBeat.o(14081);
    }

    private static int random() {
        AppMethodBeat.i(14085);
        // Math.random is in [0,1), so the expression lies in [1,100) and the cast gives 1 to 99.
        // For example, 0.5 gives 50.5, which becomes 50.
        int flag = (int) (Math.random() * 99 + 1);
        AppMethodBeat.o(14085);
        return flag;
    }

}
