/*
 * Reads facts about the running app from PackageManager and ActivityManager through static
 * methods. The constructor throws, so the class is never instantiated. The package lookups query
 * the app's own package name and turn NameNotFoundException into null or 0 after printing it.
 * isMainProcess chains getProcessName, which looks up the current pid in the running-process list,
 * into isCurrentAppProcess, which compares that name with the package name. Each method pairs
 * AppMethodBeat.i at entry with AppMethodBeat.o under the same id before every return or throw.
 */
package com.dortemex.android.lib.util.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.util.CheckNull;

import java.util.List;

/**
 * App相关信息获取工具
 */
public class AppUtils {
    /**
     * The exception is built first and thrown last, so the matching AppMethodBeat.o call still
     * runs before the constructor exits.
     */
    private AppUtils() {
        AppMethodBeat.i(44938);
        UnsupportedOperationException cannot_be_instantiated = new UnsupportedOperationException("cannot be instantiated");
        AppMethodBeat.o(44938);
        throw cannot_be_instantiated;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        AppMethodBeat.i(44943);
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // A non-zero labelRes is a string resource id and is resolved through this context's
            // resources. Zero means the manifest gave no label resource, so PackageManager's
            // application label is used instead.
            String appName = labelRes != 0 ? context.getResources().getString(labelRes)
                    : packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            AppMethodBeat.o(44943);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44943);
        return null;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        AppMethodBeat.i(44950);
        String versionName;
        try {
            versionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            AppMethodBeat.o(44950);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44950);
        return null;
    }

    /**
     * 获取应用版本code
     */
    public static int getVersionCode(Context context) {
        AppMethodBeat.i(44954);
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionCode;
            AppMethodBeat.o(44954);
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44954);
        // Failure yields 0, which cannot be told apart from a real version code of 0;
        // getTargetVersion follows the same rule.
        return 0;
    }

    /**
     * @function 返回targetSdkVersion
     */
    public static int getTargetVersion(Context context) {
        AppMethodBeat.i(44960);
        int targetSDKVersion;
        try {
            targetSDKVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).applicationInfo.targetSdkVersion;
            AppMethodBeat.o(44960);
            return targetSDKVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44960);
        return 0;
    }

    /**
     * 该应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        AppMethodBeat.i(44969);
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // Scans every installed package with no extra flags. Returns false when the list is null
        // or no package name matches. A null packageName never matches, because equals(null) is
        // false.
        List<PackageInfo> packinfos = pm.getInstalledPackages(0);
        if (packinfos != null) {
            for (int i = 0; i < packinfos.size(); i++) {
                String packName = packinfos.get(i).packageName;
                if (packName.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        AppMethodBeat.o(44969);
        return installed;
    }

    /**
     * 从当前应用程序的配置文件中获取一个字符串值。可以在AndroidManifest.xml文件中设置自定义信息的key/value对值
     */
    public static String getAppMetaData(Context context, String name) {
        AppMethodBeat.i(44980);
        // Returns null for a null context or empty name, and also when PackageManager,
        // ApplicationInfo or the metadata bundle is null or the key is absent.
        if (context == null || TextUtils.isEmpty(name)) {
            AppMethodBeat.o(44980);
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    String values = applicationInfo.metaData.getString(name);
                    AppMethodBeat.o(44980);
                    return values;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(44980);
        return null;
    }

    /**
     * 当前进程是否为主（默认）进程
     */
    public static boolean isMainProcess(Context context) {
        AppMethodBeat.i(44985);
        // If no running process has this pid, the name is null and the comparison below yields
        // false.
        String processName = getProcessName(context);
        boolean isMainProcess = isCurrentAppProcess(context, processName);
        AppMethodBeat.o(44985);
        return isMainProcess;
    }

    /**
     * 当前进程是否是应用的
     */
    public static boolean isCurrentAppProcess(Context context, String processName) {
        AppMethodBeat.i(44988);
        String packageName = context.getPackageName();
        // Exact equality, so a secondary process whose name adds a suffix to the package name,
        // such as "pkg:remote", counts as not main.
        boolean isCurrentAppProcess = packageName.equals(processName);
        AppMethodBeat.o(44988);
        return isCurrentAppProcess;
    }

    /**
     * 获取当前进程名字
     *
     * @return 当前进程名字
     */
    public static String getProcessName(Context context) {
        AppMethodBeat.i(44996);
        if (context == null) {
            AppMethodBeat.o(44996);
            return null;
        }
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list, or no entry with the current pid, also ends in null.
        if (CheckNull.checkNotNull(am.getRunningAppProcesses())) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    String name = processInfo.processName;
                    AppMethodBeat.o(44996);
                    return name;
                }
            }
        }
        AppMethodBeat.o(44996);
        return null;
    }
}
