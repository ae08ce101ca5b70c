// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: the tombstone header and
// sections, and the app and device values the reports send.
package xcrash;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Util {

    static final String TAG = "xcrash";
    static final String sepHead = "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***";
    static final String sepOtherThreads = "--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---";
    static final String sepOtherThreadsEnding = "+++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++";
    static final String timeFormatterStr = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    static final String logPrefix = "tombstone";
    static final String logSuffix = ".xcrash";
    static final String javaLogSuffix = ".java.xcrash";

    private Util() {
    }

    public static String getDeviceId() {
        Context context = XCrash.getContext();
        return context == null ? "" : DeviceUtils.getAndroidId(context);
    }

    /**
     * Screen size in pixels, "width*height".
     */
    public static String getResolution() {
        Context context = XCrash.getContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getAppVersion() {
        return XCrash.getAppVersion();
    }

    public static String getBuildCode() {
        return XCrash.getBuildCode();
    }

    public static String getAppId() {
        return XCrash.getAppId();
    }

    /**
     * The whole file, "" when it can't be read.
     */
    public static String getFileContent(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static boolean checkAndCreateDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return (dir.exists() || dir.mkdirs()) && dir.isDirectory();
    }

    static String getLogHeader(Date startTime, Date crashTime, String crashType, String appId, String appVersion) {
        SimpleDateFormat format = new SimpleDateFormat(timeFormatterStr, Locale.US);
        Context context = XCrash.getContext();
        // The maker line is fixed text in this stub, whereas xCrash writes its own name and
        // version there.
        return sepHead + "\n"
                + "Tombstone maker: 'xCrash stand-in'\n"
                + "Crash type: '" + crashType + "'\n"
                + "Start time: '" + format.format(startTime) + "'\n"
                + "Crash time: '" + format.format(crashTime) + "'\n"
                + "App ID: '" + appId + "'\n"
                + "App version: '" + appVersion + "'\n"
                + "App build code: '" + XCrash.getBuildCode() + "'\n"
                + "Rooted: '" + (DeviceUtils.isRoot() ? "Yes" : "No") + "'\n"
                + "API level: '" + Build.VERSION.SDK_INT + "'\n"
                + "OS version: '" + Build.VERSION.RELEASE + "'\n"
                + "ABI list: '" + String.join(",", Build.SUPPORTED_ABIS) + "'\n"
                + "ABI: '" + DeviceUtils.getAbi() + "'\n"
                + "Manufacturer: '" + Build.MANUFACTURER + "'\n"
                + "Brand: '" + Build.BRAND + "'\n"
                + "Model: '" + Build.MODEL + "'\n"
                + "Build fingerprint: '" + Build.FINGERPRINT + "'\n"
                + "Max memory: '" + DeviceUtils.getTotalMemory() + "MB'\n"
                + "Free memory: '" + DeviceUtils.getMemUnused() + "MB'\n"
                + "Total Disk: '" + DeviceUtils.getTotalDiskSize() + "MB'\n"
                + "Available Disk Size: '" + DeviceUtils.getAvailableDiskSize() + "MB'\n"
                + "Network type: '" + (context == null ? "NONE" : NetworkUtils.networkType(context)) + "'\n"
                + "ExceptionId: '" + UUID.randomUUID().toString().replace("-", "") + "'\n"
                + "\n";
    }

    /**
     * The last lines of this process's log buffers; only the header where logcat can't run.
     */
    static String getLogcat(int logcatMainLines, int logcatSystemLines, int logcatEventsLines) {
        StringBuilder sb = new StringBuilder("logcat:\n");
        appendLogcat(sb, "main", logcatMainLines);
        appendLogcat(sb, "system", logcatSystemLines);
        appendLogcat(sb, "events", logcatEventsLines);
        return sb.append("\n").toString();
    }

    private static void appendLogcat(StringBuilder sb, String buffer, int lines) {
        if (lines <= 0) {
            return;
        }
        try {
            Process process = new ProcessBuilder("logcat", "-b", buffer, "-d", "-v", "threadtime", "-t",
                    String.valueOf(lines), "--pid", String.valueOf(android.os.Process.myPid()), "*:D")
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        sb.append(line).append("\n");
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    static String getFds() {
        StringBuilder sb = new StringBuilder("open files:\n");
        File[] fds = new File("/proc/self/fd").listFiles();
        int count = 0;
        if (fds != null) {
            for (File fd : fds) {
                String path;
                try {
                    path = fd.getCanonicalPath();
                } catch (Exception e) {
                    path = "";
                }
                sb.append("    fd ").append(fd.getName()).append(": ").append(path).append("\n");
                count++;
            }
        }
        return sb.append("    (number of FDs: ").append(count).append(")\n\n").toString();
    }

    static String getNetworkInfo() {
        StringBuilder sb = new StringBuilder("network info:\n");
        for (String name : new String[]{"tcp", "tcp6", "udp", "udp6"}) {
            sb.append(" ").append(name.toUpperCase(Locale.US)).append(" (From: /proc/self/net/").append(name).append(")\n");
            appendLines(sb, "/proc/self/net/" + name, " ");
        }
        return sb.append("\n").toString();
    }

    /**
     * The system's /proc/meminfo, without the per-process parts.
     */
    static String getMemoryInfoWithOutProcess() {
        StringBuilder sb = new StringBuilder("memory info:\n System Summary (From: /proc/meminfo)\n");
        appendLines(sb, "/proc/meminfo", "  ");
        return sb.append("\n").toString();
    }

    private static void appendLines(StringBuilder sb, String path, String indent) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    sb.append(indent).append(line).append("\n");
                }
            }
        } catch (Exception ignored) {
        }
    }
}
