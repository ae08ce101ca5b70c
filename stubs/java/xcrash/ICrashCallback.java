// Stand-in for xCrash (com.iqiyi.xcrash), as this app's code calls it: crash callback.
package xcrash;

public interface ICrashCallback {
    void onCrash(String logPath, String emergency) throws Exception;
}
