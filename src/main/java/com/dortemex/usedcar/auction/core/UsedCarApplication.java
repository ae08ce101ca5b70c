/*
 * Sets up the app process at startup and holds process-wide state: the HTTP client, crash
 * reporting, push registration, an icon font, the login token and dealer info. onCreate loads the
 * font, builds the HTTP client, starts the crash reporter, registers push and suppresses the
 * hidden-API dialog, in that order. It also stores the instance in a static field so getInstance
 * and the HTTP interceptors can reach it. Push, the crash reporter and the Dt library start only
 * when the "config" preferences hold a non-empty AGREE_SERVICE_ITEM_VERSION. Token and dealer info
 * come from memory first, then from the "user" preferences; every request carries the token as a
 * header, and a 401 reply clears user info and opens the phone login screen.
 */
package com.dortemex.usedcar.auction.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.Dt;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.crash.CustomLogInfo;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.push.core.TuhuPushManager;
import com.dortemex.android.lib.push.core.core.PushReceiverListener;
import com.dortemex.android.lib.push.core.entity.PushCommand;
import com.dortemex.android.lib.push.core.entity.PushMessage;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.framework.App;
import com.dortemex.framework.AppActivityManager;
import com.dortemex.framework.http.OkHttpManager;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.usedcar.auction.core.event.LogoutEvent;
import com.dortemex.usedcar.auction.core.util.PushUtils;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedCarApplication extends App {
    /**
     * Assigned in onCreate before initHttp runs, so the header interceptor can read it for the
     * version name.
     */
    private static UsedCarApplication app;
    /**
     * Static so the static getToken can read it; when empty, getToken falls back to the stored
     * value.
     */
    private static String token;
    private DealerDetailInfo dealerInfo;
    private static String TAG = "UsedCarApplication";
    /**
     * Guards initThCrash so Dt.init runs at most once per process.
     */
    private Boolean isInitialized = false;
    /**
     * Filled by the push listener when a successful registration result arrives; null until then.
     */
    private String PUSH_TOKEN;


    @Override
    public void onCreate() {
        AppMethodBeat.i(149);
        super.onCreate();
        intTypeface();
        // Must come before initHttp, because the request interceptor reads app to get the version
        // name.
        app = this;
        initHttp();
        initBugly();
        // 推送
        initPushRegister();

        closeAndroidPDialog();
        AppMethodBeat.o(149);
    }

    /**
     * 初始化推送
     */
    private void initPushRegister() {
        AppMethodBeat.i(155);
        // Push is registered only after the service terms have been agreed; an empty stored
        // version means nothing is registered and PUSH_TOKEN stays null.
        String agree = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        if (!TextUtils.isEmpty(agree)) {
            LogPush.setDebug(false);
            TuhuPushManager.init(this, new PushReceiverListener() {
                @Override
                public void onReceiveNotification(Context context, PushMessage pushMessage) {
                    AppMethodBeat.i(150);
                    Log.i(TAG, "收到消息 onReceiveNotification " + pushMessage.getContent());
                    AppMethodBeat.o(150);
                }

                @Override
                public void onClickReceiveNotification(Context context, PushMessage pushMessage) {
                }

                @Override
                public void onReceiveMessage(Context context, PushMessage pushMessage) {
                    AppMethodBeat.i(158);
                    Log.i(TAG, "收到消息 onReceiveMessage " + pushMessage.getContent());
                    AppMethodBeat.o(158);
                }

                @Override
                public void onCommandResult(Context context, PushCommand pushCommand) {
                    AppMethodBeat.i(170);
                    // 获取token：注册命令且成功
                    if (pushCommand != null && pushCommand.getType() == 2021 && pushCommand.getResultCode() == 200) {
                        // Only a non-null result with type 2021 and result code 200 reaches here;
                        // the token is stored before PushUtils.pushToken runs, so getPushToken
                        // already returns it by then.
                        PUSH_TOKEN = pushCommand.getToken();
                        Log.i(TAG, "onCommandResult:" + PUSH_TOKEN);
                        PushUtils.pushToken();
                    }
                    AppMethodBeat.o(170);
                }
            });
        }
        AppMethodBeat.o(155);
    }

    public String getPushToken() {
        return PUSH_TOKEN;
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppMethodBeat.i(165);
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
        AppMethodBeat.o(165);
    }

    private Typeface typeface;

    private void intTypeface() {
        AppMethodBeat.i(172);
        // Loads the icon font from assets once per process; getTypeface returns null if called
        // before onCreate.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        AppMethodBeat.o(172);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public static UsedCarApplication getInstance() {
        return app;
    }

    public static void initHttp() {
        AppMethodBeat.i(190);
        // Each call builds a new client with 20-second read, write and connect timeouts and hands
        // it to OkHttpManager.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        AppMethodBeat.i(208);
                        Request request = chain.request();
                        // Headers are computed per request, so a token set after login is sent
                        // without rebuilding the client.
                        Request.Builder builder = request.newBuilder()
                                .addHeader("CHANNEL", "APP")
                                .addHeader("clientType", "android")
                                .addHeader("clientVersion", Utils.getVersionName(app))
                                .addHeader("SECURITY_TOKEN", getToken());
                        //http 网络请求监控 检测网络请求时间
                        String requestId = SensorsUtil.trackRequestStart();
                        // The start is tracked before proceeding so the end event can be paired
                        // with it through requestId.
                        Request newRequest = builder.build();
                        Response response = chain.proceed(newRequest);
                        //http 网络请求监控 检测网络请求结果
                        URI requestUri = request.url().uri();
                        String responseText = "";
                        if (requestUri != null) {
                            /* 上报请求结果*/
                            String path = requestUri.getPath();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("apiPath", path);
                                // Reading the body consumes its stream, which is why a new body is
                                // built from responseText before returning.
                                responseText = response.body().string();
                                JSONObject responseJsonObject = new JSONObject(responseText);
                                String code = responseJsonObject.optString("code");
                                //通过httpcode 判断 是否成功
                                if (response.code() == 200) {
                                    // The HTTP status alone decides success: 200 gives 1, anything
                                    // else (for example 500) gives 0; the body's code field does
                                    // not affect it.
                                    jsonObject.put("apiResult", 1);
                                } else {
                                    jsonObject.put("apiResult", 0);
                                }
                                SensorsUtil.trackRequestEnd(requestId, jsonObject);
                            } catch (JSONException e) {
                                // A non-JSON body throws here, so no end event is reported, but
                                // responseText was already read and is still returned.
                                e.printStackTrace();
                            }
                        }
                        // The rebuilt body keeps the original content type, so downstream parsing
                        // sees the same media type.
                        MediaType mediaType = response.body().contentType();
                        Response reresponse = response.newBuilder()
                                .body(ResponseBody.create(mediaType, responseText))
                                .build();
                        AppMethodBeat.o(208);
                        return reresponse;
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs on each network call and acts on the raw status code of the server
                        // reply.
                        AppMethodBeat.i(21);
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // On 401 the session is ended on the UI thread: a LogoutEvent is posted,
                        // user info is cleared, the current activity may be finished, and the
                        // phone login screen is started.
                        if (response.code() == 401) {
                            Activity activity = AppActivityManager.getInstance().getRealCurrentActivity();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppMethodBeat.i(496);
                                    EventBus.getDefault().post(new LogoutEvent());
                                    UserInfoUtil.clearUserInfo();
                                    // MainActivity stays open beneath the login screen; any other
                                    // activity is finished first.
                                    if (activity instanceof MainActivity) {
                                    } else {
                                        activity.finish();
                                    }
                                    activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
                                    AppMethodBeat.o(496);
                                }
                            });
                        }
                        // Any status other than 200 and 401 (for example 404 or 500) is reported
                        // with its URL under the Http_Monitor tag; errors while reporting are
                        // swallowed so the response is still returned.
                        if (response.code() != 200 && response.code() != 401) {
                            //服务器响应异常  上报异常
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("http_code", response.code());
                                jsonObject.put("url", request.url().toString());
                                ThCrash.reportException(new CustomLogInfo("Http_Monitor", jsonObject.toString()));
                            } catch (Exception e) {
                                //do nothing
                            }
                        }

                        AppMethodBeat.o(21);
                        // The response goes back unchanged for every status, including 401.
                        return response;
                    }
                });

        OkHttpManager.initClient(httpClientBuilder.build());
        AppMethodBeat.o(190);
    }

    public static String getToken() {
        AppMethodBeat.i(195);
        // The in-memory token wins when non-empty; otherwise the value stored under "token" in the
        // user preferences is read on each call.
        if (!TextUtils.isEmpty(token)) {
            AppMethodBeat.o(195);
            return token;
        }
        String tokenres = SPUtil.getInstance("user").getString("token");
        AppMethodBeat.o(195);
        return tokenres;
    }

    public void setToken(String token) {
        // Writes the shared static field, so the value applies to every caller of getToken.
        this.token = token;
    }

    public void setDealerInfo(DealerDetailInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    public DealerDetailInfo getDealerInfo() {
        AppMethodBeat.i(205);
        // The cached object wins; otherwise the DEALER JSON is parsed from preferences on every
        // call, and the result is not cached back.
        if (dealerInfo != null) {
            AppMethodBeat.o(205);
            return dealerInfo;

        }
        String dealer = SPUtil.getInstance("user").getString("DEALER");
        // Gson returns null for a null or empty string, so this method yields null when no dealer
        // has been stored.
        DealerDetailInfo dealerDetailInfo = new Gson().fromJson(dealer, DealerDetailInfo.class);
        AppMethodBeat.o(205);
        return dealerDetailInfo;
    }

    /**
     * 登录状态
     */
    public boolean isLogin() {
        AppMethodBeat.i(211);
        // Logged in means getToken returns a non-empty value, whether from memory or from
        // preferences.
        if (TextUtils.isEmpty(getToken())) {
            AppMethodBeat.o(211);
            return false;
        }
        AppMethodBeat.o(211);
        return true;
    }


    /**
     * 初始化Bugly
     */
    private void initBugly() {
        AppMethodBeat.i(219);
        String agree = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        // Crash reporting, like push, starts only after the terms have been agreed.
        if (!TextUtils.isEmpty(agree)) {
            /* 获取当前包名 */
            Context context = getApplicationContext();
            String packageName = context.getPackageName();
            /* 获取当前进程名 */
            String processName = getProcessName(android.os.Process.myPid());
            /* 设置是否为上报进程 */
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads are enabled for the main process, whose name equals the package name, or
            // when the name could not be read.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            CrashReport.setIsDevelopmentDevice(context, false);
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        }
        AppMethodBeat.o(219);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        AppMethodBeat.i(237);
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process name, NUL-padded; the first line is taken and
            // trimmed, which strips the trailing NUL characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            AppMethodBeat.o(237);
        }
        return null;
    }
    /**
     * Held only in memory, so it resets when the process restarts.
     */
    private String lastVersionProtocol;

    public String getLastVersionProtocol() {
        return lastVersionProtocol;
    }

    public void setLastVersionProtocol(String lastVersionProtocol) {
        this.lastVersionProtocol = lastVersionProtocol;
    }

    /**
     * 关闭 Android P 的 Dialog 显示
     */
    private void closeAndroidPDialog() {
        AppMethodBeat.i(272);
        try {
            // Looks up a hidden framework constructor by reflection and makes it accessible; any
            // failure is printed and ignored.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets ActivityThread's mHiddenApiWarningShown flag to true so the framework treats
            // the warning dialog as already shown; where the field does not exist, the exception
            // is printed and startup continues.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(272);
    }

    /**
     * 初始化THCrash
     */
    public void initThCrash() {
        AppMethodBeat.i(279);
        String agree = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        // onCreate does not call this, so it can be called again after the user agrees; the flag
        // keeps Dt.init to a single run.
        if (!isInitialized && !TextUtils.isEmpty(agree)) {
            Dt.init(this, new InitParameter("YOUR_DT_APP_CODE").setChannel(""));
            isInitialized = true;
        }
        AppMethodBeat.o(279);
    }

}
