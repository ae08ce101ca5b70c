/*
 * Collects a dealer's business province and city, then submits registration with them. On create
 * it tries the device location: if location permission is held, or granted after an explanatory
 * prompt, it takes the last network fix or listens for one, reverse-geocodes it into shortened
 * province and city names and shows them. Tapping the location row loads the province list, and
 * its arrival opens a picker that overwrites province and city on confirm. The next button sends
 * the phone and flag extras with province and city to registerAction; a response caches the login
 * and moves on, while errors from either view model hide loading and show a toast.
 */
package com.dortemex.usedcar.auction.feature.businessLocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.util.Callback;
import com.dortemex.usedcar.auction.core.util.PermissionUtil;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.databinding.ActivityBusinessLocationBinding;
import com.dortemex.usedcar.auction.feature.businessLocation.view.BottomSheetBusinessSelectCity;
import com.dortemex.usedcar.auction.feature.login.data.PhoneLoginViewModel;
import com.dortemex.usedcar.auction.feature.login.data.PhoneLoginViewModelFactory;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;
import com.dortemex.usedcar.auction.feature.login.ui.RegisterSuccessActivity;
import com.dortemex.usedcar.auction.feature.personal.data.ProvinceAndCityViewModel;
import com.dortemex.usedcar.auction.feature.personal.data.ProvinceAndCityViewModelFactory;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BusinessLocationActivity extends AppBaseActivity {

    /**
     * Intent extra keys, read only in the next button handler and passed unchanged to
     * registerAction together with province and city.
     */
    public final static String EXT_PHONE = "EXT_PHONE";
    public final static String EXT_FLAG = "EXT_FLAG";

    private ActivityBusinessLocationBinding binding;
    private ProvinceAndCityViewModel viewModel;
    private PhoneLoginViewModel dealerViewModel;
    /**
     * First usable fix; once set, the listener ignores later updates, so geocoding runs at most
     * once per fix source.
     */
    private Location mLocation;
    /**
     * Kept as a field so onDestroy can remove the listener; it stays null if getLocation returned
     * at the permission check.
     */
    private LocationManager locationManager;

    /**
     * Filled either by the geocoder or by the picker; the next button refuses to submit while
     * either is empty.
     */
    private String province; // 省
    private String city; // 市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1038);
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, new ProvinceAndCityViewModelFactory())
                .get(ProvinceAndCityViewModel.class);
        dealerViewModel = new ViewModelProvider(this, new PhoneLoginViewModelFactory()).get(PhoneLoginViewModel.class);

        // Observers are attached before startGetLocation and before any click can trigger a
        // request, so no response or error is missed.
        registerObserver();
        initView();
        startGetLocation();
        AppMethodBeat.o(1038);
    }

    private void registerObserver() {
        AppMethodBeat.i(1043);
        // Emits after a llLocation tap calls queryProvinceAndCityInfo; a new picker is built on
        // every emission, and a null list opens nothing.
        viewModel.provinceAndCityInfo.observe(this, provinceInfoList -> {
            AppMethodBeat.i(1042);
            if (provinceInfoList == null) {
                AppMethodBeat.o(1042);
                return;
            }
            BottomSheetBusinessSelectCity cityDialog = null;
            // The picker is preset with the current choice only when at least one of province or
            // city is set, e.g. after geocoding gave "浙江" and "杭州".
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                cityDialog = BottomSheetBusinessSelectCity.newInstance(true, provinceInfoList);
            } else {
                cityDialog = BottomSheetBusinessSelectCity.newInstance(true, provinceInfoList, province, city);
            }
            cityDialog.show(getSupportFragmentManager(), "CityFragment");
            cityDialog.setOnSureClickListener(renderCityInfoList -> {
                AppMethodBeat.i(1049);
                // The confirmed list is read as province at index 0 and city at index 1.
                province = renderCityInfoList.get(0).getName();
                city = renderCityInfoList.get(1).getName();
                binding.tvLocation.setText(province + city);
                binding.tvLocation.setTextColor(getResources().getColor(R.color.text_33));
                AppMethodBeat.o(1049);
            });
            AppMethodBeat.o(1042);
        });

        dealerViewModel.getRegisterDataInfo().observe(this, loginNetResponse -> {
            AppMethodBeat.i(1060);
            // A null response is ignored; otherwise the login is cached and LoginSuccessEvent is
            // posted before the next screen starts, and finish removes this screen from the back
            // stack.
            if (null != loginNetResponse) {
                // 缓存登录信息
                UserInfoUtil.cacheLoginInfo(loginNetResponse);

                // 通知登录成功了
                EventBus.getDefault().post(new LoginSuccessEvent());

                // 跳转到注册成功
                startActivity(new Intent(this, RegisterSuccessActivity.class));
                finish();
            }
            AppMethodBeat.o(1060);
        });

        // Both exception observers dismiss the loading tip that the next button shows before
        // registerAction.
        dealerViewModel.exceptionLiveData.observe(this, appException -> {
            AppMethodBeat.i(1163);
            dismissLoadingTips();
            Toast.makeText(this, appException.getBizMsg(), Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(1163);
        });

        viewModel.exceptionLiveData.observe(this, appException -> {
            AppMethodBeat.i(1158);
            dismissLoadingTips();
            Toast.makeText(this, appException.getBizMsg(), Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(1158);
        });
        AppMethodBeat.o(1043);
    }

    /**
     * 根据权限，是否去获取定位权限
     */
    private void startGetLocation() {
        AppMethodBeat.i(1050);
        String[] per = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location is read at once only when both permissions are granted; otherwise the dialog
        // asks first, and the left button just closes it, leaving the manual picker as the only
        // route.
        if (isPermissionAllGrant(this, per)) {
            getLocation();
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", "示例二手车商户需要定位权限以判断您当前的城市，以便后续为您提供专属的客服", "暂不申请", "去申请");
            confirmDialog.setRightBtnClickListener(() -> {
                AppMethodBeat.i(1143);
                confirmDialog.dismiss();
                // 申请权限
                requestPermission(per, (result) -> {
                    AppMethodBeat.i(1151);
                    getLocation();
                    AppMethodBeat.o(1151);
                });
                AppMethodBeat.o(1143);
            });
            confirmDialog.setLeftBtnClickListener(() -> {
                AppMethodBeat.i(1137);
                confirmDialog.dismiss();
                AppMethodBeat.o(1137);
            });
            confirmDialog.show(getSupportFragmentManager(), "Permission_Dialog");
        }
        AppMethodBeat.o(1050);
    }

    /**
     * 获取坐标信息
     */
    private void getLocation() {
        AppMethodBeat.i(1064);
        // Proceeds if at least one of fine or coarse location is granted; the check repeats here
        // because getLocation is also reached after the permission request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppMethodBeat.o(1064);
            return;
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // Network is preferred over GPS among enabled providers; with neither enabled the user
        // gets a toast and must pick the city by hand.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_LONG).show();
            AppMethodBeat.o(1064);
            return;
        }

        // A cached network fix is geocoded right away; without one, updates are requested from the
        // chosen provider with zero minimum time and distance.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        mLocation = location;
        if (mLocation != null) {
            getAddress(mLocation);
        } else {
            // 优先使用network获取定位信息，如果获取不到，按照选定的提供器请求定位
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }

        AppMethodBeat.o(1064);
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AppMethodBeat.i(1058);
            // The mLocation check makes only the first non-null fix count; updates keep arriving
            // until onDestroy removes the listener.
            if (null != location && mLocation == null) {
                mLocation = location;
                getAddress(mLocation);
            }
            AppMethodBeat.o(1058);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * 获取地址信息
     */
    private List<Address> getAddress(Location location) {
        AppMethodBeat.i(1079);
        List<Address> result = null;
        try {
            if (location != null) {
                // Asks for at most one address in Chinese so the suffix patterns below match. An
                // empty result makes get(0) throw, which the catch absorbs, leaving province, city
                // and the label unchanged.
                Geocoder gc = new Geocoder(this, Locale.CHINESE);
                result = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                Address address = result.get(0);
                // The label is updated only when both admin area and locality are present, so a
                // partial address never yields a half-filled choice.
                if (!TextUtils.isEmpty(address.getAdminArea()) && !TextUtils.isEmpty(address.getLocality())) {
                    // Drops the suffix of the admin area, so "浙江省" becomes "浙江" and "广西壮族自治区"
                    // becomes "广西"; this is the form registerAction receives.
                    province = address.getAdminArea().replaceFirst("(省|市|(壮族|回族|维吾尔)?自治区|特别行政区)$", "");
                    // Same for the city: "杭州市" becomes "杭州" and "大兴安岭地区" becomes "大兴安岭", so
                    // tvLocation shows "浙江杭州".
                    city = address.getLocality().replaceFirst("(市|地区|盟|自治州)$", "");

                    binding.tvLocation.setText(province + city);
                    binding.tvLocation.setTextColor(getResources().getColor(R.color.text_33));
                    // Enabling the next button happens only on this geocoder path; the button
                    // handler still checks both fields before submitting.
                    binding.btnNext.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1079);
        // Null when location was null or the lookup threw before assignment; the callers ignore
        // the return value.
        return result;

    }

    /**
     * 申请权限
     */
    private void requestPermission(String[] permissions, Callback callback) {
        AppMethodBeat.i(1088);
        // Below API 23 permissions are granted at install, so the callback runs immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity activity = this;

            RxPermissions rxPermissions = new RxPermissions(this);
            // The boolean is true only if every permission was granted. On denial the loop finds
            // the first still-denied permission and shows the settings dialog with that
            // permission's tip.
            rxPermissions.request(permissions).subscribe(aBoolean -> {
                AppMethodBeat.i(1133);
                if (!aBoolean) {

                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                            showNoPermissionError(PermissionUtil.NO_PERMISSION_TIP_MAP.get(permission));
                            break;
                        }
                    }
                } else {
                    // 权限同意
                    callback.callback(null);
                }
                AppMethodBeat.o(1133);
            });
        } else {
            callback.callback(null);
        }
        AppMethodBeat.o(1088);
    }

    /**
     * 没有权限
     */
    public void showNoPermissionError(String toastStr) {
        AppMethodBeat.i(1097);
        // Only the right button gets a listener here: it opens settings and closes the dialog.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("提示", toastStr, "放弃", "继续");
        confirmDialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                AppMethodBeat.i(1056);
                goToSetting();
                confirmDialog.dismiss();
                AppMethodBeat.o(1056);
            }
        });

        confirmDialog.show(getSupportFragmentManager(), "Permission_Dialog");

        AppMethodBeat.o(1097);
    }

    /**
     * Stops at the first denied permission; an empty array returns true.
     */
    public boolean isPermissionAllGrant(Activity context, String[] permissions) {
        AppMethodBeat.i(1103);
        boolean result = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                result = false;
                break;
            }
        }
        AppMethodBeat.o(1103);
        return result;

    }

    private void initView() {
        AppMethodBeat.i(1105);
        bindClickEvent();
        AppMethodBeat.o(1105);
    }

    private void bindClickEvent() {
        AppMethodBeat.i(1112);
        // The tap only starts the query; the picker is opened by the provinceAndCityInfo observer
        // once the list arrives.
        binding.llLocation.setOnClickListener(v -> {
            AppMethodBeat.i(1122);
            viewModel.queryProvinceAndCityInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1122);
        });

        binding.btnNext.setOnClickListener(v -> {
            AppMethodBeat.i(1119);
            // Example: with province "浙江" and city empty, the user gets a toast and no request is
            // sent.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                Toast.makeText(this, "请选择经营地", Toast.LENGTH_LONG).show();
            } else {
                String phone = getIntent().getStringExtra(EXT_PHONE);
                String flag = getIntent().getStringExtra(EXT_FLAG);
                // The loading tip is dismissed by the exception observers; on success the activity
                // finishes instead.
                showLoadingTips("请求中...");
                dealerViewModel.registerAction(phone, province, city, flag);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1119);
        });
        AppMethodBeat.o(1112);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops location callbacks from reaching the binding after this
        // activity is destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
