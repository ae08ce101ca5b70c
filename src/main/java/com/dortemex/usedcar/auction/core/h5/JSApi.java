/*
 * Bridges a WebView page and the native app: the page calls sendToNative with a JSON string
 * holding an id, a method name and a params object, and the method name picks a handler. Handlers
 * change the host screen (title bar, back behaviour, tabs, closing), post EventBus events for
 * other screens, start system intents or dialogs, or answer the page. Answers pass through
 * callbackData or callbackError into callbackToJS, which echoes the request id so the page can
 * match each reply to its request. Bridge calls arrive off the UI thread, so any handler that
 * touches views or dialogs moves onto it with runOnUiThread. Several handlers read
 * AGREE_SERVICE_ITEM_VERSION from the "config" preferences to decide whether the user has accepted
 * the service agreement.
 */
package com.dortemex.usedcar.auction.core.h5;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.event.AccountStatusChangeEvent;
import com.dortemex.usedcar.auction.core.event.ChangeProcessTipEvent;
import com.dortemex.usedcar.auction.core.event.H5CustomEvent;
import com.dortemex.usedcar.auction.core.event.H5PaySuccessEvent;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetWXShare;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.core.view.dialog.UpdateServiceItemDialog;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.main.data.model.ProtocolInfo;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description h5与native js接口方法
 */
public class JSApi {
    /**
     * Script prefix for replies. evaluateJavascript parses "javascript:" as a statement label, so
     * the rest runs as a call to window.native.sendToJavaScript with the reply object as its
     * argument.
     */
    public static final String SEND_TO_JS_PREFIX = "javascript:window.native.sendToJavaScript";

    private WebView webView;
    H5Fragment fragment;
    FragmentActivity activity;
    /**
     * Static, so once getAppInfo resolves a device id, every JSApi instance reuses it for the life
     * of the process.
     */
    private static String deviceId;

    /**
     * The activity is read from the fragment once, here, so the fragment must already be attached
     * when the bridge is built; otherwise every handler that uses activity fails.
     */
    public JSApi(WebView webView, H5Fragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * Entry point exposed to page script. For example, {"id":"7","method":"getNotificationStatus"}
     * runs getNotificationStatusHandle("7"). optString returns an empty string for a missing id or
     * method, and optJSONObject returns null for missing params.
     */
    @JavascriptInterface
    public void sendToNative(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String id = obj.optString("id");
            String method = obj.optString("method");
            JSONObject params = obj.optJSONObject("params");

            // 如果无法获取方法名称，不处理
            if (TextUtils.isEmpty(method)) {
                return;
            }

            // A method name that matches no branch does nothing, but it is still tracked below.
            if ("htmlGetInfo".equals(method)) {
                getAppInfo(params, id);
            } else if ("htmlPop".equals(method)) {
                htmlPop(params, id);
            } else if ("htmlHeaderShow".equals(method)) {
                // Bridge calls run on a background thread, not the UI thread, so view changes are
                // posted with runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showTitle();
                    }
                });
            } else if ("htmlHeaderHidden".equals(method)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.hideTitle();
                    }
                });
            } else if ("htmlTitle".equals(method)) {
                setTitle(params);
            } else if ("route".equals(method)) {
                route(params);
            } else if ("switchTab".equals(method)) {
                switchTab(params);
            } else if ("h5PaySuccess".equals(method)) {
                sendPaySuccessEvent();
            } else if ("updateTabBarNumber".equals(method)) {
                updateTabBarNumber(params);
            } else if ("htmlShareData".equals(method)) {
                share(params, id);
            } else if ("setData".equals(method)) {
                setData(params);
            } else if ("accountStatusChange".equals(method)) {
                accountStatusChange(params);
            } else if ("telePhone".equals(method)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callPhone(params);
                    }
                });
            } else if ("setCanBack".equals(method)) {
                setCanBackAction(params);
            } else if ("checkPrivacy".equals(method)) {
                checkPrivacyAction(id);
            } else if ("sendH5Message".equals(method)) {
                sendH5MessageHandle(params);
            } else if ("getNotificationStatus".equals(method)) {
                getNotificationStatusHandle(id);
            } else if ("openNotificationSetting".equals(method)) {
                openNotificationSettingHandle(id);
            }  else if ("wxShare".equals(method)) {
                wxShareHandle(params, id);
            }
            // Tracking happens only after the handler returns normally. An exception from parsing
            // or from a synchronous handler jumps to the catch and skips it.
            trackSensors(method);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策统计js执行
     * @param method  js执行动作
     */
    private void trackSensors(String method) {
        // Every dispatched method name is recorded with bridgeResult fixed at 1; the value does
        // not depend on what the handler did.
        if(!TextUtils.isEmpty(method)){
            JSONObject properties=new JSONObject();
            try {
                properties.put("bridgeName",method);
                properties.put("bridgeResult",1);
                SensorsUtil.trackJSBridge(properties);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信分享
     */
    private void wxShareHandle(JSONObject params, String id) {
        // Sharing is refused until some agreement version has been stored. Any non-empty stored
        // version passes, not only the latest one.
        String agreeServiceItemVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        if(TextUtils.isEmpty(agreeServiceItemVersion)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "请同意隐私协议后再分享", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        String title = params.optString("title");
        final String description = params.optString("desc");
        String iconUrl = params.optString("imgUrl");
        final String url = params.optString("url");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is built here from imgUrl, on the bridge thread and before anything is
        // shown, so the message is complete when the sheet opens.
        Bitmap bmp = Utils.urlToBitmap(iconUrl);
        msg.thumbData = Utils.bmpToByteArray(bmp);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = Utils.buildTransaction("webpage");
        // Skips the sheet when the activity is closing, because adding a fragment to a finishing
        // activity leaves nowhere to show it.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BottomSheetWXShare share = BottomSheetWXShare.newInstance();
                    share.setClickListener(new BottomSheetWXShare.OnClickListener() {
                        @Override
                        public void onWeChatClick() {
                            // Chat share sets the page's own title and description back on the
                            // shared msg object before sending.
                            trackShareStep("分享到微信聊天");
                            trackShareSuccess();
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            msg.title = title;
                            msg.description = description;
                            req.message = msg;
                            fragment.getWXApi().sendReq(req);
                            share.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onFriendCircleClick() {
                            trackShareStep("分享到朋友圈");
                            trackShareSuccess();
                            // Moments share puts the description into the title field. Both
                            // buttons reuse the same req and msg objects, and each button chooses
                            // its scene.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            msg.title = description;
                            req.message = msg;
                            fragment.getWXApi().sendReq(req);
                            share.dismissAllowingStateLoss();
                        }
                    });
                    // commitAllowingStateLoss lets the sheet be added even after the activity has
                    // saved its state, where a plain commit would throw.
                    activity.getSupportFragmentManager().beginTransaction().add(share, "wx_share").commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * 神策统计分享成功
     */
    final void trackShareSuccess(){
        // Each share button records its chosen step and then this success step at the moment the
        // request is handed to the share API, not after any reply from it.
        trackShareStep("分享成功");
    }

    /**
     * 神策统计分享各阶段
     */
    final void trackShareStep(String stepName){
        // A failed put is only printed; the event is still sent, possibly without stepName.
        JSONObject properties=new JSONObject();
        try {
            properties.put("stepName",stepName);
        }catch (JSONException e){
            e.printStackTrace();
        }
        SensorsUtil.trackShare(properties);
    }

    /**
     * 获取通知权限
     */
    private void getNotificationStatusHandle(String id) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
        // The reply is {"open":true} or {"open":false} under the caller's id.
        boolean isOpened = notification.areNotificationsEnabled();
        JSONObject data = new JSONObject();
        try {
            data.put("open", isOpened);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackData(data, id);
    }

    /**
     * 打开APP的通知设置页面
     */
    private void openNotificationSettingHandle(String id) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            //其他，低于API 21的版本
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The settings screen is started as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The empty reply is sent right after settings is launched, so it only tells the page the
        // screen was opened, not what the user changed there.
        callbackData(new JSONObject(), id);
    }

    /**
     * 发射事件参数
     */
    private void sendH5MessageHandle(JSONObject params) {
        // The params object is forwarded as-is to EventBus subscribers of H5CustomEvent.
        EventBus.getDefault().post(new H5CustomEvent(params));
    }

    /**
     * 修改系统返回按钮事件
     */
    private void setCanBackAction(JSONObject params) {
        // optBoolean gives false when canBack is missing or not a boolean. The value applies only
        // when the host is an H5Activity and is ignored in any other activity.
        Boolean canBack = params.optBoolean("canBack");
        if (activity instanceof H5Activity) {
            ((H5Activity) activity).setCanBack(canBack);
        }
    }

    /**
     * 隐私协议检测
     */
    private void checkPrivacyAction(final String id) {
        final String lastVersion = UsedCarApplication.getInstance().getLastVersionProtocol();
        final String agreeServiceItemVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        final JSONObject data = new JSONObject();
        try {
            // The reply flag is true only when the stored version exactly equals the latest known
            // protocol version.
            data.put("agreed", lastVersion.equals(agreeServiceItemVersion));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: with latest "2.0" and stored "2.0", the page is answered at once with agreed
        // true. With stored empty or "1.0", the latest protocol is fetched and a dialog is shown,
        // and the page gets its reply only when the user chooses.
        if (lastVersion.equalsIgnoreCase(agreeServiceItemVersion)) {
            // 如果服务协议版本已经和服务器上的一致，则直接回调
            callbackData(data, id);
        } else {
            // 如果服务协议版本和服务器上的不一致，则弹出框，回调H5
            HttpHelperEx.post("/appProtocol/getLastAppProtocol", new JSONObject(), new Gson2ModelCallback<NetResult<ProtocolInfo>>() {
                @Override
                public void onSuccess(NetResult<ProtocolInfo> result) {
                    // The request completes asynchronously, so the activity may have closed in the
                    // meantime; no dialog is shown then.
                    if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // Only a "SUCCESS" code, in any case, leads to the dialog; any other code ends
                    // without a reply to the page.
                    if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
                        final ProtocolInfo model = result.getData();
                        final String version = model.getVersion();
                        // If the user agrees, the version saved is the one from this server
                        // response, not the one cached in the application.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showServiceUpdateDialog(version, model.getTitle(), model.getContent(), id);
                            }
                        });
                    }
                }
                @Override
                public void onFail(Throwable e) {
                }
            });
        }
    }

    /**
     * 隐私协议弹窗
     * @param version  协议版本号
     */
    private void showServiceUpdateDialog(final String version, String title, String desc, final String id) {
        final UpdateServiceItemDialog dialog = UpdateServiceItemDialog.newInstance(title, desc);
        dialog.setClickListener(new UpdateServiceItemDialog.OnItemClickListener() {
            @Override
            public void onClick(Boolean agree) {
                // 回调状态
                JSONObject data = new JSONObject();
                try {
                    data.put("agreed", agree);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page receives the user's actual choice, true or false, under the original
                // id.
                callbackData(data, id);
                if (agree){
                    // 保存版本号
                    SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", version);
                    SensorsUtil.init(activity);
                }
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "UpdateServiceItemDialog");
    }

    /**
     * Called on the UI thread from sendToNative. ACTION_CALL dials immediately and needs
     * CALL_PHONE; an empty phone number is ignored.
     */
    private void callPhone(JSONObject params) {
        String phone = params.optString("phone");
        if (!TextUtils.isEmpty(phone)){
            final String[] permission = {Manifest.permission.CALL_PHONE};
            if(UIUtils.isPermissionAllGrant(activity, permission)) {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                activity.startActivity(intent);
            }else {
                final String phoneTemp = phone;
                // Without the permission, an explanatory dialog comes first, and only its right
                // button triggers the system permission request.
                final ConfirmDialog dialog = ConfirmDialog.newInstance("", "该操作需要通话权限，用于拨号", "暂不申请", "去申请");
                dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        // RxPermissions emits one Boolean for the single requested permission:
                        // true places the call, false shows the prompt that leads to settings.
                        new RxPermissions(activity).request(permission).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showNoPermissionError("需要开启相关权限才能使用");
                                } else {
                                    Uri uri = Uri.parse("tel:" + phoneTemp);
                                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                });
                dialog.setLeftBtnClickListener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show(fragment.getFragmentManager(), "Permission_Dialog");
            }
        }
    }

    /**
     * 显示无权限提示弹窗
     */
    public void showNoPermissionError(String tip) {
        // The right button sends the user to the app's settings page through UIUtils.goToSetting,
        // where the permission can be granted.
        final ConfirmDialog dialog = ConfirmDialog.newInstance("提示", tip, "放弃", "继续");
        dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                UIUtils.goToSetting(activity);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "Permission_Dialog");
    }

    /**
     * 投递账号状态变更事件
     */
    private void accountStatusChange(JSONObject params) {
        // params is not read; the event carries no data.
        EventBus.getDefault().post(new AccountStatusChangeEvent());
    }

    /**
     * Opens the system chooser with the url as plain text. Nothing is sent back to the page, and
     * an empty url does nothing.
     */
    private void share(JSONObject params, String id) {
        String url = params.optString("url");
        if (!TextUtils.isEmpty(url)){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(Intent.createChooser(sendIntent, "分享"));
        }
    }

    private void updateTabBarNumber(JSONObject params) {
        // count falls back to 0 when it is missing or not a number, and is passed on to
        // ChangeProcessTipEvent subscribers.
        int count = params.optInt("count", 0);
        EventBus.getDefault().post(new ChangeProcessTipEvent(count));
    }

    private void sendPaySuccessEvent() {
        EventBus.getDefault().post(new H5PaySuccessEvent());
    }

    private void switchTab(JSONObject params) {
        final String name = params.optString("name");
        final JSONObject data = params.optJSONObject("data");
        // Tab switching applies only in MainActivity, and data may be null when the page sends
        // none.
        if (activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.switchTabByH5(name, data);
                }
            });
        }
    }

    private void setTitle(final JSONObject params) {
        final String title = params.optString("title");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.setTitle(title);
            }
        });
    }

    private void route(JSONObject params) {
        String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A non-empty url is handed to RouterManager to open inside the app.
        RouterManager.routeInnerLink(activity, url);
    }

    private void htmlPop(JSONObject params, String id) {
        // Closes the whole hosting activity, not only the web page, and sends no reply.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 获取登录信息和deviceId
     */
    public void getAppInfo(JSONObject params, String id){
        // The reply shape is {"loginInfo":{...},"deviceId":"..."}, and either part may be absent.
        JSONObject data = new JSONObject();
        try {
             String loginInfo=UserInfoUtil.getLoginInfoFromSP();
             if(!TextUtils.isEmpty(loginInfo)){
                 // Stored login info is a JSON string, parsed back so the page gets an object. A
                 // malformed string throws JSONException, which is caught below, and the reply
                 // still goes out with whatever was added before the failure.
                 data.put("loginInfo",new JSONObject(loginInfo));
             }
            String agreeServiceItemVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
            if(TextUtils.isEmpty(agreeServiceItemVersion)) {
                // org.json's put with a null value removes the key, so before consent the reply
                // has no deviceId field at all.
                data.put("deviceId", null);
            } else {
                // 缓存到内存中
                if(TextUtils.isEmpty(deviceId)) {
                    String cacheDeviceId = SPUtil.getInstance("device").getString("DEVICE_ID");
                    if(TextUtils.isEmpty(cacheDeviceId)) {
                        // 从Android获取
                        deviceId = UIUtils.getDeviceId(activity);
                        // 保存
                        SPUtil.getInstance("device").put("DEVICE_ID", deviceId);
                    } else {
                        deviceId = cacheDeviceId;
                    }
                }
                data.put("deviceId", deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackData(data, id);
    }

    /**
     * 重新存储token缓存数据
     */
    public void setData(JSONObject params) {
        // An empty or missing securityToken changes nothing.
        String securityToken = params.optString("securityToken");
        if (!TextUtils.isEmpty(securityToken)) {
            // The token goes to both memory and the "user" preferences before the event is posted,
            // so LoginSuccessEvent subscribers already see it.
            UsedCarApplication.getInstance().setToken(securityToken);
            SPUtil.getInstance("user").put("token", securityToken);
            // 登录成功事件投递
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }

    /**
     * Wraps data as {"data": data}. callbackToJS wraps it again, so the page receives
     * {"id":id,"data":{"data":...}}.
     */
    public void callbackData(JSONObject data, String id) {
        JSONObject callback = new JSONObject();
        try {
            callback.put("data", data);
            callbackToJS(callback, id);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same shape as callbackData, but with the payload under "error", so the page can tell failure
     * from success.
     */
    public void callbackError(JSONObject error, String id) {
        JSONObject callback = new JSONObject();
        try {
            callback.put("error", error);
            callbackToJS(callback, id);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Example: id "7" with callback {"data":{"open":true}} evaluates
     * window.native.sendToJavaScript({"id":"7","data":{"data":{"open":true}}}). WebView calls must
     * run on the UI thread, which is why the evaluation is posted there.
     */
    public void callbackToJS(JSONObject callback, String id) throws JSONException {
        final JSONObject result = new JSONObject();
        result.put("id", id);
        result.put("data", callback);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(SEND_TO_JS_PREFIX + "(" + result + ")", null);
            }
        });
    }
}
