// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: the init parameters, a
// top-level class here, with a build code. Native and ANR settings are kept but unused (no native
// capture).
package xcrash;

public class InitParameters {
    String appVersion;
    String buildCode;
    /**
     * This class has no setter for logDir, nor for the logcat line counts and the network-info
     * flag below, which xCrash's own parameters let the app set. Here they keep these defaults
     * unless code in this package assigns them.
     */
    String logDir;
    int logFileMaintainDelayMs = 5000;
    ILogger logger;
    int placeholderCountMax;
    int placeholderSizeKb = 128;

    boolean javaRethrow = true;
    int javaLogCountMax = 10;
    int javaLogcatSystemLines = 50;
    int javaLogcatEventsLines = 50;
    int javaLogcatMainLines = 200;
    boolean javaDumpFds = true;
    boolean javaDumpNetworkInfo = true;
    boolean javaDumpAllThreads = true;
    int javaDumpAllThreadsCountMax;
    String[] javaDumpAllThreadsWhiteList;
    ICrashCallback javaCallback;

    boolean nativeRethrow = true;
    int nativeLogCountMax = 10;
    int nativeDumpAllThreadsCountMax;
    String[] nativeDumpAllThreadsWhiteList;
    ICrashCallback nativeCallback;

    boolean anrRethrow = true;
    int anrLogCountMax = 10;
    ICrashCallback anrCallback;

    public InitParameters setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public InitParameters setBuildCode(String buildCode) {
        this.buildCode = buildCode;
        return this;
    }

    public InitParameters setLogFileMaintainDelayMs(int logFileMaintainDelayMs) {
        this.logFileMaintainDelayMs = logFileMaintainDelayMs;
        return this;
    }

    public InitParameters setLogger(ILogger logger) {
        this.logger = logger;
        return this;
    }

    public InitParameters setPlaceholderCountMax(int placeholderCountMax) {
        this.placeholderCountMax = placeholderCountMax;
        return this;
    }

    public InitParameters setPlaceholderSizeKb(int placeholderSizeKb) {
        this.placeholderSizeKb = placeholderSizeKb;
        return this;
    }

    public InitParameters setJavaRethrow(boolean rethrow) {
        this.javaRethrow = rethrow;
        return this;
    }

    public InitParameters setJavaLogCountMax(int countMax) {
        this.javaLogCountMax = Math.max(countMax, 1);
        return this;
    }

    public InitParameters setJavaDumpFds(boolean flag) {
        this.javaDumpFds = flag;
        return this;
    }

    public InitParameters setJavaDumpAllThreads(boolean flag) {
        this.javaDumpAllThreads = flag;
        return this;
    }

    public InitParameters setJavaDumpAllThreadsCountMax(int countMax) {
        this.javaDumpAllThreadsCountMax = Math.max(countMax, 0);
        return this;
    }

    public InitParameters setJavaDumpAllThreadsWhiteList(String[] whiteList) {
        this.javaDumpAllThreadsWhiteList = whiteList;
        return this;
    }

    public InitParameters setJavaCallback(ICrashCallback callback) {
        this.javaCallback = callback;
        return this;
    }

    public InitParameters setNativeRethrow(boolean rethrow) {
        this.nativeRethrow = rethrow;
        return this;
    }

    public InitParameters setNativeLogCountMax(int countMax) {
        this.nativeLogCountMax = Math.max(countMax, 1);
        return this;
    }

    public InitParameters setNativeDumpAllThreadsCountMax(int countMax) {
        this.nativeDumpAllThreadsCountMax = Math.max(countMax, 0);
        return this;
    }

    public InitParameters setNativeDumpAllThreadsWhiteList(String[] whiteList) {
        this.nativeDumpAllThreadsWhiteList = whiteList;
        return this;
    }

    public InitParameters setNativeCallback(ICrashCallback callback) {
        this.nativeCallback = callback;
        return this;
    }

    public InitParameters setAnrRethrow(boolean rethrow) {
        this.anrRethrow = rethrow;
        return this;
    }

    public InitParameters setAnrLogCountMax(int countMax) {
        this.anrLogCountMax = Math.max(countMax, 1);
        return this;
    }

    public InitParameters setAnrCallback(ICrashCallback callback) {
        this.anrCallback = callback;
        return this;
    }
}
