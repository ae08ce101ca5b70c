/*
 * Runs a password login screen: it binds the layout, gets a LoginViewModel, and wires text
 * watchers, click handlers and LiveData observers together. Each edit to the phone or password
 * field is reformatted in place, then both values go to loginDataChanged, whose LoginFormState
 * decides whether the login button is enabled. A login tap sends the phone and password to the
 * view model, plus the typed code and the last result's key once a captcha row is showing. A
 * result either caches the user and closes with RESULT_OK, or shows a Base64 captcha image;
 * exceptions surface as toasts.
 */
package com.dortemex.usedcar.auction.feature.login.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.AppActivityManager;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.data.H5Url;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.databinding.ActivityLoginBinding;
import com.dortemex.usedcar.auction.feature.login.data.LoginFormState;
import com.dortemex.usedcar.auction.feature.login.data.LoginResult;
import com.dortemex.usedcar.auction.feature.login.data.LoginViewModel;
import com.dortemex.usedcar.auction.feature.login.data.LoginViewModelFactory;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppBaseActivity {
    public static final String EXTRA_H5_URL = "EXTRA_H5_URL";
    public static final String EXTRA_PHONE = "phone";

    private LoginViewModel viewModel;
    private ActivityLoginBinding binding;
    /**
     * Starts empty and is replaced only when the launching intent carries EXTRA_H5_URL.
     */
    private String h5Url = "";
    /**
     * Set only when the intent's EXTRA_PHONE value is non-empty; otherwise it stays null.
     */
    private String phone;
    //是否被强制改变
    private boolean isRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(1309);
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The factory builds the view model, and the provider keeps the same instance for this
        // activity across configuration changes.
        viewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);

        // Listeners are attached before the prefilled phone is set below, so that text already
        // goes through the 3-4-4 formatting and form validation.
        initView();

        if (getIntent()!=null&&getIntent().hasExtra(EXTRA_H5_URL)) {
            h5Url = getIntent().getStringExtra(EXTRA_H5_URL);
        }
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if(!TextUtils.isEmpty(phone)){
            this.phone = phone;
            // Because the watcher is attached, this text is regrouped, e.g. "13812345678" becomes
            // "138 1234 5678", and the delete icon becomes visible.
            binding.etPhone.setText(this.phone);
        }
        AppMethodBeat.o(1309);
    }

    private void initView() {
        AppMethodBeat.i(1316);
        // Each of the three rows gets a white fill, a gray border and rounded corners through
        // setRoundBorder.
        setRoundBorder(binding.llPhone, binding.llPwd, binding.llVerifyCode);

        //登录按钮初始禁用，由表单状态决定是否可用
        binding.btnLogin.setEnabled(false);
        initEtPhone();
        initEtPwd();
        bindClickEvent();

        registerObserver();
        AppMethodBeat.o(1316);
    }

    private void registerObserver() {
        AppMethodBeat.i(1322);
        // Observing with this activity as owner ties updates to its lifecycle, so they stop once
        // it is destroyed.
        viewModel.getLoginFormState().observe(this, new Observer<LoginFormState>() {
            @Override
            public void onChanged(LoginFormState loginFormState) {
                AppMethodBeat.i(1298);
                // A null state is ignored, leaving the button enabled or disabled as it was.
                if (loginFormState == null) {
                    AppMethodBeat.o(1298);
                    return;
                }
                binding.btnLogin.setEnabled(loginFormState.isDataValid());
                AppMethodBeat.o(1298);
            }
        });

        viewModel.getLoginResult().observe(this, (loginResult) -> {
            AppMethodBeat.i(1391);

            if (loginResult.getSuccessResponse() != null) {
                // Records the current protocol version under AGREE_SERVICE_ITEM_VERSION in the
                // "config" store; a login request is only sent while the privacy box is checked.
                SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", UsedCarApplication.getInstance().getLastVersionProtocol());
                //login success
                UserInfoUtil.cacheLoginInfo(loginResult.getSuccessResponse());
                // Other screens learn of the login through the event bus, and RESULT_OK lets a
                // caller that started this screen for a result tell success from a back press.
                EventBus.getDefault().post(new LoginSuccessEvent());
                setResult(RESULT_OK);
                finish();
            } else if (!TextUtils.isEmpty(loginResult.getVerifyCode())) {
                // A failed attempt carrying a captcha: the string is decoded from Base64 into
                // image bytes and then a Bitmap, and showing llVerifyCode makes the next login tap
                // send the code and key. A result with neither a success response nor a captcha
                // changes nothing here.
                byte[] userPhotoBtyes = Base64.decode(loginResult.getVerifyCode(), Base64.DEFAULT);
                Bitmap userPhotoBitmap = BitmapFactory.decodeByteArray(userPhotoBtyes, 0,
                        userPhotoBtyes.length);
                binding.llVerifyCode.setVisibility(View.VISIBLE);
                binding.ivVerifyCode.setImageBitmap(userPhotoBitmap);
                Toast.makeText(this, loginResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
            AppMethodBeat.o(1391);
        });

        viewModel.exceptionLiveData.observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException e) {
                AppMethodBeat.i(1289);
                // Shows the business message of each exception the view model posts.
                Toast.makeText(LoginActivity.this, e.getBizMsg(), Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(1289);
            }
        });
        AppMethodBeat.o(1322);
    }

    private void bindClickEvent() {
        AppMethodBeat.i(1331);
        binding.tvDeletePhone.setOnClickListener(v -> {
            AppMethodBeat.i(1387);
            this.binding.etPhone.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1387);
        });
        binding.tvDeletePwd.setOnClickListener(v -> {
            AppMethodBeat.i(1384);
            this.binding.etPwd.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1384);
        });

        binding.btnLogin.setOnClickListener(v -> {
            AppMethodBeat.i(1380);
            // The agreement checkbox is tested first; an unchecked box stops the login but the tap
            // is still tracked.
            if(!binding.llPrivacy.isChecked()){
                Toast.makeText(this, "请阅读并勾选协议", Toast.LENGTH_LONG).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(1380);
                return;
            }
            // isClickValid screens out repeated taps; a rejected tap returns without calling
            // login.
            if (!UIUtils.isClickValid()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(1380);
                return;
            }

            // Spaces added by the phone formatter are removed, so "138 1234 5678" is sent as
            // "13812345678"; the password is sent untrimmed.
            String tel = this.binding.etPhone.getText().toString().trim().replace(" ", "");
            String pwd = this.binding.etPwd.getText().toString();
            // Visibility of the captcha row is what decides whether a code is sent; the key comes
            // from the LoginResult that delivered the captcha image.
            if (binding.llVerifyCode.getVisibility() == View.VISIBLE) {
                String verifyCode = this.binding.etVerifyCode.getText().toString();
                LoginResult loginResult = this.viewModel.getLoginResult().getValue();
                String verifyKey = loginResult.getVerifyKey();
                this.viewModel.login(tel, pwd, verifyCode, verifyKey);
            } else {
                // Without a captcha, both the code and the key are passed as null.
                this.viewModel.login(tel, pwd, null, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1380);
        });

        //找回密码
        binding.tvForgetPwd.setOnClickListener(v -> {
            AppMethodBeat.i(1368);
            // Opens the forgot-password web page through the router.
            RouterManager.openH5Page(this, H5Url.forgetPwd());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1368);
        });

        //注册账号
        binding.tvRegister.setOnClickListener(v -> {
            AppMethodBeat.i(1362);
            // Closing this screen without setting a result returns the user to the activity
            // beneath it.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1362);
        });

        //手机快速登录
        binding.tvNoPassword.setOnClickListener(v -> {
            AppMethodBeat.i(1359);
            // Same as the register link: the screen is simply finished.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(1359);
        });

        AppMethodBeat.o(1331);
    }

    private void initEtPhone() {
        AppMethodBeat.i(1337);
        //手机号输入 3-4-4格式化
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppMethodBeat.i(1307);
                // The setText below fires this callback again on the same call stack; the flag
                // makes that nested call clear itself and return, so formatting runs once per user
                // edit.
                if (isRun) {
                    isRun = false;
                    AppMethodBeat.o(1307);
                    return;
                }

                String ss = s.toString();

                // A leading "+86" country code is dropped before the digits are regrouped.
                if (s.toString().startsWith("+86")) {
                    ss = s.toString().replace("+86", "");
                } else if (s.toString().startsWith("+86 ")) {
                    ss = s.toString().replace("+86 ", "");
                }


                isRun = true;

                // Existing spaces and hyphens are removed so the digits are grouped again from
                // scratch.
                String temp = ss.trim().replaceAll(" ", "").replaceAll("-", "");

                int index = 0;

                String last = "";

                // Trace for 11 digits: 3 < 11 gives "138 " at index 3; the loop adds "1234 " at
                // index 7, stops since 11 is not below 11, and the tail "5678" is appended. Four
                // or fewer digits get no space.
                if (index + 3 < temp.length()) {
                    last = last + temp.substring(0, index + 3) + " ";
                    index += 3;
                }

                while (index + 4 < temp.length()) {
                    last = last + temp.substring(index, index + 4) + " ";
                    index += 4;
                }
                last = last + temp.substring(index, temp.length());
                // Thirteen characters hold 11 digits plus two spaces; any extra digits are cut
                // off.
                if (last.length() > 13) {
                    last = last.substring(0, 13);
                }
                binding.etPhone.setText(last);
                // setText resets the cursor, so it is moved to the end for further typing.
                binding.etPhone.setSelection(last.length());
                AppMethodBeat.o(1307);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(1313);
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvDeletePhone.setVisibility(View.GONE);
                } else {
                    binding.tvDeletePhone.setVisibility(View.VISIBLE);
                }
                // Both current values are passed so validation always sees the phone and password
                // together, not just the edited field.
                LoginActivity.this.viewModel.loginDataChanged(binding.etPhone.getText().toString(),
                        binding.etPwd.getText().toString());
                AppMethodBeat.o(1313);
            }
        });
        AppMethodBeat.o(1337);
    }

    private void initEtPwd() {
        AppMethodBeat.i(1340);
        //密码
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppMethodBeat.i(1292);
                if (isRun) {
                    isRun = false;
                    AppMethodBeat.o(1292);
                    return;
                }
                isRun = true;
                String temp = s.toString();
                // Caps the password at 20 characters; the same isRun guard keeps the nested
                // setText from looping.
                if (temp.length() > 20) {
                    temp = temp.substring(0, 20);
                }
                binding.etPwd.setText(temp);
                // Keeps the cursor at the end after the text is replaced.
                binding.etPwd.setSelection(temp.length());
                AppMethodBeat.o(1292);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(1301);
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvDeletePwd.setVisibility(View.GONE);
                } else {
                    binding.tvDeletePwd.setVisibility(View.VISIBLE);
                }
                LoginActivity.this.viewModel.loginDataChanged(binding.etPhone.getText().toString(),
                        binding.etPwd.getText().toString());
                AppMethodBeat.o(1301);
            }
        });
        AppMethodBeat.o(1340);
    }

    public void setRoundBorder(View... views) {
        AppMethodBeat.i(1349);
        for (View view : views) {
            // dip2px converts the 1dp border width and 24dp radius into pixels for the device's
            // screen density.
            ViewBgUtil.setShapeBg(view, getResources().getColor(R.color.white), getResources().getColor(R.color.bg_gray_border), Utils.dip2px(this, 1), Utils.dip2px(this, 24));
        }
        AppMethodBeat.o(1349);
    }

    private void finishPhoneLoginActivity() {
        AppMethodBeat.i(1355);
        // Scans the tracked activities and finishes the first whose simple class name matches
        // "PhoneLoginActivity" ignoring case; the break means at most one is closed.
        for (Activity activity : AppActivityManager.getInstance().getAllActivity()) {
            if (activity.getClass().getSimpleName().equalsIgnoreCase("PhoneLoginActivity")) {
                activity.finish();
                break;
            }
        }
        AppMethodBeat.o(1355);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // After the framework's own handling, the focus change is also reported to
        // AppMethodBeat.at.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
