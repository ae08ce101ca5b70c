/*
 * Builds a user-protection menu: one row opens InformationActivity, three rows open web pages
 * through RouterManager, and a phone row dials a hotline whose number is fetched from the server.
 * initView sets every click handler and then posts the hotline request; until that request
 * succeeds, the phone text comes from the layout. Dialing passes through a chain of
 * ConfirmDialogs: a confirm step, then, without CALL_PHONE, an explanation step and an
 * RxPermissions request, and on denial showNoPermissionError, which points to system settings.
 * Each step reads the number from the same TextView at the moment it runs.
 */
package com.dortemex.usedcar.auction.feature.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.core.view.dialog.ConfirmDialog;
import com.dortemex.usedcar.auction.databinding.ActivityProtectionBinding;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class ProtectionActivity extends AppBaseActivity {

    ActivityProtectionBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(800);
        super.onCreate(savedInstanceState);
        binding = ActivityProtectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle("用户保护中心");
        initView();
        AppMethodBeat.o(800);
    }

    /**
     * Each handler ends with SensorsDataAutoTrackHelper.trackViewOnClick, so the click is reported
     * after navigation has been started.
     */
    private void initView() {
        AppMethodBeat.i(815);
        binding.llInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(872);
                Intent intent = new Intent(ProtectionActivity.this, InformationActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(872);
            }
        });
        binding.llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(865);
                // The three web rows share one base URL and differ only in the pageParam query
                // value: privacy, agreement or sdkList.
                RouterManager.openH5Page(ProtectionActivity.this, H5Url.staticHtml() + "?pageParam=privacy");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(865);
            }
        });
        binding.llProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(861);
                RouterManager.openH5Page(ProtectionActivity.this, H5Url.staticHtml() + "?pageParam=agreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(861);
            }
        });
        binding.llInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(855);
                RouterManager.openH5Page(ProtectionActivity.this, H5Url.staticHtml() + "?pageParam=sdkList");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(855);
            }
        });

        // Shows a confirm dialog whose message is the number currently displayed; the dial logic
        // runs only from its right button, and the left button just closes it.
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(824);
                ConfirmDialog dialog = ConfirmDialog.newInstance("拨打电话", binding.tvPhone.getText().toString(), "取消", "确认");
                dialog.setRightBtnClickListener(() -> {
                    AppMethodBeat.i(837);
                    dialog.dismiss();
                    // The same one-element array feeds both the grant check and the RxPermissions
                    // request, so both ask about CALL_PHONE alone.
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    if (UIUtils.isPermissionAllGrant(ProtectionActivity.this, permissions)) {
                        String phoneNum = binding.tvPhone.getText().toString();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Hyphens are stripped before the tel: URI is built, so a displayed
                        // "400-123-4567" becomes "tel:4001234567"; ACTION_DIAL opens the dialer
                        // with that number filled in.
                        intent.setData(Uri.parse("tel:" + phoneNum.replaceAll("-", "")));
                        startActivity(intent);
                    } else {
                        // Reached when CALL_PHONE is not yet granted: an explanation dialog asks
                        // first, before the system prompt appears, and its left button only closes
                        // it.
                        ConfirmDialog permissionDialog = ConfirmDialog.newInstance("", "该操作需要通话权限，用于拨号", "暂不申请", "去申请");
                        permissionDialog.setRightBtnClickListener(() -> {
                            AppMethodBeat.i(846);
                            permissionDialog.dismiss();
                            // RxPermissions emits one Boolean that is true only when every
                            // requested permission was granted, so with a single permission it
                            // mirrors the CALL_PHONE result.
                            new RxPermissions(ProtectionActivity.this)
                                    .request(permissions)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            AppMethodBeat.i(766);
                                            if (!granted) { // 未全部获得
                                                // A denial leads to showNoPermissionError rather
                                                // than a second request, which sends the user
                                                // towards the settings screen.
                                                showNoPermissionError("需要开启相关权限才能使用");
                                            } else {
                                                // The number is read again here because the hotline
                                                // request may have replaced the text since the first
                                                // dialog opened.
                                                String phoneNum = binding.tvPhone.getText().toString();
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + phoneNum.replaceAll("-", "")));
                                                startActivity(intent);
                                                permissionDialog.dismiss();
                                            }
                                            AppMethodBeat.o(766);
                                        }
                                    });
                            AppMethodBeat.o(846);
                        });
                        permissionDialog.setLeftBtnClickListener(() -> {
                            AppMethodBeat.i(841);
                            permissionDialog.dismiss();
                            AppMethodBeat.o(841);
                        });
                        permissionDialog.show(getSupportFragmentManager(), "Permission_Dialog");

                    }
                    AppMethodBeat.o(837);
                });
                dialog.setLeftBtnClickListener(() -> {
                    AppMethodBeat.i(826);
                    dialog.dismiss();
                    AppMethodBeat.o(826);
                });
                dialog.show(getSupportFragmentManager(), "call_dialog");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                AppMethodBeat.o(824);
            }
        });

        // Sent with an empty JSON body. Only a response code equal to "SUCCESS", in any case,
        // replaces the number, and that update is posted to the UI thread. On failure, the
        // layout's number stays in place.
        HttpHelperEx.post("/auction/getUsedCarHotline", new JSONObject(), new Gson2ModelCallback<NetResult<String>>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                AppMethodBeat.i(794);
                if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
                    runOnUiThread(() -> {
                        AppMethodBeat.i(811);
                        binding.tvPhone.setText(result.getData());
                        AppMethodBeat.o(811);
                    });
                }
                AppMethodBeat.o(794);
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
        AppMethodBeat.o(815);
    }

    /**
     * The right button opens system settings through UIUtils.goToSetting; no left-button handler
     * is set here.
     */
    public void showNoPermissionError(String message) {
        AppMethodBeat.i(819);
        ConfirmDialog dialog = ConfirmDialog.newInstance("提示", message, "放弃", "继续");
        dialog.setRightBtnClickListener(new ConfirmDialog.ClickListener() {
            @Override
            public void onClick() {
                AppMethodBeat.i(755);
                UIUtils.goToSetting(ProtectionActivity.this);
                AppMethodBeat.o(755);
            }
        });
        // Uses the same tag, "Permission_Dialog", as the explanation dialog in the dial flow.
        dialog.show(getSupportFragmentManager(), "Permission_Dialog");
        AppMethodBeat.o(819);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
