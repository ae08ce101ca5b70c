/*
 * Runs the main screen: four tabs in a pager, driven by a bottom tab bar, incoming intents,
 * web-page requests and event-bus events. Positions 0–2 are TabH5Fragment web tabs and position 3
 * is PersonalFragment. Every tab change goes through switchTab, which sends the progress tab
 * (index 2) to the login screen when no user is logged in. switchTab also keeps the bar highlight
 * (preIndex) and the shown page (currentFragmentIndex) in step. On creation the screen also checks
 * for a new app version and fetches the latest service-agreement version. A missing or different
 * stored agreement version shows a consent dialog; consent leads to push registration and an
 * optional location-permission request.
 */
package com.dortemex.usedcar.auction.feature.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.push.core.TuhuPushManager;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.framework.log.LogUtil;
import com.dortemex.framework.ui.bottomtabview.TabDesc;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.event.AccountStatusChangeEvent;
import com.dortemex.usedcar.auction.core.event.ChangeProcessTipEvent;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.event.LogoutEvent;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.h5.H5Fragment;
import com.dortemex.usedcar.auction.core.h5.TabH5Fragment;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.statusbar.StatusBarHelper;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.core.util.LocationUtils;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetServiceItem;
import com.dortemex.usedcar.auction.core.view.dialog.BottomSheetServiceItemAgain;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.core.view.dialog.NewVersionRemindDialog;
import com.dortemex.usedcar.auction.core.view.dialog.UpdateServiceItemDialog;
import com.dortemex.usedcar.auction.databinding.ActivityMainBinding;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.main.data.VersionViewModel;
import com.dortemex.usedcar.auction.feature.main.data.VersionViewModelFactory;
import com.dortemex.usedcar.auction.feature.main.data.model.ProtocolInfo;
import com.dortemex.usedcar.auction.feature.main.data.model.VersionInfo;
import com.dortemex.usedcar.auction.feature.personal.PersonalFragment;
import com.dortemex.usedcar.auction.feature.personal.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends AppBaseActivity {

    /**
     * Bundle key for the shown tab index, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    public static final String EXTRA_CURRENT_FRAGMENT_INDEX = "currentFragmentIndex";
    /**
     * getExtraData accepts "home", "carbidhall" and "carbidProcess"; any other value opens the
     * personal tab.
     */
    public static final String EXTRA_TAB = "TAB";        // tab界面
    public static final String EXTRA_URL = "URL";        // 以 usedcar://webview?url= 打开的页面地址
    public static final String EXTRA_H5_DATA = "EXTRA_H5_DATA"; // tab h5携带的参数

    /**
     * These three arrays run in parallel, indexed by tab position. initBottomTabView reads entries
     * 0–3, so each array needs four entries in the same order as fragmentList.
     */
    static int[] icon = {R.mipmap.icon_0, R.mipmap.icon_1, R.mipmap.icon_2, R.mipmap.icon_3};
    static int[] iconSelect = {R.mipmap.icon_0_selected, R.mipmap.icon_1_selected, R.mipmap.icon_2_selected, R.mipmap.icon_3_selected};
    static String[] labels = {"首页", "车源大厅", "车源进度", "我的"};
    /**
     * Index here equals pager position and tab index. Several methods cast positions 0–2 to
     * TabH5Fragment, so this order must not change.
     */
    private List<Fragment> fragmentList;
    private ActivityMainBinding binding;
    private VersionViewModel versionViewModel;
    /**
     * Set only by switchFragment after a page actually changes. onBackPressed and the saved state
     * read it.
     */
    private int currentFragmentIndex = 0;
    /**
     * Becomes true after the first animated tip. Later counts then go straight to the tab bubble.
     */
    private boolean isShowTips = false;
    /**
     * Last tab allowed through the login gate. The bar is reset to it when a logged-out user taps
     * the progress tab.
     */
    private int preIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same id. Every early
        // return calls o first so the pairs stay balanced; keep that when adding returns.
        AppMethodBeat.i(1243);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Views and fragmentList must exist before bus registration, because every subscriber
        // below indexes fragmentList or touches binding.
        initView();
        EventBus.getDefault().register(this);
        versionViewModel = new ViewModelProvider(this, new VersionViewModelFactory()).get(VersionViewModel.class);
        registerObserver();
        versionViewModel.queryVersion();
        // Only the launch intent is handled here. Intents sent to the running instance arrive
        // through onNewIntent.
        getExtraData(getIntent());
        getProtocolVersion();
        AppMethodBeat.o(1243);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(1248);
        super.onNewIntent(intent);
        // Routes later intents the same way as the launch intent. getIntent() still returns the
        // first one.
        getExtraData(intent);
        AppMethodBeat.o(1248);
    }

    /**
     * 根据Intent参数切换tab页面
     */
    private void getExtraData(Intent intent) {
        AppMethodBeat.i(1258);
        // When both extras are present, EXTRA_TAB wins; EXTRA_URL is only routed when no tab is
        // given. For example, TAB="carbidhall" with EXTRA_H5_DATA="x" calls switchTab(1, "x").
        if (intent.hasExtra(EXTRA_TAB) || intent.hasExtra(EXTRA_URL)) {
            if (intent.hasExtra(EXTRA_TAB)) {
                String url = intent.getStringExtra(EXTRA_TAB);
                String h5Data = intent.getStringExtra(EXTRA_H5_DATA);
                if ("home".equals(url)) {
                    switchTab(0, h5Data);
                } else if ("carbidhall".equals(url)) {
                    switchTab(1, h5Data);
                } else if ("carbidProcess".equals(url)) {
                    // Checked here so the login screen opens at once, without posting a deferred
                    // switch.
                    if (!UserInfoUtil.isUserLogin()) {
                        startActivity(new Intent(this, PhoneLoginActivity.class));
                        AppMethodBeat.o(1258);
                        return;
                    }
                    switchTab(2, h5Data);
                } else {
                    // Fallback for unknown tab names; any EXTRA_H5_DATA is dropped.
                    switchTab(3);
                }

            } else {
                otherOpenHandle(intent);
            }
        }
        AppMethodBeat.o(1258);
    }

    /**
     * 处理其它打开的方式
     */
    private void otherOpenHandle(Intent intent) {
        AppMethodBeat.i(1265);
        if (intent.getStringExtra(EXTRA_URL) != null) {
            String redirectUrl = "usedcar://webview?url=" + intent.getStringExtra(EXTRA_URL);
            RouterManager.routeInnerLink(this, redirectUrl);
        }
        AppMethodBeat.o(1265);
    }

    private void registerObserver() {
        AppMethodBeat.i(1272);
        versionViewModel.version.observe(this, new Observer<VersionInfo>() {
            @Override
            public void onChanged(VersionInfo versionInfo) {
                AppMethodBeat.i(1254);
                // A null version value shows no dialog.
                if (versionInfo == null) {
                    AppMethodBeat.o(1254);
                    return;
                }
                String currentVersion = "1.4.3";
                // Only a compareVersion result of 1 shows the dialog. The dialog's last argument
                // is true when the minimum version also compares as 1 against the same built-in
                // string.
                int newVersion = Utils.compareVersion(versionInfo.getNewVersion(), currentVersion);
                if (newVersion == 1) {
                    NewVersionRemindDialog.newInstance(versionInfo.getTitle(), versionInfo.getUpdateDescriptionList(),
                            versionInfo.getApkUrl(), Utils.compareVersion(versionInfo.getMinVersion(), currentVersion) == 1)
                            .show(getSupportFragmentManager(), "NewVersionRemindDialog");
                }
                AppMethodBeat.o(1254);
            }
        });
        versionViewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException e) {
                AppMethodBeat.i(1236);
                // Each posted exception shows its business message as a short toast.
                Toast.makeText(MainActivity.this, e.getBizMsg(), Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(1236);
            }
        });
        AppMethodBeat.o(1272);
    }

    @Override
    protected void setStatusBarStyle() {
        AppMethodBeat.i(1275);
        // Makes the status bar translucent, then switches it to light mode.
        StatusBarHelper.translucent(this);// 通栏
        StatusBarHelper.setStatusBarLightMode(this);
        AppMethodBeat.o(1275);
    }

    private void initView() {
        AppMethodBeat.i(1278);
        initFragments();
        initBottomTabView();
        AppMethodBeat.o(1278);
    }

    private void initFragments() {
        AppMethodBeat.i(1280);
        fragmentList = new ArrayList<>();
        // findRestoredFragment reuses fragments that FragmentManager brought back after
        // recreation, so the list holds the same instances the pager shows. The fallback instance
        // is still created on every call, even when it is discarded.
        fragmentList.add(findRestoredFragment(0, TabH5Fragment.newInstance(H5Url.mainPage())));
        fragmentList.add(findRestoredFragment(1, TabH5Fragment.newInstance(H5Url.mainBidHall())));
        // The logged-out progress tab differs only by the extra true argument.
        if (UsedCarApplication.getInstance().isLogin()) {
            fragmentList.add(findRestoredFragment(2, TabH5Fragment.newInstance(H5Url.mainProgress())));
        } else {
            fragmentList.add(findRestoredFragment(2, TabH5Fragment.newInstance(H5Url.mainProgress(), true)));
        }
        fragmentList.add(findRestoredFragment(3, PersonalFragment.newInstance()));

        // Hands out list items by position. FragmentPagerAdapter calls getItem only for positions
        // it has not already attached.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AppMethodBeat.i(1253);
                Fragment fragment = fragmentList.get(position);
                AppMethodBeat.o(1253);
                return fragment;
            }

            @Override
            public int getCount() {
                AppMethodBeat.i(1257);
                int count = fragmentList.size();
                AppMethodBeat.o(1257);
                return count;
            }
        });

        // Swiping is off, so pages change only through switchTab and its login gate.
        binding.viewPager.setCanScroll(false);
        // With four pages, a limit of 3 keeps every page attached. Events sent to any web tab
        // therefore reach a live fragment.
        binding.viewPager.setOffscreenPageLimit(3);
        // On first creation this is 0. A saved index is applied later in onRestoreInstanceState.
        binding.viewPager.setCurrentItem(currentFragmentIndex);
        // Background for the tips view: translucent black with 4 dp rounded corners.
        ViewBgUtil.setShapeBg(binding.tvTips, Color.parseColor("#C0000000"), com.dortemex.framework.util.Utils.dip2px(this, 4));
        AppMethodBeat.o(1280);
    }

    private Fragment findRestoredFragment(int position, Fragment fallback) {
        // Builds the tag FragmentPagerAdapter gives its fragments under default item ids, for
        // example "android:switcher:<pager id>:1" for the hall tab.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewPager.getId() + ":" + position);
        return restored != null ? restored : fallback;
    }

    private void switchFragment(int position) {
        AppMethodBeat.i(1286);
        // A final login gate. This method is also reached from the deferred runnable in
        // switchTab(int, String).
        if (position == 2) { // 车源进度
            if (!UserInfoUtil.isUserLogin()) {
                startActivity(new Intent(this, PhoneLoginActivity.class));
                AppMethodBeat.o(1286);
                return;
            }
        }

        binding.viewPager.setCurrentItem(position);
        // Recorded only after the pager moves, so a gated request leaves the index unchanged.
        currentFragmentIndex = position;
        AppMethodBeat.o(1286);
    }

    /**
     * 初始化底部导航
     */
    public void initBottomTabView() {
        AppMethodBeat.i(1295);
        List<TabDesc> tabDescList = new ArrayList<>();
        // The count of 4 is fixed and must match the arrays and fragmentList.
        for (int i = 0; i < 4; i++) {
            tabDescList.add(new TabDesc.Builder()
                    .icon(icon[i])
                    .iconSelected(iconSelect[i])
                    .text(labels[i])
                    .textColor(getResources().getColor(R.color.text_c3))
                    .textSelectedColor(getResources().getColor(R.color.theme))
                    .build());
        }
        binding.bottomTabView.setTabDesc(tabDescList);
        // Tab taps go through switchTab(int) without web data, so the tap meets the same login
        // gate.
        binding.bottomTabView.setOnTabClickListener((tabIndex) -> {
            AppMethodBeat.i(1435);
            switchTab(tabIndex);
            AppMethodBeat.o(1435);
        });
        AppMethodBeat.o(1295);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(1300);
        // Only forwards to super, which also passes results on to fragments.
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(1300);
    }

    public void switchTab(int index) {
        AppMethodBeat.i(1306);
        // If the user is on tab 1, logged out, and taps tab 2: login opens, the bar returns to tab
        // 1 and the pager stays put.
        if (index == 2) { // 车源进度
            if (!UserInfoUtil.isUserLogin()) {
                startActivity(new Intent(this, PhoneLoginActivity.class));
                binding.bottomTabView.resetTabViewUI(preIndex);
                AppMethodBeat.o(1306);
                return;
            }
        }
        // preIndex is updated before the page switch, so a later rejected tap restores this tab.
        preIndex = index;
        binding.bottomTabView.resetTabViewUI(index);
        switchFragment(index);
        AppMethodBeat.o(1306);
    }

    public void switchTab(int index, String paramsStr) {
        AppMethodBeat.i(1312);
        if (index == 2) { // 车源进度
            if (!UserInfoUtil.isUserLogin()) {
                startActivity(new Intent(this, PhoneLoginActivity.class));
                binding.bottomTabView.resetTabViewUI(preIndex);
                AppMethodBeat.o(1312);
                return;
            }
        }
        // 放到消息队列中执行切换
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(1431);
                preIndex = index;
                binding.bottomTabView.resetTabViewUI(index);
                // Web data reloads only tabs 0 and 1. For index 1 and data "abc", the tab reloads
                // getUrl() + "?h5data=abc". Null or empty data causes no reload.
                if (!TextUtils.isEmpty(paramsStr) && index != 3 && index != 2) {
                    H5Fragment fragment = (H5Fragment) fragmentList.get(index);
                    String newH5Url = fragment.getUrl() + "?h5data=" + paramsStr;
                    fragment.reload(newH5Url);
                }
                switchFragment(index);
                AppMethodBeat.o(1431);
            }
        }, 0);
        AppMethodBeat.o(1312);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(1320);
        // Web tabs handle back themselves. Only the personal tab finishes the activity, and super
        // is never called.
        Fragment currentFragment = fragmentList.get(currentFragmentIndex);
        if (currentFragment instanceof TabH5Fragment) {
            ((TabH5Fragment) currentFragment).onBackPressed();
        } else {
            finish();
        }
        AppMethodBeat.o(1320);
    }

    // 根据H5传入的tab名切换tab，并通知对应页面
    public void switchTabByH5(String fromTab, JSONObject jsonObject) {
        AppMethodBeat.i(1332);
        TabH5Fragment tabH5Fragment = null;
        // Tab names other than these three do nothing and send no event.
        if ("home".equals(fromTab)) {
            switchTab(0);
            tabH5Fragment = (TabH5Fragment) fragmentList.get(0);
        } else if ("carbidhall".equals(fromTab)) {
            switchTab(1);
            tabH5Fragment = (TabH5Fragment) fragmentList.get(1);
        } else if ("carbidProcess".equals(fromTab)) {
            // When logged out, only the login screen opens and no SWITCH_TAB event is sent.
            if (!UserInfoUtil.isUserLogin()) {
                startActivity(new Intent(this, PhoneLoginActivity.class));
                AppMethodBeat.o(1332);
                return;
            }
            switchTab(2);
            tabH5Fragment = (TabH5Fragment) fragmentList.get(2);
        }
        if (tabH5Fragment != null) {
            // The event goes to the fragment at the requested position after switchTab has run.
            tabH5Fragment.sendEventToWebView("SWITCH_TAB", jsonObject);
        }
        AppMethodBeat.o(1332);
    }


    /**
     * 登录成功后的回调，前面三个页面通知，订单页面刷新，其他的直接发通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        AppMethodBeat.i(1341);
        // Positions 0–2 hold TabH5Fragment instances. The progress tab reloads fully; the other
        // two get a LOGIN_SUCCESS event.
        for (int i = 0; i < 3; ++i) {
            TabH5Fragment tabH5Fragment = (TabH5Fragment) fragmentList.get(i);
            if (i == 2) {
                tabH5Fragment.reload();
            } else {
                tabH5Fragment.sendEventToWebView("LOGIN_SUCCESS", new JSONObject());
            }
        }
        AppMethodBeat.o(1341);
    }

    /**
     * 退出登录后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        AppMethodBeat.i(1346);
        // Only tabs 0 and 1 get LOGOUT; the progress tab's bubble is set to 0. hideWaterMark comes
        // from the base activity.
        for (int i = 0; i < 2; ++i) {
            TabH5Fragment tabH5Fragment = (TabH5Fragment) fragmentList.get(i);
            tabH5Fragment.sendEventToWebView("LOGOUT", new JSONObject());
            binding.bottomTabView.updateBubble(2, 0);
        }
        hideWaterMark();
        AppMethodBeat.o(1346);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(1351);
        super.onDestroy();
        // Matches the register call in onCreate, so this instance stops receiving bus events.
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(1351);
    }

    /**
     * 车源进度更新提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProcessTips(ChangeProcessTipEvent event) {
        AppMethodBeat.i(1357);
        // Only the first positive count in this activity instance shows the animated tip; the
        // bubble follows five seconds later. For counts 3 then 5: the tip shows with bubble 3,
        // then 5 goes straight to the bubble. A 0 before any tip just sets the bubble and leaves
        // isShowTips false.
        if (!isShowTips && event.getCount() > 0) {
            showMessageTips(event.getCount());
            isShowTips = true;
        } else {
            binding.bottomTabView.updateBubble(2, event.getCount());
        }
        AppMethodBeat.o(1357);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountStatusChange(AccountStatusChangeEvent event) {
        AppMethodBeat.i(1363);
        // All three web tabs are told about the account status change.
        for (int i = 0; i < 3; ++i) {
            TabH5Fragment tabH5Fragment = (TabH5Fragment) fragmentList.get(i);
            tabH5Fragment.sendEventToWebView("ACCOUNT_STATUS_CHANGE", new JSONObject());
        }
        AppMethodBeat.o(1363);
    }

    private void showMessageTips(final int count) {
        AppMethodBeat.i(1373);
        binding.llTips.setVisibility(View.VISIBLE);
        // Fades the tip in over one second. The runnable below fades it out over 500 ms after five
        // seconds.
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(1000);
        binding.llTips.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(1283);
                // The Handler holds the runnable after the activity may have finished, so views
                // are only touched while it is still alive.
                if (isFinishing() || isDestroyed()) {
                    AppMethodBeat.o(1283);
                    return;
                }
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(500);
                binding.llTips.startAnimation(animation);
                binding.llTips.setVisibility(View.GONE);
                // Uses the count captured when the tip was shown.
                binding.bottomTabView.updateBubble(2, count);
                AppMethodBeat.o(1283);
            }
        }, 5000);
        AppMethodBeat.o(1373);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(1379);
        // The index is stored before super saves the rest of the state.
        bundle.putInt(EXTRA_CURRENT_FRAGMENT_INDEX, currentFragmentIndex);
        super.onSaveInstanceState(bundle);
        AppMethodBeat.o(1379);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        AppMethodBeat.i(1383);
        // Defaults to 0 when the key is missing. switchTab applies the login gate again: if the
        // user is logged out by now, a saved index of 2 opens login instead.
        currentFragmentIndex = bundle.getInt(EXTRA_CURRENT_FRAGMENT_INDEX);
        switchTab(currentFragmentIndex);
        super.onRestoreInstanceState(bundle);
        AppMethodBeat.o(1383);
    }

    /**
     * 获取协议版本
     */
    private void getProtocolVersion() {
        AppMethodBeat.i(1386);
        // Posts an empty JSON body. Dialogs are shown through runOnUiThread, which runs at once
        // when already on the main thread.
        HttpHelperEx.post("/appProtocol/getLastAppProtocol", new JSONObject(), new Gson2ModelCallback<NetResult<ProtocolInfo>>() {
            @Override
            public void onSuccess(NetResult<ProtocolInfo> result) {
                AppMethodBeat.i(1318);
                // Skips all work if the activity has gone while the request was in flight.
                if (isFinishing() || isDestroyed()) {
                    AppMethodBeat.o(1318);
                    return;
                }
                // The code is compared without regard to case; any other code changes nothing.
                if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
                    ProtocolInfo info = result.getData();
                    String latestVersion = info.getVersion();
                    String localVersion = SPUtil.getInstance("config").getString("AGREE_SERVICE_ITEM_VERSION");
                    // The latest version is stored on the application before any branch is taken.
                    UsedCarApplication.getInstance().setLastVersionProtocol(latestVersion);
                    // No stored version shows the first-time sheet. A different stored version
                    // shows the update dialog. An equal one registers for push at once. For
                    // example, stored "2" and latest "3" shows the update dialog.
                    if (TextUtils.isEmpty(localVersion)) {
                        runOnUiThread(() -> {
                            AppMethodBeat.i(1333);
                            showServiceItemDialog(latestVersion);
                            AppMethodBeat.o(1333);
                        });
                    } else {
                        if (!localVersion.equalsIgnoreCase(latestVersion)) {
                            runOnUiThread(() -> {
                                AppMethodBeat.i(1330);
                                showServiceUpdateDialog(latestVersion, info.getTitle(), info.getContent());
                                AppMethodBeat.o(1330);
                            });
                        } else {
                            LogUtil.i("TAG", "--------> register");
                            TuhuPushManager.register();
                        }
                    }
                }
                AppMethodBeat.o(1318);
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
        AppMethodBeat.o(1386);
    }

    /**
     * 显示更新的服务项
     */
    private void showServiceUpdateDialog(String latestVersion, String title, String desc) {
        AppMethodBeat.i(1390);
        UpdateServiceItemDialog dialog = UpdateServiceItemDialog.newInstance(title, desc);
        // Agreeing stores latestVersion, so the next launch takes the equal branch. Declining only
        // dismisses, so the prompt returns next time.
        dialog.setClickListener(agree -> {
            AppMethodBeat.i(1432);
            if (agree) {
                SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", latestVersion);
                SensorsUtil.init(MainActivity.this);
                TuhuPushManager.register();
                LogUtil.i("TAG", "--------> register");
            }
            dialog.dismiss();
            AppMethodBeat.o(1432);
        });
        // commitAllowingStateLoss lets the dialog be added even after state is saved, without
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .add(dialog, "UpdateServiceItemDialog")
                .commitAllowingStateLoss();
        AppMethodBeat.o(1390);
    }

    private void showServiceItemDialog(String latestVersion) {
        AppMethodBeat.i(1392);
        // Agreeing on this sheet stores the version, runs the consent-gated setup and offers the
        // location prompt. Declining opens a second sheet. Agreeing there does the same; declining
        // again stores nothing.
        BottomSheetServiceItem dialog = BottomSheetServiceItem.newInstance();
        dialog.show(getSupportFragmentManager(), "serviceItem");
        dialog.setOnItemClickListener(agree -> {
            AppMethodBeat.i(1421);
            dialog.dismiss();
            if (agree) {
                SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", latestVersion);
                SensorsUtil.init(MainActivity.this);
                TuhuPushManager.register();
                LogUtil.i("TAG", "--------> register");
                // Right button requests location permission; left button only dismisses.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("",
                        "星河二手车商户需要定位权限以判断您当前的城市，以便后续为您提供专属的客服",
                        "暂不申请", "去申请");
                confirmDialog.setRightBtnClickListener(() -> {
                    AppMethodBeat.i(1427);
                    confirmDialog.dismiss();
                    getPermission();
                    AppMethodBeat.o(1427);
                });
                confirmDialog.setLeftBtnClickListener(() -> {
                    AppMethodBeat.i(1424);
                    confirmDialog.dismiss();
                    AppMethodBeat.o(1424);
                });
                confirmDialog.show(getSupportFragmentManager(), "Permission_Dialog");
            } else {
                // Second chance after a first refusal. Its agree path repeats the first sheet's
                // agree steps exactly.
                BottomSheetServiceItemAgain dialogAgain = BottomSheetServiceItemAgain.newInstance();
                dialogAgain.show(getSupportFragmentManager(), "serviceItemAgain");
                dialogAgain.setOnItemClickListener(new BottomSheetServiceItemAgain.OnClickListener() {
                    @Override
                    public void onClick(Boolean agree) {
                        AppMethodBeat.i(1281);
                        dialogAgain.dismiss();
                        if (agree) {
                            SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", latestVersion);
                            SensorsUtil.init(MainActivity.this);
                            TuhuPushManager.register();
                            LogUtil.i("TAG", "--------> register");
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("",
                                    "星河二手车商户需要定位权限以判断您当前的城市，以便后续为您提供专属的客服",
                                    "暂不申请", "去申请");
                            confirmDialog.setRightBtnClickListener(() -> {
                                AppMethodBeat.i(1288);
                                confirmDialog.dismiss();
                                getPermission();
                                AppMethodBeat.o(1288);
                            });
                            confirmDialog.setLeftBtnClickListener(() -> {
                                AppMethodBeat.i(1284);
                                confirmDialog.dismiss();
                                AppMethodBeat.o(1284);
                            });
                            confirmDialog.show(getSupportFragmentManager(), "Permission_Dialog");
                        }
                        AppMethodBeat.o(1281);
                    }
                });
            }
            AppMethodBeat.o(1421);
        });
        AppMethodBeat.o(1392);
    }

    /**
     * 申请定位权限
     */
    final void getPermission() {
        AppMethodBeat.i(1397);
        // A request is made only when fine location is not yet granted; when it is already
        // granted, this method does nothing. LocationUtils starts only after a grant in the
        // request callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermission(permissions, (param) -> {
                AppMethodBeat.i(1416);
                LocationUtils.getInstance().init(this);
                AppMethodBeat.o(1416);
            });
        }
        AppMethodBeat.o(1397);
    }

    /**
     * 处理权限处理回调
     */
    private void requestPermission(String[] permissions, Callback callback) {
        AppMethodBeat.i(1405);
        // Below API 23 permissions are granted at install time, so the callback runs directly with
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions emits one boolean for the whole request. It is true only when every
            // listed permission is granted.
            new RxPermissions(this).request(permissions).subscribe(granted -> {
                AppMethodBeat.i(1414);
                if (!granted) {
                    // 没有权限获取判断是否被拒绝
                    for (String permission : permissions) {
                        int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, permission);
                        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                            showNoPermissionError(PermissionUtil.NO_PERMISSION_TIP_MAP.get(permission));
                            break;
                        }
                    }
                } else {
                    // 当所有权限都允许之后，执行回调
                    callback.callback(null);
                }
                AppMethodBeat.o(1414);
            });
        } else {
            callback.callback(null);
        }
        AppMethodBeat.o(1405);
    }

    public void showNoPermissionError(String noPermissionTip) {
        AppMethodBeat.i(1409);
        // The right button opens system settings through the base activity's goToSetting, then
        // dismisses the dialog.
        final ConfirmDialog dialog = ConfirmDialog.newInstance("提示", noPermissionTip, "放弃", "继续");
        dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                AppMethodBeat.i(1237);
                goToSetting();
                dialog.dismiss();
                AppMethodBeat.o(1237);
            }
        });
        dialog.show(getSupportFragmentManager(), "Permission_Dialog");
        AppMethodBeat.o(1409);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the focus change to the tracer after super has handled it.
        AppMethodBeat.at(this, hasFocus);
    }
}
