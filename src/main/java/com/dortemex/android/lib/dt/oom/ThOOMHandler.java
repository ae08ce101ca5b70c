/*
 * Connects the out-of-memory monitor to report uploading. init first registers a monitor config
 * built from ThOOMConfig and starts its loop. It then queues a pass that uploads any report JSON
 * files left in the hprof-aly folder. Each report, whether the monitor just produced it or an
 * earlier run left it, goes through report: the JSON is enriched with recorded action steps,
 * zipped, its metadata signed and the archive uploaded. Only a success response deletes the files,
 * so failed ones are retried on the next init, and the singleton's creation time is the baseline
 * for the reported run duration.
 */
package com.dortemex.android.lib.dt.oom;

import android.os.Build;

import com.kwai.koom.base.MonitorManager;
import com.kwai.koom.javaoom.monitor.OOMHprofUploader;
import com.kwai.koom.javaoom.monitor.OOMMonitor;
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig;
import com.kwai.koom.javaoom.monitor.OOMReportUploader;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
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
import xcrash.TombstoneManager;
import xcrash.Util;

public class ThOOMHandler {
    /**
     * Set once when the eagerly created singleton is built at class load; report subtracts it to
     * get seconds of runtime.
     */
    private final long startTime;
    private final static ThOOMHandler instance = new ThOOMHandler();

    private ThOOMHandler() {
        startTime = System.currentTimeMillis();
    }

    public static ThOOMHandler getInstance() {
        return instance;
    }

    /**
     * The monitor is registered before the leftover scan is queued, and the scan itself runs later
     * on a worker thread.
     */
    public void init(ThOOMConfig thOOMConfig) {
        oomMonitorInit(thOOMConfig);
        reUpReport();
    }

    /**
     * Files are reported one after another on a single worker; report catches its own exceptions,
     * so the outer catch mainly covers the directory listing.
     */
    private void reUpReport() {
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File[] files = getAllFile();
                    for (File file : files) {
                        report(file);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks in the external files dir under performance/memory/hprof-aly and keeps only names
     * ending in .json, which skips .hprof dumps and the .json.zip archives made by report; a
     * missing folder or a failed listing gives an empty array.
     */
    private File[] getAllFile(){
        File file = new File(ContextHolders.getContext().getExternalFilesDir("")+ "/performance/memory/hprof-aly");
        if (file.exists() && file.isDirectory()){
            File[] list = file.listFiles((dir,name)-> {
                if (name.endsWith(".json")){
                    return true;
                }
                return false;
            });
            if (list == null){
                return new File[0];
            }
            return list;
        }
        return new File[0];
    }

    private void testTODO() {
        MonitorManager.addMonitorConfig(new OOMMonitorConfig.Builder()
                //Monitoring the number of threads
                .setThreadThreshold(40)
                //Monitoring the number of fds
                .setFdThreshold(300)
                //Monitor heap size
                //Use ratio rather than absolute value because heapTotalSize varies among different devices.
                .setHeapThreshold(0.9f)
                //Monitor virtual memory
                .setVssSizeThreshold(1000000)
                .setMaxOverThresholdCount(1)

                //Limit the number of analysis for each version
                .setAnalysisMaxTimesPerVersion(3)
                //Limit the analysis of each version to 15 days
                .setAnalysisPeriodPerVersion(15 * 24 * 60 * 60 * 1000)
                .setLoopInterval(5000L)
                .setEnableHprofDumpAnalysis(true)
                .setHprofUploader(new OOMHprofUploader() {
                    @Override
                    public void upload(File file, HprofType type) {
                    }
                })
                .setReportUploader(
                        new OOMReportUploader() {
                            @Override
                            public void upload(File file, String content) {
                                ThDtLog.e(" report file path = " + file.getAbsolutePath() + ", s = " + content);
                                report(file);
                            }
                        }
                )
                .build()
        );
        OOMMonitor.INSTANCE.startLoop(true, false, 5000L);
    }

    /**
     * With no config or a disabled one, no monitor runs and no new reports appear, but init still
     * re-uploads leftover files.
     */
    private void oomMonitorInit(ThOOMConfig thOOMConfig) {
        if (thOOMConfig == null || !thOOMConfig.isOn) {
            return;
        }
        OOMMonitorConfig.Builder builder = new OOMMonitorConfig.Builder();
        //Monitoring the number of threads
        if (thOOMConfig.threadThreshold > 0) {
            builder.setThreadThreshold(thOOMConfig.threadThreshold);
        }
        //Monitor heap size
        //Use ratio rather than absolute value because heapTotalSize varies among different devices.
        if (thOOMConfig.heapRatio > 0 && thOOMConfig.heapRatio < 1) {
            // Only a ratio strictly between 0 and 1 gets here, e.g. 0.85 is applied while 0 or 1.0
            // keep the default.
            builder.setHeapThreshold((float) thOOMConfig.heapRatio);
        }
        // 间隔时间
        builder.setLoopInterval(thOOMConfig.interval);
        // Monitor fd
        builder.setFdThreshold(thOOMConfig.FDThreshold);
        // 虚拟内存，不用太关注
        builder.setVssSizeThreshold(thOOMConfig.VSSThreshold);
        //限制 每个版本分析最大次数,这里为10000次
        builder.setAnalysisMaxTimesPerVersion(10000);

        // The hprof uploader is empty, so dump files are not sent through it; the report uploader
        // moves each finished report onto an HttpTaskManager worker before calling report.
        MonitorManager.addMonitorConfig(builder.setHprofUploader(new OOMHprofUploader() {
            @Override
            public void upload(File file, HprofType type) {
            }
        }).setReportUploader(
                new OOMReportUploader() {
                    @Override
                    public void upload(File file, String content) {
                        ThDtLog.i("file = " + file.getAbsolutePath());
                        HttpTaskManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                report(file);
                            }
                        });
                }
        }).build());
        // The loop starts only after the config has been added to MonitorManager.
        OOMMonitor.INSTANCE.startLoop(true, false, 5000L);
    }


    private void report(File file) {
        try {
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String appBuildCode = ThOOM.getBuildCode();
            String channelStr = ThOOM.getChannel();

            JSONObject appInfo = new JSONObject();
            appInfo.put("userId", ThOOM.getUserId());
            appInfo.put("channels", channelStr);
            appInfo.put("sdkVersion", DtVersion.version);
            // Whole seconds since the singleton was created, truncated, e.g. 125400 ms gives 125.
            appInfo.put("executeDuration", (System.currentTimeMillis() - startTime) / 1000);
            // 应用是否在前台
            boolean isAlive = ActivityMonitor.getInstance().isApplicationForeground();
            appInfo.put("foreground", isAlive ? "true" : "false");
            appInfo.put("appBuildCode", appBuildCode);
            appInfo.put("appVersion", appVersion);
            appInfo.put("appId", ThOOM.getAppId());
            appInfo.put("appName", ContextHolders.getContext().getPackageName());

            JSONObject deviceInfo = new JSONObject();
            String uuid = DeviceUtils.getAndroidId(ContextHolders.getContext());
            deviceInfo.put("diskSize", DeviceUtils.getTotalDiskSize());
            deviceInfo.put("diskFree", DeviceUtils.getAvailableDiskSize());
            deviceInfo.put("ramFree", DeviceUtils.getMemUnused());
            deviceInfo.put("ramSize", DeviceUtils.getTotalMemory());
            deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
            deviceInfo.put("root", DeviceUtils.isRoot() ? "true" : "false");
            deviceInfo.put("uuid", uuid);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("osType", "Android");
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("brand", Build.BRAND);
            // Rewrites the report file with the recorded action steps added. If reading, parsing
            // or writing fails, the error is printed and the file goes out unchanged. A retry of
            // the same file runs this again and replaces actionSteps with the current data.
            try {
                String json = Util.getFileContent(file.getAbsolutePath());
                JSONObject appInfoJSONObject = new JSONObject(json);
                appInfoJSONObject.put("actionSteps", ActionHandler.getInstance().readData());
                FileUtils.writeFile(file,appInfoJSONObject.toString());
            }catch (Exception e){
                e.printStackTrace();
            }

            // The MD5 is taken after the rewrite, so it covers the enriched content; it serves as
            // the report id and leads the signature.
            String hprofMD5 = ToolsUtils.getFileMD5(file);
            Map<String, String> intputMap = new HashMap<>();
            intputMap.put("appInfo", appInfo.toString());
            intputMap.put("deviceInfo", deviceInfo.toString());
            intputMap.put("memoryReportId", hprofMD5);
            // Seven values are joined by "&" in this order; a null channel or build code appears
            // as the text "null".
            String sign = ToolsUtils.sign(hprofMD5 + "&" + ThOOM.getAppId() + "&" + appVersion + "&" + appBuildCode + "&" + channelStr + "&" + DtVersion.version + "&" + uuid);
            intputMap.put("sign", sign);
            String zipFileName = file.getName();
            // The archive sits beside the report with .zip appended, e.g. abc.json becomes
            // abc.json.zip in the same folder.
            String zipFilePath = file.getParent() + "/" + zipFileName + ".zip";
            File zipFile = new File(zipFilePath);
            // An archive left by an earlier attempt is reused as is, so it holds the content
            // zipped then, not the content just rewritten.
            if (!zipFile.exists()) {
                ToolsUtils.zip(zipFilePath, new File(file.getAbsolutePath()));
            }
            Map<String, File> fileMap = new HashMap<>();
            fileMap.put("file", zipFile);
            // Sends the zip under the form field "file", with the four text fields as parameters.
            new RequestHelper.Builder(HttpMethod.POST, ThOOMApi.API_MEMORY_FILE)
                    .uploadfile(fileMap)
                    .params(intputMap)
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onFailure(int error, String message) {
                            ThDtLog.v("upload file onFailure :" + message);
                        }

                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            ThDtLog.v("upload file onResponse = " + String.valueOf(jsonObject));
                            if (jsonObject != null) {
                                // Only response code 10000 deletes the files; any other reply or a
                                // failure keeps them, and getAllFile finds the JSON again on the
                                // next init.
                                if (jsonObject.optInt("code") == 10000) {
                                    // replace swaps every ".json" in the full path, e.g.
                                    // /x/abc.json becomes /x/abc.hprof, removing the dump named
                                    // like the report.
                                    TombstoneManager.deleteTombstone(file.getAbsolutePath().replace(".json", ".hprof"));
                                    TombstoneManager.deleteTombstone(file);
                                    TombstoneManager.deleteTombstone(zipFilePath);
                                }
                            }
                        }
                    }).execute();
        } catch (Exception e) {
            // Failures before the request is sent are only printed, and the files stay for the
            // next init's retry.
            e.printStackTrace();
        }
    }

}
