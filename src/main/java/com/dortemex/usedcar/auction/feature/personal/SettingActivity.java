/*
 * Shows and edits the dealer's account settings. onCreate fills the rows at once from the dealer
 * info cached in UsedCarApplication, and each onResume asks DealerViewModel for fresh info, which
 * the dealerInfo observer caches and shows. Edits to Alipay and city, closing the account and
 * logging out each send a request, and the result comes back through an observer; a successful
 * edit queries the info again. Closing the account and logging out both end in logoutLocally.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.data.UrlConfig;
import com.dortemex.usedcar.auction.core.event.LogoutEvent;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.Utils;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.databinding.ActivitySettingBinding;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModel;
import com.dortemex.usedcar.auction.feature.personal.data.DealerViewModelFactory;
import com.dortemex.usedcar.auction.feature.personal.data.ProvinceAndCityViewModel;
import com.dortemex.usedcar.auction.feature.personal.data.ProvinceAndCityViewModelFactory;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.ProvinceInfo;
import com.dortemex.usedcar.auction.feature.personal.view.BottomSheetSelectCity;
import com.dortemex.usedcar.auction.feature.personal.view.dialog.EnterAliPayDialog;
import com.dortemex.usedcar.auction.feature.personal.view.dialog.LogoutDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The dealer's settings: account rows (H5 pages), Alipay account, business city, notifications,
 * privacy, user protection, about, logout and account cancellation.
 */
public class SettingActivity extends AppBaseActivity {

    private ActivitySettingBinding binding;
    private DealerViewModel dealerViewModel;
    private ProvinceAndCityViewModel provinceAndCityViewModel;
    private DealerDetailInfo dealerDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        // Observers are registered before the first refresh, so no result from the view models is
        // missed.
        setContentView(binding.getRoot());
        dealerViewModel = new ViewModelProvider(this, new DealerViewModelFactory()).get(DealerViewModel.class);
        provinceAndCityViewModel = new ViewModelProvider(this, new ProvinceAndCityViewModelFactory())
                .get(ProvinceAndCityViewModel.class);
        initTitle("设置");
        registerObserver();
        initView();
        // Fills the screen from the cached info straight away; refreshUI skips a null value.
        refreshUI(UsedCarApplication.getInstance().getDealerInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so changes made in the H5 pages or other screens
        // show up.
        dealerViewModel.queryDealerInfo();
    }

    private void registerObserver() {
        dealerViewModel.dealerInfo.observe(this, info -> {
            if (info != null) {
                // Cached before refreshUI, so the app-wide copy and this screen show the same
                // values.
                UserInfoUtil.cacheDealerInfo(info);
                refreshUI(info);
            }
        });
        dealerViewModel.updateAliPayAccountStatus.observe(this, this::onUpdateResult);
        dealerViewModel.updateLocation.observe(this, this::onUpdateResult);
        // Account closing has two steps: this result says whether closing is allowed, and only on
        // SUCCESS (in any case) does the confirm dialog offer cancellationAction.
        dealerViewModel.isCancellation.observe(this, result -> {
            if (!"SUCCESS".equalsIgnoreCase(result.getCode())) {
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            LogoutDialog dialog = new LogoutDialog();
            dialog.setClickListener(new LogoutDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    dealerViewModel.cancellationAction();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "Close_Account");
        });
        dealerViewModel.cancellationInfo.observe(this, result -> {
            if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
                Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show();
                logoutLocally();
            } else {
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Every list that arrives opens a new sheet, so the sheet opens once for each tap on the
        // city row.
        provinceAndCityViewModel.provinceAndCityInfo.observe(this, provinceInfoList -> {
            if (provinceInfoList == null) {
                return;
            }
            // The current city is preselected only when its province is in the list.
            String province = null;
            String city = null;
            for (ProvinceInfo provinceInfo : provinceInfoList) {
                // No break: the last province whose name matches (ignoring case) wins, and with no
                // dealer info nothing is preselected.
                if (dealerDetailInfo != null && provinceInfo.getProvinceName().equalsIgnoreCase(dealerDetailInfo.getProvince())) {
                    province = dealerDetailInfo.getProvince();
                    city = dealerDetailInfo.getCity();
                }
            }
            BottomSheetSelectCity sheet = BottomSheetSelectCity.newInstance(true, provinceInfoList, province, city);
            // Reads the first two selections, in that order, and passes their names to
            // updateLocation.
            sheet.setOnSureClickListener(list ->
                    dealerViewModel.updateLocation(list.get(0).getName(), list.get(1).getName()));
            sheet.show(getSupportFragmentManager(), "CityFragment");
        });
        // Failures from either view model show only their business message.
        dealerViewModel.exceptionLiveData.observe(this, e ->
                Toast.makeText(this, e.getBizMsg(), Toast.LENGTH_SHORT).show());
        provinceAndCityViewModel.exceptionLiveData.observe(this, e ->
                Toast.makeText(this, e.getBizMsg(), Toast.LENGTH_SHORT).show());
    }

    /**
     * Shared by the Alipay and city updates; on success the fresh info comes back through the
     * dealerInfo observer.
     */
    private void onUpdateResult(NetResult result) {
        if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            dealerViewModel.queryDealerInfo();
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        binding.llMerchant.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.merchantInformation()));
        // Identity verification, or its information once verified.
        binding.identity.setOnClickListener(v -> RouterManager.openH5Page(this,
                dealerDetailInfo != null && dealerDetailInfo.getIdentityAuth() != 1 ? H5Url.identity2() : H5Url.identity()));
        binding.companyInfo.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.companyInfo()));
        binding.llBankIdentity.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.bankcardIdentity()));
        binding.llChangePhone.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.changePhone()));
        binding.llModifyPwd.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.modifyPwd()));
        binding.llPreferences.setOnClickListener(v -> RouterManager.openH5Page(this, H5Url.preference()));
        // A new dialog per tap; the entered account goes to updateAliPayAccount and its result
        // comes back to onUpdateResult.
        binding.llAliPay.setOnClickListener(v -> {
            EnterAliPayDialog dialog = new EnterAliPayDialog();
            dialog.setOnConfirmListener(aliPayNo -> dealerViewModel.updateAliPayAccount(aliPayNo));
            dialog.show(getSupportFragmentManager(), "AliPay");
        });
        // Only requests the provinces; the sheet itself opens in the provinceAndCityInfo observer.
        binding.llCity.setOnClickListener(v -> provinceAndCityViewModel.queryProvinceAndCityInfo());
        binding.llNotification.setOnClickListener(v -> startActivity(new Intent(this, NotificationActivity.class)));
        binding.llPrivacy.setOnClickListener(v -> startActivity(new Intent(this, PermissionManageActivity.class)));
        binding.llUserProtection.setOnClickListener(v -> startActivity(new Intent(this, ProtectionActivity.class)));
        binding.llAbout.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        binding.tvVersion.setText("v1.4.3");
        // Cancel just closes the dialog; confirm closes it first and then logs out.
        binding.llLogout.setOnClickListener(v -> {
            ConfirmDialog dialog = ConfirmDialog.newInstance("提示", "确定退出登录？", "取消", "确定");
            dialog.setLeftBtnClickListener(dialog::dismiss);
            dialog.setRightBtnClickListener(() -> {
                dialog.dismiss();
                logout();
            });
            dialog.show(getSupportFragmentManager(), "Logout");
        });
        // Starts the closing check; the rest runs in the isCancellation observer.
        binding.tvCloseAccount.setOnClickListener(v -> dealerViewModel.getIsCancellation());
    }

    /**
     * Stores the info as dealerDetailInfo, which the identity row and the city sheet read later.
     */
    private void refreshUI(DealerDetailInfo info) {
        if (info == null) {
            return;
        }
        dealerDetailInfo = info;
        binding.tvMerchantHint.setText(info.getName());
        // identityAuth 1 shows not verified, any other value verified; the identity row's click
        // uses the same test.
        binding.tvIdentityHint.setText(info.getIdentityAuth() == 1 ? "未认证" : "已认证");
        binding.tvCompanyHint.setText(TextUtils.isEmpty(info.getCompanyName()) ? "未认证" : info.getCompanyName());
        boolean noBankCard = TextUtils.isEmpty(info.getBankCardNo());
        // With no card the number is blank and the hint asks the user to verify; with a card the
        // number is shown through Utils.idMask and the hint is cleared.
        binding.tvBankCard.setText(noBankCard ? "" : Utils.idMask(info.getBankCardNo(), 3, 3));
        binding.tvBankCardHint.setText(noBankCard ? "去认证" : "");
        binding.tvAliPay.setText(info.getAlipayNo());
        // The hint offers to set an account when none exists and to change it otherwise.
        binding.tvAliPayHint.setText(TextUtils.isEmpty(info.getAlipayNo()) ? "去设置" : "修改");
        // Province followed by city; without a province the hint stays blank, even when a city is
        // present.
        binding.tvCityHint.setText(TextUtils.isEmpty(info.getProvince()) ? ""
                : info.getProvince() + (TextUtils.isEmpty(info.getCity()) ? "" : info.getCity()));
        String phone = info.getAccountNo();
        // Only an 11-character number is masked: 12345678901 becomes 123****8901; other lengths
        // and null are shown as they are.
        binding.tvPhone.setText(phone != null && phone.length() == 11
                ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    }

    /**
     * Tells the server, then logs out here whatever it answers.
     */
    private void logout() {
        // Posts an empty JSON body; both callbacks go back to the UI thread before clearing state,
        // so local logout happens on success and failure alike.
        HttpHelperEx.post(UrlConfig.LOGOUT, new JSONObject(), new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult result) {
                runOnUiThread(() -> logoutLocally());
            }

            @Override
            public void onFail(Throwable e) {
                runOnUiThread(() -> logoutLocally());
            }
        });
    }

    /**
     * Clears the stored user and the app's dealer info before posting LogoutEvent, so subscribers
     * see the logged-out state, then closes this screen.
     */
    private void logoutLocally() {
        UserInfoUtil.clearUserInfo();
        UsedCarApplication.getInstance().setDealerInfo(null);
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
