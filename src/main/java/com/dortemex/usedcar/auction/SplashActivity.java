/*
 * Shows a splash screen, waits one second, then routes the user onward and finishes itself.
 * Routing prefers a push link carried in the launch intent, which goes to the in-app router. Next
 * comes an outside VIEW link with host "webview", whose re-encoded "url" query parameter is passed
 * to MainActivity along with an open-app analytics event. Otherwise MainActivity is started
 * plainly. onCreate sets isOtherOpen and url, and nextPageNoDelay reads them later. The agreement,
 * permission and environment dialog flows each end by calling nextPageNoDelay, directly or through
 * toNextPage.
 */
package com.dortemex.usedcar.auction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.push.core.TuhuPushManager;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.Constants;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.statusbar.StatusBarHelper;
import com.dortemex.usedcar.auction.core.util.LocationUtils;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.core.view.dialog.ServiceItemDialog;
import com.dortemex.usedcar.auction.core.view.dialog.SwitchEnvironmentDialog;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.main.MainActivity;
import com.dortemex.usedcar.auction.feature.push.PushTransitActivity;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppBaseActivity {

    /**
     * Permissions asked for once the service agreement is accepted; the array is filled in
     * onCreate.
     */
    private String[] permissionList;

    /**
     * Set only in onCreate, and only for an outside webview link; url stays null when the link has
     * no url parameter.
     */
    private boolean isOtherOpen = false;
    private String url;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        AppMethodBeat.i(17);
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarHelper.translucent(this);
        permissionList = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        // 判断打开方式
        Intent intent = getIntent();
        // All three checks must pass: the VIEW action, non-null data, and a host of exactly
        // "webview".
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null && "webview".equals(intent.getData().getHost())) {
            isOtherOpen = true;
            url = intent.getData().getQueryParameter("url");
            try {
                if (url != null) {
                    url = URLEncoder.encode(url, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Routing is deferred through a Handler rather than done inline, so the splash layout is
        // shown for about one second.
        nexPageWithDelay();
        AppMethodBeat.o(17);
    }

    /**
     * Builds the service agreement dialog. Agree records consent and moves on to permissions, the
     * privacy link opens an H5 page without closing the dialog, and disagree ends the process.
     */
    private void showServiceItem() {
        AppMethodBeat.i(46);
        ServiceItemDialog dialog = new ServiceItemDialog();
        dialog.setAgreeClickListener(v -> {
            AppMethodBeat.i(136);
            dialog.dismiss();
            // Consent is stored before the permission request, which can itself lead straight into
            // nextPageNoDelay.
            SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", true);
            requestPermission(permissionList);
            AppMethodBeat.o(136);
        });

        dialog.setUserPrivacyClickListener(v -> {
            AppMethodBeat.i(133);
            RouterManager.openH5Page(this, H5Url.staticHtml() + "?pageParam=privacy");
            AppMethodBeat.o(133);
        });

        dialog.setNotAgreeClickListener(v -> {
            AppMethodBeat.i(125);
            dialog.dismiss();
            finish();
            // System.exit does not return, so the trace call after it never runs.
            System.exit(0);
            AppMethodBeat.o(125);
        });

        dialog.show(getSupportFragmentManager(), "ServiceItem");
        AppMethodBeat.o(46);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(51);
        super.onResume();
        AppMethodBeat.o(51);
    }

    /**
     * On API 23 and above, RxPermissions emits a single Boolean that is true only when every
     * requested permission is granted. Below API 23, permissions are granted at install, so
     * routing continues at once.
     */
    private void requestPermission(String[] permissionList) {
        AppMethodBeat.i(59);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(permissionList)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            AppMethodBeat.i(142);
                            if (granted) {
                                SplashActivity.this.toNextPage();
                            } else {
                                //权限申请被拒绝
                                for (String permission : permissionList) {
                                    int checkStatus = ContextCompat.checkSelfPermission(SplashActivity.this, permission);
                                    if (checkStatus == PackageManager.PERMISSION_DENIED) {
                                        String tip = PermissionUtil.NO_PERMISSION_TIP_MAP.get(permission);
                                        showNoPermissionError(tip);
                                        break;
                                    }

                                }
                            }
                            AppMethodBeat.o(142);
                        }
                    });
        } else {
            this.toNextPage();
        }
        AppMethodBeat.o(59);
    }

    /**
     * Lets the user pick a server environment. A changed choice is stored by its enum name in the
     * "debug" preferences and the saved user info is cleared. Constants.environment is set even
     * when the choice is unchanged, and routing then happens with no delay.
     */
    private void chooseEnvironment() {
        AppMethodBeat.i(65);
        SwitchEnvironmentDialog dialog = new SwitchEnvironmentDialog();
        dialog.setClickListener(environment -> {
            AppMethodBeat.i(120);
            String oldEnvironment = SPUtil.getInstance("debug").getString("ENVIRONMENT");
            if (!environment.name().equals(oldEnvironment)) {
                SPUtil.getInstance("debug").put("ENVIRONMENT", environment.name());
                UserInfoUtil.clearUserInfo();
            }
            Constants.environment = environment;
            nextPageNoDelay();
            AppMethodBeat.o(120);
        });
        dialog.show(getSupportFragmentManager(), "SwitchEnvironmentDialog");
        AppMethodBeat.o(65);
    }

    public void nexPageWithDelay() {
        AppMethodBeat.i(71);
        // The no-argument Handler binds to the current thread's looper, which here is the main
        // thread because this is called from onCreate.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(516);
                nextPageNoDelay();
                AppMethodBeat.o(516);
            }
        };
        handler.postDelayed(runnable, 1000L);
        AppMethodBeat.o(71);
    }

    /**
     * Reached from the delayed runnable, from the permission flows through toNextPage, and from
     * the environment dialog; each call starts the next screen and finishes this one.
     */
    public void nextPageNoDelay() {
        AppMethodBeat.i(91);
        String agreeVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
        // The location, push, analytics and crash SDKs are initialized only when the stored
        // agreement value is non-empty.
        if (!TextUtils.isEmpty(agreeVersion)) {
            LocationUtils.getInstance().init(getApplicationContext());
            TuhuPushManager.register();  //注册推送
            SensorsUtil.init(this);
            UsedCarApplication.getInstance().initThCrash();
        }

        Intent intent = getIntent();
        // A push link takes priority; when it is present, isOtherOpen and url are ignored.
        if (intent.hasExtra(PushTransitActivity.EXT_URL)) {
            RouterManager.routeInnerLink(this, intent.getStringExtra(PushTransitActivity.EXT_URL));
        } else {
            if (isOtherOpen) {
                // 外部唤起
                Intent otherIntent = new Intent(this, MainActivity.class);
                otherIntent.putExtra("URL", url);
                startActivity(otherIntent);

                // Records the encoded url as openUrl; a JSONException only skips the tracking
                // event and does not stop navigation.
                JSONObject props = new JSONObject();
                try {
                    props.put("openUrl", url);
                    SensorsUtil.trackOpenApp(props);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        // Finishing removes the splash screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
        AppMethodBeat.o(91);
    }

    /**
     * Both buttons continue routing, so a missing permission never blocks entry. "继续" opens the
     * app settings page first, and "放弃" only closes the dialog.
     */
    public void showNoPermissionError(String tip) {
        AppMethodBeat.i(97);
        ConfirmDialog dialog = ConfirmDialog.newInstance("提示", tip, "放弃", "继续");
        dialog.setRightBtnClickListener(() -> {
            AppMethodBeat.i(109);
            this.goToSetting();
            dialog.dismiss();
            toNextPage();
            AppMethodBeat.o(109);
        });
        dialog.setLeftBtnClickListener(() -> {
            AppMethodBeat.i(105);
            dialog.dismiss();
            toNextPage();
            AppMethodBeat.o(105);
        });
        dialog.show(getSupportFragmentManager(), "Permission_Dialog");
        AppMethodBeat.o(97);
    }

    /**
     * Delegates straight to nextPageNoDelay.
     */
    public void toNextPage() {
        AppMethodBeat.i(98);
        nextPageNoDelay();
        AppMethodBeat.o(98);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(101);
        super.onBackPressed();
        AppMethodBeat.o(101);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
