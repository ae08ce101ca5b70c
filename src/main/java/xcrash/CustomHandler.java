/*
 * Writes a report for a custom, non-fatal exception to its own tombstone file and then hands the
 * file path to a registered callback. One shared instance holds the settings, so initialize must
 * run before catchException. catchException names and creates the file through FileManager, builds
 * the header text in getEmergency, and appends optional sections (logcat, fds, network) and fixed
 * sections (memory, foreground state, action steps). getOtherThreadsInfo formats the stacks of
 * other JVM threads, filtered by regex through matchThreadName and capped by a maximum count. Each
 * report shares the startTime and reportCount state.
 */
package xcrash;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.crash.RNSourceMapList;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one process-wide set of report settings, and a counter that keeps the file names of
 * successive reports apart.
 */
public class CustomHandler {

    // singleton
    private final static CustomHandler instance;

    static {
        AppMethodBeat.i(2235);
        // The instance is built in the static initializer, so getInstance returns the same object
        // every time from the first call on.
        instance = new CustomHandler();
        AppMethodBeat.o(2235);
    }

    private boolean rethrow;
    private int pid;
    private String processName;
    private String appId;
    private String appVersion;
    private String logDir;
    private int logcatSystemLines;
    /**
     * catchException writes a logcat section only when at least one of the three line counts is
     * positive.
     */
    private int logcatEventsLines;
    private int logcatMainLines;
    private boolean dumpFds;
    private boolean dumpNetworkInfo;
    private boolean dumpAllThreads;
    /**
     * Zero or a negative value means getOtherThreadsInfo dumps every matching thread with no cap.
     */
    private int dumpAllThreadsCountMax;
    /**
     * A null list means no filtering. Each entry is a regex that must match a whole thread name.
     * Entries that fail to compile are logged and skipped.
     */
    private String[] dumpAllThreadsWhiteList;
    /**
     * May be null. Any exception thrown by onCrash is swallowed so that it cannot escape
     * catchException.
     */
    private ICrashCallback callback;

    /**
     * Taken when the singleton is created and passed to the log header as the start time for every
     * report.
     */
    private final Date startTime;
    /**
     * Incremented once per report. Its value modulo 1000 fills the sub-millisecond digits of the
     * file name, so the 1st and 1001st reports in the same millisecond would get the same name.
     */
    private final AtomicInteger reportCount = new AtomicInteger();

    private CustomHandler() {
        AppMethodBeat.i(2166);
        startTime = new Date();
        AppMethodBeat.o(2166);
    }

    public static CustomHandler getInstance() {
        return instance;
    }

    /**
     * Overwrites every setting at once. Until it runs, the counts are zero, the flags are false,
     * and the strings and callback are null.
     */
    public void initialize(int pid,
                           String processName,
                           String appId,
                           String appVersion,
                           String logDir,
                           boolean rethrow,
                           int logcatSystemLines,
                           int logcatEventsLines,
                           int logcatMainLines,
                           boolean dumpFds,
                           boolean dumpNetworkInfo,
                           boolean dumpAllThreads,
                           int dumpAllThreadsCountMax,
                           String[] dumpAllThreadsWhiteList,
                           ICrashCallback callback) {
        AppMethodBeat.i(2179);
        this.pid = pid;
        // A null or empty name becomes "unknown", so the file name and the header always carry
        // some process name.
        this.processName = TextUtils.isEmpty(processName) ? "unknown" : processName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.rethrow = rethrow;
        this.logDir = logDir;
        this.logcatSystemLines = logcatSystemLines;
        this.logcatEventsLines = logcatEventsLines;
        this.logcatMainLines = logcatMainLines;
        this.dumpFds = dumpFds;
        this.dumpNetworkInfo = dumpNetworkInfo;
        this.dumpAllThreads = dumpAllThreads;
        this.dumpAllThreadsCountMax = dumpAllThreadsCountMax;
        this.dumpAllThreadsWhiteList = dumpAllThreadsWhiteList;
        this.callback = callback;
        AppMethodBeat.o(2179);
    }


    /**
     * Each stage has its own try block, so a failure is logged and later stages still run. For
     * example, if the file cannot be created, nothing is written but the callback is still called,
     * with a null path.
     */
    public void catchException(final String crashType, final String stacktrace, final String exceptionDes, final String exceptionName, final List<RNSourceMapList> rnSourceMapList, final JSONObject customData, String customDes) {
        AppMethodBeat.i(2212);
        Date crashTime = new Date();
        // The calling thread is reported as the crashed thread, and its name and native tid appear
        // in the header.
        Thread crashedThread = Thread.currentThread();
        String emergency = null;
        String path = null;
        RandomAccessFile raf = null;

        // create the logfile
        File logFile = null;
        try {
            // The file name uses the crash time, with a count in the sub-millisecond digits, so
            // reports close together each get their own file. For example, the first report at
            // 1700000000000 ms gives 00001700000000000001 (padded to 20 digits).
            String time = String.format(Locale.US, "%020d", crashTime.getTime() * 1000 + reportCount.incrementAndGet() % 1000); // microseconds
            // With logDir "/sdcard/logs", version "1.2" and process "app", this gives
            // "/sdcard/logs/tombstone_00001700000000000001_1.2__app.custom.xcrash".
            String absolutePath = String.format(Locale.US, "%s/%s_%s_%s__%s%s",
                logDir, "tombstone", time, appVersion, processName, ".custom.xcrash");
            logFile = FileManager.getInstance().createLogFile(absolutePath);
            String path2 = logFile.getAbsolutePath();
            long length = logFile.length();
            // A non-empty file is cleaned first, so a report is never appended to leftover data.
            if (length > 0) {
                FileManager.getInstance().cleanFile(path2);
            }
        } catch (Exception e) {
            XCrash.getLogger().e("xcrash", "JavaCrashHandler createLogFile failed", e);
        }

        // build the emergency info
        try {
            // Two newlines are appended here and getEmergency adds one more, so a blank gap
            // separates the stack trace from the next section.
            emergency = getEmergency(crashTime, crashType, stacktrace + "\n\n", crashedThread, exceptionDes, exceptionName);
        } catch (Exception e) {
            XCrash.getLogger().e("xcrash", "JavaCrashHandler getEmergency failed", e);
        }

        // write the logfile
        try {
            if (null != logFile) {
                try {
                    // "rws" mode syncs content and metadata on each write, so sections already
                    // written stay on disk even if a later step fails.
                    raf = new RandomAccessFile(logFile, "rws");

                    // emergency info
                    if (null != emergency) {
                        raf.write(emergency.getBytes("UTF-8"));
                    }
                    // Once the file is open, the header text is dropped. The callback therefore
                    // receives it only when no file could be opened.
                    emergency = null;

                    // logcat
                    if (logcatSystemLines > 0 || logcatEventsLines > 0 || logcatMainLines > 0) {
                        raf.write(Util.getLogcat(logcatMainLines, logcatSystemLines, logcatEventsLines).getBytes("UTF-8"));
                    }

                    // fds
                    if (dumpFds) {
                        raf.write(Util.getFds().getBytes("UTF-8"));
                    }

                    // network
                    if (dumpNetworkInfo) {
                        raf.write(Util.getNetworkInfo().getBytes("UTF-8"));
                    }

                    // Memory info and the foreground flag are written in every report, whatever
                    // the dump settings are.
                    raf.write(Util.getMemoryInfoWithOutProcess().getBytes("UTF-8"));

                    raf.write(new StringBuilder().append("foreground:\n")
                            .append(ActivityMonitor.getInstance().isApplicationForeground() ? "yes" : "no")
                            .append("\n\n").toString().getBytes("UTF-8"));

                    // The section is skipped for a null or empty list. Null entries are skipped,
                    // and each remaining entry becomes {"biz":…,"version":…}.
                    if (rnSourceMapList != null && rnSourceMapList.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < rnSourceMapList.size(); i++) {
                            RNSourceMapList rnSourceMapTemp = rnSourceMapList.get(i);
                            if (rnSourceMapTemp != null) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("biz", rnSourceMapTemp.getBiz());
                                jsonObject.put("version", rnSourceMapTemp.getVersion());
                                jsonArray.put(jsonObject);
                            }
                        }
                        raf.write(("rnMapList:\n" + jsonArray.toString() + "\n\n").getBytes("UTF-8"));
                    }

                    if (customData != null) {
                        raf.write(("customExceptionTypes:\n" + customData.toString() + "\n\n").getBytes("UTF-8"));
                    }

                    if (customDes != null) {
                        raf.write(("customExceptionDes:\n" + customDes + "\n\n").getBytes("UTF-8"));
                    }

                    // Action steps are always the last section. An exception in any earlier write
                    // skips every section after it.
                    raf.write(("actionSteps:\n" + ActionHandler.getInstance().readData() + "\n\n").getBytes("UTF-8"));
                } catch (Exception e) {
                    XCrash.getLogger().e("xcrash", "JavaCrashHandler write log file failed", e);
                }
            }
        } finally {
            // The file is closed even after a write failure, so the partial report is kept and the
            // handle is released.
            if (null != raf) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (null != callback) {
            try {
                String crashLogPath = null;
                if (null != logFile) {
                    crashLogPath = logFile.getAbsolutePath();
                } else {
                    crashLogPath = path;
                }
                callback.onCrash(crashLogPath, emergency);
            } catch (Exception ignored) {
            }
        }

        AppMethodBeat.o(2212);
    }

    /**
     * Builds the header: Util's log header, then a line such as "pid: 1234, tid: 1240, name: main
     * >>> app <<<", then the description, name and stack-trace sections.
     */
    private String getEmergency(Date crashTime, String crashType, String stacktrace, Thread crashedThread, String exceptionDes, String exceptionName) {
        AppMethodBeat.i(2219);
        String logHeader = Util.getLogHeader(startTime, crashTime, crashType, appId, appVersion);

        StringBuilder builder = new StringBuilder();
        builder.append(logHeader).append("pid: ").append(pid).append(", tid: ").append(android.os.Process.myTid())
                .append(", name: ").append(crashedThread.getName())
                .append("  >>> ").append(processName).append(" <<<\n\n");

        builder.append("ExceptionDes:\n").append(exceptionDes).append("\n\n");
        builder.append("ExceptionName:\n").append(exceptionName).append("\n\n");
        builder.append("java stacktrace:\n").append(stacktrace).append("\n");

        String sb = builder.toString();
        AppMethodBeat.o(2219);
        return sb;
    }


    /**
     * Threads are compared with the crashed thread by name, so any other thread that shares that
     * name is left out too. The whitelist is recompiled on each call.
     */
    private String getOtherThreadsInfo(final Thread crashedThread) {
        AppMethodBeat.i(2231);
        ArrayList<Pattern> whiteList = null;

        if (null != this.dumpAllThreadsWhiteList) {
            whiteList = new ArrayList<>();
            for (final String line : dumpAllThreadsWhiteList) {
                try {
                    Pattern item = Pattern.compile(line);
                    whiteList.add(item);
                } catch (Exception e) {
                    XCrash.getLogger().w("xcrash", "JavaCrashHandler pattern compile failed", e);
                }
            }
        }

        StringBuilder builder = new StringBuilder();

        final Map<Thread, StackTraceElement[]> threadInfos = Thread.getAllStackTraces();
        int dumpedThreads = 0;
        int matchedThreads = 0;
        int ignoredThreads = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadInfos.entrySet()) {
            final Thread thread = entry.getKey();
            final StackTraceElement[] stacktrace = entry.getValue();
            if (!thread.getName().equals(crashedThread.getName())) {
                if (null == whiteList || matchThreadName(whiteList, thread.getName())) {
                    matchedThreads++;

                    // Threads past the cap still count as matched, then as ignored. For example, a
                    // cap of 2 with 5 matching threads dumps 2 and ignores 3.
                    if (dumpAllThreadsCountMax > 0 && dumpedThreads >= dumpAllThreadsCountMax) {
                        ignoredThreads++;
                        continue;
                    }

                    builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
                    builder.append("pid: ").append(pid).append(", tid: ").append(thread.getId())
                            .append(", name: ").append(thread.getName())
                            .append("  >>> ").append(processName).append(" <<<\n");
                    builder.append("\n");

                    builder.append("java stacktrace:\n");
                    for (StackTraceElement element : stacktrace) {
                        builder.append("    at ").append(element.toString()).append("\n");
                    }
                    builder.append("\n");

                    dumpedThreads++;
                }
            }
        }

        // The summary appears only when more than one thread exists. The total subtracts one for
        // the crashed thread, so 6 threads give 5.
        if (threadInfos.size() > 1) {
            if (dumpedThreads == 0) {
                // When no thread was dumped, this divider keeps the summary set off from the text
                // above it.
                builder.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
            }
            builder.append("total JVM threads (exclude the crashed thread): ").append(threadInfos.size() - 1).append("\n");
            if (null != whiteList) {
                builder.append("JVM threads matched whitelist: ").append(matchedThreads).append("\n");
            }
            if (dumpAllThreadsCountMax > 0) {
                builder.append("JVM threads ignored by max count limit: ").append(ignoredThreads).append("\n");
            }
            builder.append("dumped JVM threads:").append(dumpedThreads).append("\n");
            builder.append("+++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++\n");
        }
        String sb = builder.toString();
        AppMethodBeat.o(2231);
        return sb;
    }

    /**
     * matches() needs the whole name to fit. "Thread-.*" accepts "Thread-3", but "Thread" does
     * not. Both return paths close the AppMethodBeat pair before returning.
     */
    private boolean matchThreadName(ArrayList<Pattern> whiteList, final String threadName) {
        AppMethodBeat.i(2233);
        for (Pattern pattern : whiteList) {
            if (pattern.matcher(threadName).matches()) {
                AppMethodBeat.o(2233);
                return true;
            }
        }
        AppMethodBeat.o(2233);
        return false;
    }
}
