/*
 * Shows the personal center screen: the dealer's name, masked phone, identity tag, vehicle payment
 * and account balance, plus a list of rows such as car subscription, coupons and purchase advisor.
 * onCreate creates two view models and registers LiveData observers, onCreateView inflates the
 * binding and builds the rows, and onResume asks the dealer view model for config and, when logged
 * in, for dealer info, consultant phone and coupon count. Each observer stores its result in a
 * field and then calls refreshUI or initView, so the screen is rebuilt from the fields
 * dealerDetailInfo, configInfo, couponCount and consultPhone. Row and button clicks check the
 * login state and then open the login activity, H5 pages, dialogs or other activities. EventBus
 * registration in onCreate is paired with unregistration in onDestroy, and a logout event resets
 * the screen to its logged-out form.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.base.BaseFragment;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.event.H5PaySuccessEvent;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.event.LogoutEvent;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.core.view.RowViewDesc;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.core.view.dialog.TransferOrChargeDialog;
import com.dortemex.usedcar.auction.databinding.FragmentPersonalBinding;
import com.dortemex.usedcar.auction.feature.carSubscription.CarListActivity;
import com.dortemex.usedcar.auction.feature.carSubscription.CarSubscriptionActivity;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModel;
import com.dortemex.usedcar.auction.feature.carSubscription.data.CarSubscriptionViewModelFactory;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarSubscribeInfo;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.login.ui.PhoneLoginActivity;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModel;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModelFactory;
import com.dortemex.usedcar.auction.feature.personal.data.model.ConfigInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment {
    /**
     * 数据绑定
     */
    private FragmentPersonalBinding binding;
    /**
     * 数据中心
     */
    private DealerViewModel viewModel;
    /**
     * Serves car subscription lookups; its list result decides whether a tap on the car
     * subscription row opens the car list or the subscription setup screen, see registerObserver.
     */
    private CarSubscriptionViewModel carSubscriptionViewModel;

    /**
     * 商户信息
     */
    DealerDetailInfo dealerDetailInfo;
    /**
     * 咨询电话
     */
    String consultPhone;
    /**
     * 优惠券数量
     */
    private int couponCount = 0;
    /**
     * 基础配置
     */
    private ConfigInfo configInfo;
/********************************************************************************************************
 *埋点 个人中心 页面加载时间
 ********************************************************************************************************/
    private String personal_event_name ;

    /********************************************************************************************************
    *加载实例
    ********************************************************************************************************/
    public static PersonalFragment newInstance() {
        AppMethodBeat.i(767);
        // The bundle is empty but is still set, so getArguments() returns a non-null bundle for
        // fragments made here.
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        AppMethodBeat.o(767);
        return fragment;
    }

    /**
    *初始化数据中心及数据监听
    ********************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(773);
        // Load timing starts here and is closed in onCreateView by trackOpenPerformance. The
        // cached dealer info is read before any request returns, so the first initView in
        // onCreateView can already show the advisor name. registerObserver must run after both
        // view models are created because it observes their LiveData.
        super.onCreate(savedInstanceState);

        /********************************************************************************************************
        *埋点 个人中心 页面加载时间
        ********************************************************************************************************/
        personal_event_name = SensorsUtil.trackLoadTimeStart();

        //事件总线监听
        EventBus.getDefault().register(this);
        //初始化数据中心及数据监听
        viewModel = new ViewModelProvider(this, new DealerViewModelFactory()).get(DealerViewModel.class);
        //初始化车源订阅数据中心
        carSubscriptionViewModel = new ViewModelProvider(this, new CarSubscriptionViewModelFactory()).get(CarSubscriptionViewModel.class);

        //用户信息缓存
        dealerDetailInfo = UsedCarApplication.getInstance().getDealerInfo();

/********************************************************************************************************
 *   注册数据监听
 ********************************************************************************************************/
        registerObserver();

        AppMethodBeat.o(773);
    }

    /**
     * Observers use the fragment, not its view, as lifecycle owner; LiveData only delivers to
     * owners that are at least STARTED, which for a fragment comes after onCreateView, so binding
     * is set when these callbacks touch it. This method runs once, from onCreate, so each observer
     * lives for the whole fragment.
     */
    private void registerObserver() {
        AppMethodBeat.i(782);
        /********************************************************************************************************
         *   获取商户资料 数据监听
         ********************************************************************************************************/
        viewModel.dealerInfo.observe(this, new Observer<DealerDetailInfo>() {
            @Override
            public void onChanged(DealerDetailInfo dealerDetailInfo) {
                AppMethodBeat.i(809);
                // A null value is ignored, so the last shown data stays. The field is stored
                // before refreshUI and initView because their click listeners and the advisor row
                // read the field, not the parameter. The dealer id is bound to analytics only when
                // non-empty, and the host activity must be an AppBaseActivity for the cast to
                // work.
                if (dealerDetailInfo != null) {
                    PersonalFragment.this.dealerDetailInfo = dealerDetailInfo;
                    refreshUI(dealerDetailInfo);
                    initView();
                    /********************************************************************************************************
                     *   账户中心数据缓存
                     ********************************************************************************************************/
                    UserInfoUtil.cacheDealerInfo(dealerDetailInfo);
                    /********************************************************************************************************
                    *  神策SDK绑定DealerId
                    ********************************************************************************************************/
                    if (!TextUtils.isEmpty(dealerDetailInfo.getDealerId())) {
                        SensorsUtil.bindUserId(dealerDetailInfo.getDealerId());
                    }
                    ((AppBaseActivity) getActivity()).showWaterMark();
                }
                AppMethodBeat.o(809);
            }
        });


        /********************************************************************************************************
         *   获取app基础配置 数据监听
         ********************************************************************************************************/
        viewModel.configInfo.observe(this, configInfo -> {
            AppMethodBeat.i(992);
            // A null config keeps the previous configInfo, but the rows are still rebuilt, so the
            // maintenance report row stays as it was.
            if (configInfo != null) {
                PersonalFragment.this.configInfo = configInfo;
            }

            initView();
            AppMethodBeat.o(992);
        });


        /********************************************************************************************************
         *   获取可用的优惠券数量 数据监听
         ********************************************************************************************************/
        viewModel.couponCount.observe(this, integer -> {
            AppMethodBeat.i(984);
            // The count becomes the extra text of the coupon row once initView rebuilds the list;
            // it starts at 0 until the first result arrives.
            couponCount = integer;
            initView();
            AppMethodBeat.o(984);
        });


        /********************************************************************************************************
         *   获取客户专员Phone 数据监听
         ********************************************************************************************************/
        viewModel.consultantPhone.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                AppMethodBeat.i(854);
                // Only stored here; it is read when the advisor row is tapped and when startCall
                // builds the tel: URI. An empty or null value makes the advisor row open the login
                // screen.
                consultPhone = phone;
                AppMethodBeat.o(854);
            }
        });


        /********************************************************************************************************
         *   异常监听
         *
         ********************************************************************************************************/
        viewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException e) {
                AppMethodBeat.i(818);
                // Shows the business message of each dealer view model error as a short toast.
                Toast.makeText(getActivity(), e.getBizMsg(), Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(818);
            }
        });


        /********************************************************************************************************
         *   异常监听
         ********************************************************************************************************/
        viewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException e) {
                // This observer is registered on the same exceptionLiveData as the previous one,
                // so both run for each error; this one also rebuilds the rows from the fields as
                // they stand.
                AppMethodBeat.i(994);
                Toast.makeText(getActivity(), e.getBizMsg(), Toast.LENGTH_SHORT).show();
                /********************************************************************************************************
                 * 刷新账户列表
                 ********************************************************************************************************/
                initView();
                AppMethodBeat.o(994);
            }
        });

        /********************************************************************************************************
         *   #1 是否已经有车源订阅 监听
         *  #2 跳转专属车源或车源订阅主页
         ********************************************************************************************************/
        carSubscriptionViewModel.carSubscribeInfoList.observe(this, new Observer<CarSubscribeInfo>() {
            @Override
            public void onChanged(CarSubscribeInfo carSubscribeInfo) {
                AppMethodBeat.i(847);
                // Every emission navigates: non-null info with dealer subscribe info opens
                // CarListActivity, anything else, including a null emission, opens
                // CarSubscriptionActivity. The request that feeds this is started only by the car
                // subscription row in initView.
                if (carSubscribeInfo != null && carSubscribeInfo.getDealerSubscribeInfo() != null){
                    startActivity(new Intent(getActivity(), CarListActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), CarSubscriptionActivity.class));
                }
                AppMethodBeat.o(847);
            }
        });

        /********************************************************************************************************
         *   异常监听
         * 车源订阅异常监听
         ********************************************************************************************************/
        carSubscriptionViewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException e) {
                AppMethodBeat.i(1023);
                // Errors from the subscription request only toast their message; no screen is
                // opened in that case.
                Toast.makeText(getActivity(), e.getBizMsg(), Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(1023);
            }
        });

        AppMethodBeat.o(782);
    }

    /***********************************************************************************************
     * 设置账户余额
     * @param dealerDetailInfo
     **********************************************************************************************/
    public void setPaymentData(DealerDetailInfo dealerDetailInfo) {
        AppMethodBeat.i(785);

        // refreshUI passes null here when logged in without loaded info. The o call is made before
        // returning so every i call in this method is matched.
        if (dealerDetailInfo == null) {
            AppMethodBeat.o(785);
            return;
        }


        /********************************************************************************************************
         * 显示车款金额
         ********************************************************************************************************/
        if (dealerDetailInfo.getVehiclePayment() != null) {
            // The amount string holds hundredths of the shown value: "12345" divided by 100 gives
            // 123.45, which UIUtils.formatCashNumber then formats. Division by 100 always
            // terminates, so divide without a scale does not throw for numbers; a non-numeric
            // string throws NumberFormatException in the constructor and the catch shows the raw
            // string instead.
            try {
                BigDecimal big_1 = new BigDecimal(dealerDetailInfo.getVehiclePayment().getAmount());
                BigDecimal big_2 = new BigDecimal("100");
                BigDecimal amount = big_1.divide(big_2);
                String amountStr = UIUtils.formatCashNumber(amount);
                binding.tvAmount.setText(amountStr);
            } catch (Exception e) {
                binding.tvAmount.setText(dealerDetailInfo.getVehiclePayment().getAmount());
            }
        }

        /********************************************************************************************************
         * 显示账户余额
         ********************************************************************************************************/
        if (dealerDetailInfo.getAccountBalance() != null) {
            // Same conversion for the balance, e.g. "500" becomes 5 before formatting; the raw
            // string is shown when parsing fails.
            try {
                BigDecimal big_1 = new BigDecimal(dealerDetailInfo.getAccountBalance().getAmount());
                BigDecimal big_2 = new BigDecimal("100");
                BigDecimal amount = big_1.divide(big_2);
                binding.tvAccountBalance.setText(UIUtils.formatCashNumber(amount));
            } catch (Exception e) {
                binding.tvAccountBalance.setText(dealerDetailInfo.getAccountBalance().getAmount());
            }
        }
        AppMethodBeat.o(785);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(795);
        // Inflated without a parent; the root is a ScrollView. initView can run this early because
        // its fields have defaults: coupon count 0, no maintenance row until config arrives, and
        // the advisor name from the cached dealer info.
        binding = FragmentPersonalBinding.inflate(inflater);
        /********************************************************************************************************
        *  初始化账户列表
        ********************************************************************************************************/
        initView();
        /********************************************************************************************************
         * 神策分析 埋点启动性能
         ********************************************************************************************************/
        trackOpenPerformance();
        ScrollView root = binding.getRoot();
        AppMethodBeat.o(795);
        return root;
    }

    /********************************************************************************************************
    * 性能
    ********************************************************************************************************/
    private void trackOpenPerformance() {
        AppMethodBeat.i(806);
        // Nothing is reported when no start event name was returned in onCreate. The pageName
        // property labels the page on the end event; a JSONException from put is only printed.
        if (!TextUtils.isEmpty(personal_event_name)) {
            JSONObject propertiesOpenPage = new JSONObject();
            try {
                propertiesOpenPage.put("pageName", "个人中心");
                SensorsUtil.trackLoadTimeEnd(personal_event_name, propertiesOpenPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(806);
    }

    /********************************************************************************************************
    *   加载数据
    *   回显优惠卷数量与账也刷新。
    ********************************************************************************************************/
    @Override
    public void onResume() {
        AppMethodBeat.i(816);
        // Runs each time the fragment comes back to the foreground, so data is fetched again after
        // returning from login or an H5 page. Config is fetched in both login states; when logged
        // out, refreshUI(null) switches the header and buttons to the logged-out form.
        super.onResume();
        /********************************************************************************************************
        *   获取系统配置
        ********************************************************************************************************/
        viewModel.getAppConfig();
        if (UsedCarApplication.getInstance().isLogin()) {
            /********************************************************************************************************
            *   获取商户资料
            ********************************************************************************************************/
            viewModel.queryDealerInfo();
            /********************************************************************************************************
            *   获取客户专员
            ********************************************************************************************************/
            viewModel.queryConsultantPhone();
            /********************************************************************************************************
            *   获取优惠卷数量
            ********************************************************************************************************/
            viewModel.queryCoupon();
        } else {
            refreshUI(null);
        }
        AppMethodBeat.o(816);
    }

    /***********************************************************************************************
    *       数据刷新
    *
    * @param info
    ***********************************************************************************************/
    public void refreshUI(DealerDetailInfo info) {
        AppMethodBeat.i(834);
        // Branches on the application login state, not on info. Logged in with null info keeps the
        // current texts, still wires the logged-in listeners, and setPaymentData(null) returns at
        // once.
        if (UsedCarApplication.getInstance().isLogin()) {
            if (info != null){
                if (!TextUtils.isEmpty(info.getName())) {
                    binding.tvUsername.setText(info.getName());
                } else {
                    binding.tvUsername.setText("未知");
                }

                String phone = info.getAccountNo();
                // Only 11-character numbers are masked: "12345678901" becomes "123" + "****" +
                // "8901", since substring(7) keeps the last four characters. Any other length,
                // empty or null is shown as it is.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    binding.tvPhone.setText(phone.substring(0, 3) + "****"
                            + phone.substring(7));
                } else {
                    binding.tvPhone.setText(phone);
                }

                // Value 1 shows the tag and is the same value that makes charge and transfer show
                // the identity verification dialog instead of proceeding.
                if (info.getIdentityAuth() == 1) {
                    binding.tvUnIdentified.setVisibility(View.VISIBLE);
                    ViewBgUtil.setShapeBg(binding.tvUnIdentified
                            , getResources().getColor(R.color.theme)
                            , Utils.dip2px(getActivity(),8));
                } else {
                    binding.tvUnIdentified.setVisibility(View.GONE);
                }
            }


            // Views keep listeners across calls, so the login click set by the logged-out branch
            // is removed here.
            binding.llNameAndPhone.setOnClickListener(null);
            binding.llFundsDetail.setVisibility(View.VISIBLE);
            binding.llFundsDetail.setOnClickListener(view1 -> {
                AppMethodBeat.i(977);
                RouterManager.openH5Page(getActivity(), H5Url.fundDetail());
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                AppMethodBeat.o(977);
            });
            binding.llCharge.setOnClickListener(view1 -> {
                AppMethodBeat.i(970);
                // The charge and transfer listeners read the field dealerDetailInfo at click time,
                // not the info parameter, so they use the latest value stored by the dealer info
                // observer.
                if (dealerDetailInfo.getIdentityAuth() == 1) {
                    ConfirmDialog.newInstance("提示","未完成身份认证，不可充值", "确定")
                            .show(getFragmentManager(), "Identity");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                } else {
                    RouterManager.openH5Page(getActivity(), H5Url.charge());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                }
                AppMethodBeat.o(970);
            });
            binding.llTransfer.setOnClickListener(view1 -> {
                AppMethodBeat.i(962);
                if (dealerDetailInfo.getIdentityAuth() == 1) {
                    ConfirmDialog.newInstance("转帐充值","未完成身份认证，不可转帐", "确定")
                            .show(getFragmentManager(), "Identity");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                } else {
                    TransferOrChargeDialog dialog = new TransferOrChargeDialog(
                            dealerDetailInfo.getJzbAccountOwner(),
                            dealerDetailInfo.getJzbAccountName(),
                            dealerDetailInfo.getJzbDummyAccountNo(),
                            dealerDetailInfo.getJzbAccountBankCode());
                    // The copy callback ignores its argument; it dismisses the dialog and copies
                    // the account owner followed directly by the dummy account number, with no
                    // separator, then toasts success.
                    dialog.setOnCopyClickListener(new Callback<String>() {
                        @Override
                        public void callback(String str) {
                            AppMethodBeat.i(825);
                            dialog.dismiss();
                            UIUtils.copyToClipboard(getActivity(), dealerDetailInfo.getJzbAccountOwner() + dealerDetailInfo.getJzbDummyAccountNo());
                            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            AppMethodBeat.o(825);
                        }
                    });
                    dialog.show(getFragmentManager(), "TransferOrChargeDialog");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                }
                AppMethodBeat.o(962);
            });
            setPaymentData(info);
        } else {

            // Logged-out state: placeholder texts, the name and phone area plus charge and
            // transfer all open PhoneLoginActivity, funds detail is hidden, and both amounts are
            // reset to "0.00" so figures from an earlier dealer do not remain.
            binding.tvUsername.setText(getString(R.string.click_to_login));
            binding.tvPhone.setText(getString(R.string.click_to_login_desc));
            binding.tvUnIdentified.setVisibility(View.GONE);
            binding.llNameAndPhone.setOnClickListener(view -> {
                AppMethodBeat.i(956);
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(956);
            });
            binding.llFundsDetail.setVisibility(View.GONE);
            binding.llCharge.setOnClickListener(view -> {
                AppMethodBeat.i(952);
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(952);
            });
            binding.llTransfer.setOnClickListener(view -> {
                AppMethodBeat.i(948);
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(948);
            });
            binding.tvAmount.setText("0.00");
            binding.tvAccountBalance.setText("0.00");
        }
        AppMethodBeat.o(834);
    }

    /********************************************************************************************************
    * 账户列表
    ********************************************************************************************************/
    private void initView() {
        AppMethodBeat.i(856);
        // The list is rebuilt on each call in this order: car subscription, coupons with count,
        // maintenance report only when config enables it, purchase advisor with the bound name
        // when there is one, rules, violation records, more. Because the maintenance row may be
        // missing, row positions shift, which is why the click handler below matches rows by text.
        List<RowViewDesc> list = new ArrayList<>();

        list.add(new RowViewDesc(R.mipmap.car_subscribe, "车源订阅"));

        list.add(new RowViewDesc(R.mipmap.personal_icon_coupon, "优惠券", String.valueOf(couponCount)));

        if (configInfo != null && configInfo.isMaintenanceDisplay()) {
            list.add(new RowViewDesc(R.mipmap.person_report, "维保报告"));
        }


        if (dealerDetailInfo != null && !TextUtils.isEmpty(dealerDetailInfo.getDealerBindName())) {
            list.add(new RowViewDesc(R.mipmap.personal_icon_row_1, "购车顾问", dealerDetailInfo.getDealerBindName()));
        } else {
            list.add(new RowViewDesc(R.mipmap.personal_icon_row_1, "购车顾问"));
        }

        list.add(new RowViewDesc(R.mipmap.personal_icon_row_2, "规则说明"));
        list.add(new RowViewDesc(R.mipmap.personal_icon_row_3, "违约记录"));
        list.add(new RowViewDesc(R.mipmap.personal_icon_row_4, "更多"));
        binding.groupView.setData(list);
        // The lambda captures the list from this call, so pos indexes exactly the rows just set;
        // each call replaces the previous listener.
        binding.groupView.setOnRowClickListener(pos -> {
            AppMethodBeat.i(942);
            String text = list.get(pos).getText();
            if ("车源订阅".equalsIgnoreCase(text)) {
                if (UsedCarApplication.getInstance().isLogin()) {
                    // Car subscription and maintenance report also need a non-empty "DEALER" value
                    // in the "user" preferences; without it a logged-in tap does nothing. The
                    // subscription result returns through the carSubscribeInfoList observer, which
                    // opens the next screen.
                    String dealer = SPUtil.getInstance("user").getString("DEALER");
                    if (!TextUtils.isEmpty(dealer)) {
                        carSubscriptionViewModel.getCarSubscribeListAction(
                                UsedCarApplication.getInstance().getDealerInfo().getDealerId(), 1, 10);
                    }
                } else {
                    toLoginActivity();
                }

            } else if ("维保报告".equalsIgnoreCase(text)) {
                if (UsedCarApplication.getInstance().isLogin()) {
                    String dealer = SPUtil.getInstance("user").getString("DEALER");
                    if (!TextUtils.isEmpty(dealer)) {
                        RouterManager.openH5Page(getActivity(), H5Url.maintenanceList());
                    }
                } else {
                    toLoginActivity();
                }

            } else if ("购车顾问".equalsIgnoreCase(text)) {
                // The advisor row depends on consultPhone, not on login: with no phone it opens
                // login, otherwise a dialog whose right button calls startCall and then dismisses.
                if (!TextUtils.isEmpty(consultPhone)) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(null, consultPhone, "取消", "呼叫");
                    dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            AppMethodBeat.i(752);
                            startCall();
                            dialog.dismiss();
                            AppMethodBeat.o(752);
                        }
                    });
                    dialog.show(getFragmentManager(), "Call");
                } else {
                    toLoginActivity();
                }
            } else if ("规则说明".equalsIgnoreCase(text)) {
                if (UsedCarApplication.getInstance().isLogin()) {
                    RouterManager.openH5Page(getActivity(), H5Url.rules());
                } else {
                    toLoginActivity();
                }
            } else if ("违约记录".equalsIgnoreCase(text)) {
                if (UsedCarApplication.getInstance().isLogin()) {
                    RouterManager.openH5Page(getActivity(), H5Url.violate());
                } else {
                    toLoginActivity();
                }
            } else if ("更多".equalsIgnoreCase(text)) {
                // The more row is the only one that opens its page without checking login.
                RouterManager.openH5Page(getActivity(), H5Url.more());
            } else if ("优惠券".equals(text)) {
                if (UsedCarApplication.getInstance().isLogin()) {
                    RouterManager.openH5Page(getActivity(), H5Url.coupon());
                } else {
                    toLoginActivity();
                }
            }
            AppMethodBeat.o(942);
        });

        /********************************************************************************************************
        * 商户信息设置
        * tip: 1.未登录需跳转登录，已登录跳转设置页。
        ********************************************************************************************************/
        binding.ivSetting.setOnClickListener(v -> {
            AppMethodBeat.i(921);
            // The settings button checks login through UserInfoUtil.isUserLogin, while the rows
            // use UsedCarApplication.isLogin.
            if (!UserInfoUtil.isUserLogin()) {
                toLoginActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            AppMethodBeat.o(921);
        });
        AppMethodBeat.o(856);
    }

    private void openEnteredUrl(View view) {
        AppMethodBeat.i(911);
        // Opens whatever trimmed text is in the etUrl field as an H5 page; the view argument is
        // not read.
        String url = binding.etUrl.getText().toString().trim();
        RouterManager.openH5Page(getActivity(), url);
        AppMethodBeat.o(911);
    }

    /***********************************************************************************************
    * 打电话
    ***********************************************************************************************/
    final void startCall() {
        AppMethodBeat.i(871);
        // With CALL_PHONE already granted, it dials consultPhone directly through ACTION_CALL.
        // Otherwise an explanation dialog appears; its right button requests the permission
        // through RxPermissions, a denial leads to showNoPermissionError and a grant dials, while
        // the left button only dismisses. consultPhone is read when the call starts, so the latest
        // observed value is used.
        String[] permissions = {Manifest.permission.CALL_PHONE};

        if (UIUtils.isPermissionAllGrant(getActivity(), permissions)) {
            Uri data = Uri.parse("tel:" + consultPhone);
            startActivity(new Intent(Intent.ACTION_CALL, data));
        } else {
            /********************************************************************************************************
            * 没有权限申请状态下 走这里的逻辑
            ********************************************************************************************************/
            final ConfirmDialog dialog = ConfirmDialog.newInstance("", "该操作需要通话权限，用于拨号", "暂不申请", "去申请");
            dialog.setRightBtnClickListener(() -> {
                AppMethodBeat.i(905);
                dialog.dismiss();
                new RxPermissions(getActivity()).request(permissions)
                        .subscribe(new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted) throws Exception {
                                AppMethodBeat.i(765);
                                if (!granted) {
                                    // 没有申请到对应的权限
                                    showNoPermissionError("需要开启相关权限才能使用");
                                } else {
                                    // 成功获取到了权限
                                    Uri data = Uri.parse("tel:" + consultPhone);
                                    Intent intent = new Intent(Intent.ACTION_CALL, data);
                                    startActivity(intent);
                                }
                                AppMethodBeat.o(765);
                            }
                        });
                AppMethodBeat.o(905);
            });
            dialog.setLeftBtnClickListener(() -> {
                AppMethodBeat.i(898);
                dialog.dismiss();
                AppMethodBeat.o(898);
            });
            dialog.show(getFragmentManager(), "Permission_Dialog");
        }
        AppMethodBeat.o(871);
    }

    /********************************************************************************************************
    * 无权限 提示
    * @param message
    ********************************************************************************************************/
    public void showNoPermissionError(String message) {
        AppMethodBeat.i(875);
        // The right button opens the app settings through UIUtils.goToSetting so the user can
        // grant the permission there; the dialog is shown with the activity's fragment manager.
        final ConfirmDialog dialog = ConfirmDialog.newInstance("提示", message, "放弃", "继续");
        dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                AppMethodBeat.i(738);
                UIUtils.goToSetting(getActivity());
                AppMethodBeat.o(738);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "Permission_Dialog");
        AppMethodBeat.o(875);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        AppMethodBeat.i(880);
        // Only logs; the dealer data for the new login is fetched by onResume when the fragment
        // returns to the foreground.
        System.out.println("[App Log]-------------------------------->onLoginSuccess");
        AppMethodBeat.o(880);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        AppMethodBeat.i(885);
        // The field is cleared first so initView drops the advisor name and the click listeners no
        // longer see the old dealer's data.
        dealerDetailInfo = null;
        refreshUI(null);
        initView();
        AppMethodBeat.o(885);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(H5PaySuccessEvent event) {
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(888);
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(888);
    }

    /********************************************************************************************************
    * 跳转到登录页面
    ********************************************************************************************************/
    private void toLoginActivity() {
        AppMethodBeat.i(895);
        // Shared by every row and button that needs a logged-in user.
        startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
        AppMethodBeat.o(895);
    }

}
