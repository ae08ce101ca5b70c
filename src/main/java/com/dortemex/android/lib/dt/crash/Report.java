/*
 * Builds crash reports from the files that xcrash's TombstoneParser reads, and posts them along
 * with a separate app-start record. reportException hands work to HttpTaskManager, where
 * reportExceptionDes parses the log into exception, device and app maps, applies the static
 * DTConstant filters and signs a joined field string before posting JSON. A response code of 10000
 * leads to reportExceptionFile, which zips the log, uploads the zip with its own signed params,
 * and deletes both files only after a second 10000. reportAppStart posts device and app data built
 * by getAppStartData. The class is a stateless singleton that reads only static configuration.
 */
package com.dortemex.android.lib.dt.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DTConstant;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.FileUtils;
import com.dortemex.android.lib.dt.core.util.TimeUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.crash.network.ThCrashApi;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import xcrash.TombstoneManager;
import xcrash.TombstoneParser;
import xcrash.Util;

/**
 * Eager singleton with no instance fields, so the background tasks that call into it share nothing
 * but the static DTConstant, ThCrashConstants and ThCrash values they read.
 */
public class Report {

    /**
     * Matched against the log's "Crash type" value in getExceptionMap; Flutter uses CrashTypeEnum
     * instead, and any other value is handled as a custom exception type.
     */
    private static final String nativeCrashType = "native";
    private static final String javaCrashType = "java";
    private static final String anrCrashType = "anr";

    private static Report instance = new Report();

    private Report() {
    }

    public static Report getInstance() {
        return instance;
    }


    /**
     * Returns at once; the work runs on HttpTaskManager. It posts only when
     * ContextUtils.isCurrentAppProcess accepts the process name, so other processes send nothing.
     * Responses and failures are only logged, with no retry.
     */
    public void reportAppStart(final Context context, final String from) {
        AppMethodBeat.i(1709);
        ThDtLog.v("reportAppStart");
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(1632);
                // The process name is looked up inside the task, so this lookup stays off the
                // caller's thread.
                String processName = ContextUtils.getProcessName(context);
                if (ContextUtils.isCurrentAppProcess(context, processName)) {
                    // getAppStartData runs for each call, so every post carries a fresh startId
                    // and signature.
                    new RequestHelper.Builder(HttpMethod.POST, ThCrashApi.API_APP_START).jsonData(getAppStartData(from)).callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject response) {
                            AppMethodBeat.i(1615);
                            ThDtLog.v("onResponse = " + response.toString());
                            AppMethodBeat.o(1615);
                        }

                        @Override
                        public void onFailure(int erroCode, String msg) {
                            AppMethodBeat.i(1613);
                            ThDtLog.v("onFailure :" + msg);
                            AppMethodBeat.o(1613);
                        }
                    }).execute();
                }
                AppMethodBeat.o(1632);
            }
        });
        AppMethodBeat.o(1709);
    }

    /**
     * Returns at once. Parsing, filtering, the upload and any deletion of logPath all happen later
     * on an HttpTaskManager thread.
     */
    public void reportException(final String logPath, final String emergency) {
        AppMethodBeat.i(1712);

        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(1641);
                reportExceptionDes(logPath, emergency);
                AppMethodBeat.o(1641);

            }
        });

        AppMethodBeat.o(1712);
    }

    /**
     * Any exception thrown while parsing or building the maps, such as a missing memory field in
     * getDeviceInfo, lands in the catch below. It is only printed, and the log file stays on disk.
     */
    private void reportExceptionDes(final String logPath, final String emergency) {
        AppMethodBeat.i(1725);

        try {
            // The returned map is keyed by the log's section titles, such as "Crash type", "Brand"
            // and "java stacktrace", which the getters below read by exact name.
            final Map<String, String> logMap = TombstoneParser.parse(logPath, emergency);
            // All three maps are built before the emptiness check. A throw from any of them skips
            // the deletion of empty files below.
            Map<String, String> exception = getExceptionMap(logMap);
            Map<String, String> appInfo = getAppInfo(logMap);
            Map<String, String> deviceInfo = getDeviceInfo(logMap);


            //异常信息，exceptionName和exceptionDesc字段不能全部为空，否则不上传
            if (exception == null || (TextUtils.isEmpty(exception.get("exceptionName")) && TextUtils.isEmpty(exception.get("exceptionDesc")))) {
                //空的日志文件不上传，且直接删除日志文件
                ThDtLog.e("delete empty file = " + FileUtils.delFile(logPath));
                AppMethodBeat.o(1725);
                return;
            }

            //特殊字符串过滤不上传功能控制上传的flag
            boolean isUploadThisCrash = isUpload(exception.get("exceptionDesc"));
            //判断控制字段是否开启
            if (!isUploadThisCrash) {
                // A filtered crash is either dropped together with its file, or, when
                // DTConstant.isChangeToCustom is set, still sent with its exceptionType
                // overwritten to "FilterException".
                if (!DTConstant.isChangeToCustom) {
                    ThDtLog.e("delete empty file = " + FileUtils.delFile(logPath));
                    AppMethodBeat.o(1725);
                    return;
                }
                //自定义异常类型上传
                exception.put("exceptionType", "FilterException");
            }

            // Each section goes under its own key, so the server receives exceptionInfo,
            // deviceInfo and appInfo side by side.
            Map<String, Object> map = new HashMap<>();
            map.put("exceptionInfo", exception);
            map.put("deviceInfo", deviceInfo);
            map.put("appInfo", appInfo);

            JSONObject json = new JSONObject(map);

            // The order of the signed fields is exceptionId, exceptionName and exceptionDesc, then
            // appId, appVersion, appBuildCode, channels and sdkVersion, then uuid, joined by "&".
            // A missing value is concatenated as "null". Reordering these changes the signature.
            String pre = exception.get("exceptionId") + "&" + exception.get("exceptionName") + "&" + exception.get("exceptionDesc");
            String app = appInfo.get("appId") + "&" + appInfo.get("appVersion") + "&" + appInfo.get("appBuildCode") + "&" + appInfo.get("channels") + "&" + appInfo.get("sdkVersion");
            String str = pre + "&" + app + "&" + deviceInfo.get("uuid");
            String sign = ToolsUtils.sign(str);
            // The sign is added after the JSON is built, so it sits beside the three sections at
            // the top level.
            json.put("sign", sign);
            new RequestHelper.Builder(HttpMethod.POST, ThCrashApi.API_EXCEPTION).jsonData(json.toString()).callback(new HttpCallback.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    AppMethodBeat.i(1665);
                    ThDtLog.v("onResponse = " + response.toString());
                    // Only code 10000 moves on to the file upload. Any other code, or an
                    // onFailure, leaves the log file in place for a later attempt.
                    if (response != null && response.optInt("code") == 10000) {
                        reportExceptionFile(logPath, exception.get("exceptionId"), appInfo.get("appVersion"), appInfo.get("appBuildCode"));
                    }
                    AppMethodBeat.o(1665);
                }

                @Override
                public void onFailure(int erroCode, String msg) {
                    AppMethodBeat.i(1657);
                    ThDtLog.v("onFailure :" + msg);
                    AppMethodBeat.o(1657);
                }
            }).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1725);

    }

    //压缩日志文件并上传
    private void reportExceptionFile(final String logPath, String exceptionId, String appVersion, String appBuildCode) {
        AppMethodBeat.i(1734);
        if (TextUtils.isEmpty(logPath)) {
            ThDtLog.v("threport = " + logPath + " is null ");
            AppMethodBeat.o(1734);
            return;
        }
        File file = new File(logPath);

        if (file.exists()) {
            String name = file.getName();
            String parent = file.getParent();
            String newName = parent + "/" + name + ".zip";
            File newFile = new File(newName);
            if (!newFile.exists()) {
                ToolsUtils.zip(newName, new File(logPath));
            }
            // Logged after the optional zip step. The length is 0 if no zip file exists at
            // newName.
            ThDtLog.v(newName + " length = " + newFile.length());


            Map<String, String> params = new HashMap<>();
            // appId comes from the live ThCrash setting. appVersion and appBuildCode come from the
            // parsed log, so they describe the build that crashed.
            String appId = ThCrash.getAppId();
            params.put("appId", appId);
            params.put("exceptionId", exceptionId);
            params.put("appVersion", appVersion);
            params.put("appBuildCode", appBuildCode);
            params.put("sdkVersion", DtVersion.version);
            params.put("osType", "Android");
            // The signed string is appId, exceptionId, appVersion, appBuildCode and sdkVersion
            // joined by "&". osType is sent but not signed.
            String str = appId + "&" + exceptionId + "&" + appVersion + "&" + appBuildCode + "&" + DtVersion.version;
            String sign = ToolsUtils.sign(str);
            params.put("sign", sign);

            Map<String, File> files = new HashMap<>();
            files.put("file", newFile);

            // The zip goes under the part name "file" with the signed params beside it.
            new RequestHelper.Builder(HttpMethod.POST, ThCrashApi.API_EXCEPTION_FILE).uploadfile(files).params(params).callback(new HttpCallback.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    AppMethodBeat.i(1685);
                    ThDtLog.v("upload file onResponse = " + response.toString());
                    if (response != null && response.optInt("code") == 10000) {
                        //上传成功，则删除日志文件
                        try {
                            // Both the log and its zip are removed only after a 10000 response.
                            // Otherwise both stay, and the next attempt reuses the zip.
                            TombstoneManager.deleteTombstone(logPath);
                            TombstoneManager.deleteTombstone(newName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppMethodBeat.o(1685);
                }

                @Override
                public void onFailure(int erroCode, String msg) {
                    AppMethodBeat.i(1678);
                    ThDtLog.v("upload file onFailure :" + msg);
                    AppMethodBeat.o(1678);
                }
            }).execute();
        } else {
            ThDtLog.v("threport = " + logPath + " is not exist");
        }
        AppMethodBeat.o(1734);

    }


    /**
     * Brand, model, OS and ABI data and the memory and disk figures come from the crash log. Root
     * status, uuid and resolution are read from the device when this runs, not when the crash
     * happened. Each of the four memory and disk keys must be present, or replace throws a
     * NullPointerException that reportExceptionDes catches.
     */
    private Map<String, String> getDeviceInfo(Map<String, String> logMap) {
        AppMethodBeat.i(1741);
        Map<String, String> map = new HashMap<>();
        map.put("brand", logMap.get("Brand"));
        map.put("model", logMap.get("Model"));
        map.put("osType", "Android");
        String osVersion = logMap.get("OS version");
        map.put("osVersion", osVersion);
        String abi = logMap.get("ABI");
        // Falls back to the "ABI list" entry when "ABI" is empty or missing.
        if (TextUtils.isEmpty(abi)) {
            abi = logMap.get("ABI list");
        }
        map.put("architecture", abi);

        map.put("root", DeviceUtils.isRoot() ? "true" : "false");

        //内存默认就打成了MB的单位，所以截取掉MB单位。
        map.put("ramSize", logMap.get("Max memory").replace("MB", ""));
        map.put("ramFree", logMap.get("Free memory").replace("MB", ""));
        map.put("diskSize", logMap.get("Total Disk").replace("MB", ""));
        map.put("diskFree", logMap.get("Available Disk Size").replace("MB", ""));

        map.put("uuid", Util.getDeviceId());
        map.put("resolution", Util.getResolution());
        map.put("network", logMap.get("Network type"));
        AppMethodBeat.o(1741);
        return map;
    }


    /**
     * appName is the log's "App ID", while appId is the configured ThCrash id. The foreground
     * flag, channel and user id are read when this runs, which may be later than the crash.
     */
    private Map<String, String> getAppInfo(Map<String, String> logMap) {
        AppMethodBeat.i(1746);
        Map<String, String> map = new HashMap<>();
        //appName 需要读取日志中的AppId
        map.put("appName", logMap.get("App ID"));
        map.put("appId", ThCrash.getAppId());
        map.put("appVersion", logMap.get("App version"));
        map.put("appBuildCode", logMap.get("App build code"));
        map.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");

        String startTime = logMap.get("Start time");
        String crashTime = logMap.get("Crash time");

        // executeDuration is the crash time minus the start time, after both pass through
        // TimeUtils.getTimeFormatterStr. For example, values 4500 and 1000 give "3500".
        long crashTimeLong = TimeUtils.getTimeFormatterStr(crashTime);
        long start = TimeUtils.getTimeFormatterStr(startTime);
        long cha = crashTimeLong - start;
        map.put("executeDuration", "" + cha);
        map.put("sdkVersion", DtVersion.version);
        map.put("channels", ThCrash.getChannel());
        map.put("userId", ThCrash.getUserId());
        AppMethodBeat.o(1746);

        return map;
    }

    /**
     * 根据过滤规则判断该异常是否需要上传
     *
     * @return true:上传/ false:不上传
     */
    private boolean isUpload(String exceptionDesc) {
        AppMethodBeat.i(1750);
        try {
            if (TextUtils.isEmpty(exceptionDesc)) {
                AppMethodBeat.o(1750);
                return true;
            }
            if (!TextUtils.isEmpty(DTConstant.mExceptionFilter)) {
                ThDtLog.i("Exception Filter for exception stack is : " + DTConstant.mExceptionFilter);
                // For example, a filter of "OutOfMemory" blocks a desc of
                // "java.lang.OutOfMemoryError: ...".
                if (exceptionDesc.contains(DTConstant.mExceptionFilter)) {
                    ThDtLog.i("This exception contains the filter string set.");
                    AppMethodBeat.o(1750);
                    return false;
                }
            }
            if (!TextUtils.isEmpty(DTConstant.mExceptionRegularFilter)) {
                ThDtLog.i("Exception Filter for exception stack is : " + DTConstant.mExceptionFilter);
                // The pattern is compiled on every call, so a change to the static filter applies
                // to the next crash.
                Pattern pattern = Pattern.compile(DTConstant.mExceptionRegularFilter);
                Matcher matcher = pattern.matcher(exceptionDesc);
                if (null != matcher) {
                    if (matcher.find()) {
                        ThDtLog.i("This exception contains the filter string set.");
                        AppMethodBeat.o(1750);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1750);
        return true;
    }

    /**
     * Always returns a map. Java and native crashes pass through filterSubProcess, ANR crashes get
     * no exceptionSubType, and an unknown or missing "Crash type" is used as both the type and the
     * name.
     */
    private Map<String, String> getExceptionMap(Map<String, String> logMap) {
        AppMethodBeat.i(1763);
        Map<String, String> map = new HashMap<>();

        String crashType = logMap.get("Crash type");

        if (TextUtils.equals(crashType, javaCrashType)) {
            map.put("exceptionType", "crash");
            map.put("exceptionSubType", crashType);
            // parseJavaExceptionDes never returns null, so the two get calls are safe even for a
            // missing stack trace.
            HashMap<String, String> hashMap = parseJavaExceptionDes(logMap.get("java stacktrace"));
            map.put("exceptionDesc", hashMap.get("exceptionDesc"));
            map.put("exceptionName", hashMap.get("exceptionName"));
            filterSubProcess(logMap, map);
        } else if (TextUtils.equals(crashType, nativeCrashType)) {
            map.put("exceptionType", "crash");
            map.put("exceptionSubType", crashType);
            map.put("exceptionName", logMap.get("signal"));
            // For native crashes the signal is the name and the first backtrace line is the
            // description.
            map.put("exceptionDesc", parseNativeExceptionDes(logMap.get("backtrace")));
            filterSubProcess(logMap, map);

        } else if (TextUtils.equals(crashType, CrashTypeEnum.FLUTTER.getValue())) {
            map.put("exceptionType", "crash");
            map.put("exceptionSubType", crashType);
            map.put("exceptionDesc", logMap.get("ExceptionDes"));
            map.put("exceptionName", logMap.get("ExceptionName"));

        } else if (TextUtils.equals(crashType, anrCrashType)) {
            map.put("exceptionType", "ANR");
            map.put("exceptionName", "ANR_EXCEPTION");
            // A missing "other threads" section makes parseAnrExceptionDes fail internally and
            // return "".
            map.put("exceptionDesc", parseAnrExceptionDes(logMap.get("other threads")));
        } else {
            //自定义的异常日志
            map.put("exceptionType", crashType);
            map.put("exceptionName", crashType);

            //exceptionDesc的优先级先判断当前日志中是否存在用户自定义的，而日志中可能只存在在日志文件之后的异常信息。
            String exceptionDesc = logMap.get("customExceptionDes");
            // The check is for null, not empty, so an empty customExceptionDes is still used in
            // place of the parsed stack.
            if (exceptionDesc != null) {
                //有自己扩展的，优先以自己扩展的为主
                map.put("exceptionDesc", exceptionDesc);
            } else {
                //兼容处理
                //前缀有异常日志类型，日志需要展示java堆栈内容，这样的话就需要解析bug发生的具体位置。
                map.put("exceptionDesc", parseCustomExceptionDes(logMap.get("java stacktrace")));
            }
            String customExceptionTypes = logMap.get("customExceptionTypes");
            if (!TextUtils.isEmpty(customExceptionTypes)) {
                // Newlines are removed, and the key is added only when there is a value. rnMapList
                // below is handled the same way.
                map.put("customExceptionTypes", customExceptionTypes.replace("\n", ""));
            }

            String rnSourceMapList = logMap.get("rnMapList");
            if (!TextUtils.isEmpty(rnSourceMapList)) {
                map.put("rnSourceMapList", rnSourceMapList.replace("\n", ""));
            } else {
                ThDtLog.i("rnSourceMapList is null");
            }

        }
        map.put("exceptionProcess", logMap.get("pname"));
        map.put("exceptionThread", logMap.get("tname"));
        final String crashTime = logMap.get("Crash time");

        // The crash time is parsed with a full timestamp pattern that includes milliseconds and
        // zone offset, then reformatted to second precision without the offset.
        long crashDate = TimeUtils.dateToMill(crashTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String time = TimeUtils.millToDate(crashDate, "yyyy-MM-dd HH:mm:ss");
        map.put("exceptionOccurrenceTime", time);
        map.put("exceptionModuleName", "");
        // The log's "ExceptionId" goes into the signed string and is passed on to
        // reportExceptionFile.
        map.put("exceptionId", logMap.get("ExceptionId"));

        AppMethodBeat.o(1763);
        return map;
    }

    //对于子进程的crash，将异常过滤并转成用户自定义类型
    private void filterSubProcess(Map<String, String> logMap, Map<String, String> map) {
        AppMethodBeat.i(1764);
        String currentProcess = logMap.get("pname");
        String mainProcess = logMap.get("App ID");
        if (ThCrashConstants.mSubProcessFilterEnable && !TextUtils.isEmpty(ThCrashConstants.mSubProcessToCustomType) &&
                !TextUtils.equals(currentProcess, mainProcess)) {
            //确认发生异常的是子进程，将异常过滤
            map.remove("exceptionSubType");
            map.put("exceptionType", ThCrashConstants.mSubProcessToCustomType);
        }
        AppMethodBeat.o(1764);
    }

    /**
     * if has Caused by :
     */
    private String findCausedBy(String exception) {
        AppMethodBeat.i(1768);
        if (exception != null) {
            String[] split = exception.split("Caused by: ");
            if (split != null && split.length > 0) {
                //得到最后一个异常片段
                String last = split[split.length - 1];
                AppMethodBeat.o(1768);
                return last;
            }
        }
        AppMethodBeat.o(1768);
        return null;
    }

    /**
     * Splits on every ":", takes the first piece as the name and joins the rest without the
     * colons. For example, "java.lang.IllegalStateException: bad: state" gives the name
     * "java.lang.IllegalStateException" and the desc "bad state". A line with no colon becomes the
     * name with an empty desc, and null gives a null name.
     */
    private HashMap<String, String> parseFirstLine(String first) {
        AppMethodBeat.i(1772);
        HashMap<String, String> hashMap = new HashMap<>();
        String name = first;
        String desc = "";
        try {
            if (first != null && first.indexOf(":") > -1) {
                String[] split = first.split(":");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (i == 0) {
                            name = s;
                        } else {
                            desc += s;
                        }
                    }
                }
            }
            hashMap.put("exceptionName", name);
            hashMap.put("exceptionDesc", desc.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1772);
        return hashMap;
    }


    /**
     * Removes tabs and every "at " in the line, then returns the trimmed frame unless it starts
     * with "android", "com.android." or "java.", in which case it returns null. For example, "\tat
     * com.example.A.b(A.java:5)" gives "com.example.A.b(A.java:5)".
     */
    private String isNotSystemCode(String content) {
        AppMethodBeat.i(1775);
        if (content != null) {
            String replace = content.replace("\t", "").replace("at ", "");
            if (!replace.startsWith("android") && !replace.startsWith("com.android.") && !replace.startsWith("java.")) {
                String trim = replace.trim();
                AppMethodBeat.o(1775);
                return trim;
            }
        }
        AppMethodBeat.o(1775);
        return null;
    }

    /**
     * @return HashMap("exceptionName,"exceptionDesc")
     */
    private HashMap<String, String> parseJavaExceptionDes(String exception) {
        AppMethodBeat.i(1782);
        ThDtLog.e("parseJavaExceptionDes stack = " + exception);
        HashMap<String, String> hashMap = null;
        if (exception != null) {
            try {
                String causedBy = findCausedBy(exception);
                if (causedBy != null) {
                    exception = causedBy;
                }
                String[] split2 = exception.split("\n");
                if (split2 != null && split2.length > 0) {
                    //异常堆栈中的第一行是 name:desc 的形式，所以在堆栈中占一行了。
                    String first = split2[0];
                    hashMap = parseFirstLine(first);
                    if (split2.length > 1) {
                        //到第二行开始，寻找第一个不是系统的代码
                        for (int i = 1; i < split2.length; i++) {
                            String content = isNotSystemCode(split2[i]);
                            if (content != null && hashMap != null) {
                                String exceptionDesc = hashMap.get("exceptionDesc");
                                if (exceptionDesc != null) {
                                    exceptionDesc = exceptionDesc + "\n" + content;
                                } else {
                                    exceptionDesc = content;
                                }
                                hashMap.put("exceptionDesc", exceptionDesc);
                                // Only the first frame that isn't system code is kept.
                                break;
                            }
                        }
                        //异常名称行的内容太少，没有解析出有用的信息的话，异常描述就为第一行的堆栈信息
                        if (hashMap != null) {
                            String exceptionDesc = hashMap.get("exceptionDesc");
                            // This is reached only when no non-system frame was found and the
                            // first line carried no message. The second line is then used, even if
                            // it is system code.
                            if (TextUtils.isEmpty(exceptionDesc) && split2[1] != null) {
                                exceptionDesc = split2[1].replace("\t", "").replace("at ", "");
                                hashMap.put("exceptionDesc", exceptionDesc);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (hashMap == null) {
            hashMap = new HashMap<>();
            hashMap.put("exceptionName", "");
            hashMap.put("exceptionDesc", "");
        }

        AppMethodBeat.o(1782);
        return hashMap;
    }

    /**
     * Keeps only the first backtrace line, trimmed. A null or empty backtrace gives "".
     */
    private String parseNativeExceptionDes(String exception) {
        AppMethodBeat.i(1785);
        ThDtLog.e("backtrace = " + exception);
        String repalce = "";
        if (!TextUtils.isEmpty(exception)) {
            //取backtrace的第一行
            int endIndex = exception.indexOf("\n");
            repalce = endIndex >= 0 ? exception.substring(0, endIndex) : exception;
        }
        repalce = repalce.trim();
        AppMethodBeat.o(1785);
        return repalce;
    }

    /**
     * Reads the thread dump line by line. A main thread header such as "\"main\" prio=5 tid=1 ..."
     * is remembered, though the regex allows only a one-digit prio. The scan stops at the first
     * frame line of any thread that matches the second pattern, and the result is that frame,
     * otherwise the last header seen, otherwise "".
     */
    private String parseAnrExceptionDes(String exception) {
        AppMethodBeat.i(1794);
        String hashMap = "";
        try {
            //使用正则表达式匹配
            String Tag = "^\"main\"\\sprio=\\d\\stid=\\d.*$";
            Pattern pattern = Pattern.compile(Tag);

            BufferedReader reader = null;
            InputStream is = new ByteArrayInputStream(exception.getBytes(Charset.forName("utf8")));
            reader = new BufferedReader(new InputStreamReader(is, Charset.forName("utf8")));
            String line = "";
            while ((line = reader.readLine()) != null) {
                Matcher m = pattern.matcher(line);
                if (m.find()) {
                    ThDtLog.e("otherThread find line = " + line);
                    hashMap = line;
                }

                //非java的堆栈
                String notJava = "^\\s\\sat\\s[^java].*$";
                Pattern pattern2 = Pattern.compile(notJava);
                Matcher m2 = pattern2.matcher(line);
                if (m2.find()) {
                    //解析错误地址
                    hashMap = line.replace("  at ", "");
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap = hashMap.trim();
        AppMethodBeat.o(1794);
        return hashMap;
    }

    /**
     * 将堆栈中的制表符和换行替换为空格，并截取前99个字符
     */
    private String parseCustomExceptionDes(String exception) {
        AppMethodBeat.i(1800);
        try {
            if (!TextUtils.isEmpty(exception)) {
                exception = exception.replace("\t", " ").replace("\n", " ").replace("\r", " ");
            }
            if (!TextUtils.isEmpty(exception) && exception.length() > 100) {
                exception = exception.substring(0, 99);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (exception != null) {
            exception = exception.trim();
        }
        AppMethodBeat.o(1800);
        return exception;
    }


    /**
     * sign = md5(deviceId&appId&appVersion&appBuildCode&channels&userId&startId&sdkVersion)；
     */
    private String getAppStartData(String from) {
        AppMethodBeat.i(1804);

        JSONObject json = new JSONObject();

        try {
            String deviceId = Util.getDeviceId();
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("osType", "Android");
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("root", DeviceUtils.isRoot());
            deviceInfo.put("uuid", deviceId);
            deviceInfo.put("resolution", Util.getResolution());

            json.put("deviceInfo", deviceInfo);

            String appId = ThCrash.getAppId();
            String appVersion = Util.getAppVersion();
            String appBuildCode = Util.getBuildCode();
            // The startId is the device id, the current time and ToolsUtils.getRandom()
            // concatenated, so each call yields a new value, and that value is also signed.
            String startId = Util.getDeviceId() + System.currentTimeMillis() + ToolsUtils.getRandom();
            String channels = ThCrash.getChannel();
            String userId = ThCrash.getUserId();

            JSONObject appInfo = new JSONObject();
            appInfo.put("appName", Util.getAppId());
            appInfo.put("appVersion", appVersion);
            appInfo.put("appBuildCode", appBuildCode);
            appInfo.put("appId", appId);
            appInfo.put("channels", ThCrash.getChannel());
            appInfo.put("userId", userId);
            appInfo.put("sdkVersion", DtVersion.version);

            json.put("appInfo", appInfo);
            json.put("startId", startId);
            json.put("from", from);

            String str = deviceId + "&" + appId + "&" + appVersion + "&" + appBuildCode + "&" + channels + "&" + userId + "&" + startId + "&" + DtVersion.version;
            String sign = ToolsUtils.sign(str);
            json.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String toString = json.toString();
        AppMethodBeat.o(1804);
        return toString;
    }


}
