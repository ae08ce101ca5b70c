// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: Java crash capture into a
// tombstone file.
package xcrash;

import android.os.Process;

import com.dortemex.android.lib.dt.core.ActivityMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class JavaCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final JavaCrashHandler instance = new JavaCrashHandler();

    private InitParameters params;
    private String processName;
    private Thread.UncaughtExceptionHandler defaultHandler;

    static JavaCrashHandler getInstance() {
        return instance;
    }

    void initialize(InitParameters params, String processName) {
        this.params = params;
        this.processName = processName;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        try {
            handleException(thread, throwable);
        } catch (Exception e) {
            XCrash.getLogger().e(Util.TAG, "JavaCrashHandler handleException failed", e);
        }
        if (params.javaRethrow && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else if (params.javaRethrow) {
            // no platform handler on a plain JVM: what its thread group does
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        } else {
            ActivityMonitor.getInstance().finishAllActivities();
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    private void handleException(Thread thread, Throwable throwable) {
        Date crashTime = new Date();
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        String emergency = Util.getLogHeader(XCrash.getStartTime(), crashTime, "java", XCrash.getAppId(), XCrash.getAppVersion())
                + "pid: " + Process.myPid() + ", tid: " + Process.myTid() + ", name: " + thread.getName()
                + "  >>> " + processName + " <<<\n\n"
                + "java stacktrace:\n" + stack.toString().replace("\r", "").trim() + "\n\n";

        String logDir = XCrash.getLogDir();
        String path = String.format(Locale.US, "%s/%s_%020d_%s__%s%s", logDir, Util.logPrefix,
                XCrash.getStartTime().getTime() * 1000, XCrash.getAppVersion(), processName, Util.javaLogSuffix);
        trimLogs(logDir);
        File logFile = FileManager.getInstance().createLogFile(path);
        if (logFile != null) {
            StringBuilder sb = new StringBuilder(emergency);
            if (params.javaLogcatMainLines > 0 || params.javaLogcatSystemLines > 0 || params.javaLogcatEventsLines > 0) {
                sb.append(Util.getLogcat(params.javaLogcatMainLines, params.javaLogcatSystemLines, params.javaLogcatEventsLines));
            }
            if (params.javaDumpFds) {
                sb.append(Util.getFds());
            }
            if (params.javaDumpNetworkInfo) {
                sb.append(Util.getNetworkInfo());
            }
            sb.append(Util.getMemoryInfoWithOutProcess());
            sb.append("foreground:\n").append(ActivityMonitor.getInstance().isApplicationForeground() ? "yes" : "no").append("\n\n");
            if (params.javaDumpAllThreads) {
                sb.append(getOtherThreadsInfo(thread));
            }
            sb.append("actionSteps:\n").append(ActionHandler.getInstance().readData()).append("\n\n");
            try (FileOutputStream out = new FileOutputStream(logFile)) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                emergency = null;
            } catch (Exception e) {
                XCrash.getLogger().e(Util.TAG, "JavaCrashHandler write log file failed", e);
            }
        }
        if (params.javaCallback != null) {
            try {
                params.javaCallback.onCrash(logFile == null ? null : logFile.getAbsolutePath(), emergency);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Keeps room for the new log within javaLogCountMax by deleting the oldest Java tombstones.
     */
    private void trimLogs(String logDir) {
        List<File> logs = TombstoneManager.getAllTombstones();
        logs.removeIf(f -> !f.getName().endsWith(Util.javaLogSuffix));
        for (int i = 0; i <= logs.size() - params.javaLogCountMax; i++) {
            TombstoneManager.deleteTombstone(logs.get(i));
        }
    }

    private String getOtherThreadsInfo(Thread crashedThread) {
        StringBuilder sb = new StringBuilder();
        int dumped = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == crashedThread || !matches(thread.getName())) {
                continue;
            }
            if (params.javaDumpAllThreadsCountMax > 0 && dumped >= params.javaDumpAllThreadsCountMax) {
                break;
            }
            sb.append(Util.sepOtherThreads).append("\n")
                    .append("pid: ").append(Process.myPid()).append(", tid: ").append(thread.getId())
                    .append(", name: ").append(thread.getName()).append("  >>> ").append(processName).append(" <<<\n\n")
                    .append("java stacktrace:\n");
            for (StackTraceElement element : entry.getValue()) {
                sb.append("    at ").append(element).append("\n");
            }
            sb.append("\n");
            dumped++;
        }
        if (dumped == 0) {
            return "";
        }
        // Only the count of dumped threads goes before the ending line; xCrash's own summary also
        // gives the total, the whitelist-matched and the limit-skipped thread counts.
        return sb.append("dumped JVM threads:").append(dumped).append("\n")
                .append(Util.sepOtherThreadsEnding).append("\n\n").toString();
    }

    private boolean matches(String name) {
        if (params.javaDumpAllThreadsWhiteList == null) {
            return true;
        }
        for (String regex : params.javaDumpAllThreadsWhiteList) {
            try {
                if (Pattern.compile(regex).matcher(name).matches()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
