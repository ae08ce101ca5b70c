// Stand-in for KOOM (com.kwai.koom, koom-java-leak): polls Java heap, threads, fds and VmSize
// against the thresholds; after maxOverThresholdCount hits in a row it writes a JSON report (no heap
// dump) and hands it to the report uploader, once per process.
package com.kwai.koom.javaoom.monitor;

import android.app.Application;
import android.content.SharedPreferences;

import com.dortemex.android.lib.util.android.AppUtils;
import com.kwai.koom.base.CommonConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OOMMonitor {

    public static final OOMMonitor INSTANCE = new OOMMonitor();

    private final ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "koom-loop");
        thread.setDaemon(true);
        return thread;
    });
    private CommonConfig commonConfig;
    private OOMMonitorConfig config;
    private ScheduledFuture<?> task;
    private int overThresholdCount;
    private boolean reported;

    private OOMMonitor() {
    }

    public synchronized void init(CommonConfig commonConfig, OOMMonitorConfig config) {
        this.commonConfig = commonConfig;
        this.config = config;
    }

    /**
     * Starts polling after delayMillis, every loopInterval ms, in the main process only.
     */
    public synchronized void startLoop(boolean clearQueue, boolean postAtFront, long delayMillis) {
        if (config == null || commonConfig == null || commonConfig.getApplication() == null
                || !AppUtils.isMainProcess(commonConfig.getApplication()) || reported) {
            return;
        }
        if (task != null && clearQueue) {
            task.cancel(false);
        }
        overThresholdCount = 0;
        // postAtFront is ignored here and the check runs on a private daemon executor, whereas
        // KOOM's loop monitor posts it to a handler, at the front of the queue when postAtFront is
        // set.
        task = loop.scheduleWithFixedDelay(this::check, Math.max(delayMillis, 0), config.loopInterval, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopLoop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    private void check() {
        try {
            Runtime runtime = Runtime.getRuntime();
            long heapUsed = runtime.totalMemory() - runtime.freeMemory();
            long heapMax = runtime.maxMemory();
            int threads = count("/proc/self/task");
            int fds = count("/proc/self/fd");
            long vss = vmSizeKb();
            String reason = null;
            if (heapUsed > heapMax * config.heapThreshold) {
                reason = "reason_heap_oom";
            } else if (threads > config.threadThreshold) {
                reason = "reason_thread_oom";
            } else if (fds > config.fdThreshold) {
                reason = "reason_fd_oom";
            } else if (vss > config.vssSizeThreshold) {
                reason = "reason_vss_oom";
            }
            if (reason == null) {
                overThresholdCount = 0;
                return;
            }
            if (++overThresholdCount < config.maxOverThresholdCount) {
                return;
            }
            stopLoop();
            reported = true;
            if (!countAnalysis()) {
                return;
            }
            JSONObject runningInfo = new JSONObject()
                    .put("appVersion", commonConfig.getVersionName())
                    .put("javaHeapUsed", heapUsed)
                    .put("javaHeapMax", heapMax)
                    .put("threadCount", threads)
                    .put("fdCount", fds)
                    .put("vss", vss)
                    .put("dumpReason", reason)
                    .put("time", System.currentTimeMillis());
            String content = new JSONObject().put("runningInfo", runningInfo).toString();
            File dir = new File(commonConfig.getApplication().getExternalFilesDir("") + "/performance/memory/hprof-aly");
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS", Locale.US).format(new Date());
            File file = new File(dir, commonConfig.getVersionName() + "_" + time + ".json");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            if (config.reportUploader != null) {
                config.reportUploader.upload(file, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts this analysis against analysisMaxTimesPerVersion; false when the version has used them up.
     */
    private boolean countAnalysis() {
        Application app = commonConfig.getApplication();
        SharedPreferences sp = app.getSharedPreferences("koom_oom_monitor", Application.MODE_PRIVATE);
        String key = "analysis_times_" + commonConfig.getVersionName();
        int times = sp.getInt(key, 0);
        if (times >= config.analysisMaxTimesPerVersion) {
            return false;
        }
        sp.edit().putInt(key, times + 1).apply();
        return true;
    }

    private static int count(String dir) {
        String[] list = new File(dir).list();
        return list == null ? 0 : list.length;
    }

    private static long vmSizeKb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmSize:")) {
                    return Long.parseLong(line.substring(7).replace("kB", "").trim());
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
