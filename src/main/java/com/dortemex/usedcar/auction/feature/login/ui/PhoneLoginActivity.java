/*
 * Runs the phone-number and SMS-code login screen. Text watchers on both fields pass every change
 * to the view model's loginDataChange, and the form-state observer enables the send-code link and
 * the login button. A successful send stores the returned tokenId and starts a countdown that
 * locks the send link until it reaches zero; login then sends the space-free phone, the code and
 * that tokenId. On the login response, unregistered numbers go to BusinessLocationActivity, while
 * registered ones are cached, a LoginSuccessEvent is posted and the optional H5 page is opened;
 * the screen finishes either way. Password login is started for a result and ends the same way on
 * RESULT_OK.
 */
package com.dortemex.usedcar.auction.feature.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.dortemex.framework.util.SPUtil;
import com.dortemex.framework.util.Utils;
import com.dortemex.framework.util.ViewBgUtil;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.AppBaseActivity;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.core.event.LoginSuccessEvent;
import com.dortemex.usedcar.auction.core.route.RouterManager;
import com.dortemex.usedcar.auction.core.util.CountDownUtil;
import com.dortemex.usedcar.auction.core.util.SensorsUtil;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.databinding.ActivityPhoneLoginBinding;
import com.dortemex.usedcar.auction.feature.businessLocation.BusinessLocationActivity;
import com.dortemex.usedcar.auction.feature.login.data.PhoneLoginViewModel;
import com.dortemex.usedcar.auction.feature.login.data.PhoneLoginViewModelFactory;
import com.dortemex.usedcar.auction.feature.login.data.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号验证码登录activity
 *
 */
public class PhoneLoginActivity extends AppBaseActivity {

    private ActivityPhoneLoginBinding binding;
    private PhoneLoginViewModel viewModel;
    /**
     * Re-entry guard for the phone watcher: set before the watcher rewrites the field, so the
     * onTextChanged call caused by its own setText is skipped instead of being formatted again.
     */
    private boolean isRun = false;

    private CountDownUtil countDown = CountDownUtil.newInstance();
    private String tokenId;
    /**
     * True from a successful send until the countdown reaches zero; while it is set, form-state
     * updates leave the send-code link alone so the countdown text and disabled state stay.
     */
    private boolean lockCheckSendSms = false;
    /**
     * Stays empty unless the caller passes EXTRA_H5_URL; when empty, no page is opened after
     * login.
     */
    private String h5Url = "";
    public static final String EXTRA_H5_URL = "EXTRA_H5_URL";
    public static final String EXTRA_PHONE = "phone";
    public static final int REQUEST_LOGIN_CODE = 2000;
    private String login_event_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned event name is kept for trackOpenPerformance, which reports the load time
        // only when the name is non-empty.
        login_event_name = SensorsUtil.trackLoadTimeStart();
        binding = ActivityPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().hasExtra(EXTRA_H5_URL)) {
            h5Url = getIntent().getStringExtra(EXTRA_H5_URL);
        }
        viewModel = new ViewModelProvider(this, new PhoneLoginViewModelFactory()).get(PhoneLoginViewModel.class);
        initView();
        // The prefill happens after initView, so the phone watcher is already attached and the
        // number gets formatted and validated like typed input.
        if (getIntent().hasExtra(EXTRA_PHONE)) {
            binding.etPhone.setText(getIntent().getStringExtra(EXTRA_PHONE));
        }
    }

    private void initView() {
        setRoundBorder(binding.llPhone, binding.llSmsCode);
        // Stays disabled until the form-state observer reports the whole form valid.
        binding.btnLogin.setEnabled(false);
        bindClickEvent();
        registerObserver();
        initEtPhone();
        initEtSmsCode();
        initCountDownUtil();
        trackOpenPerformance();
    }

    private void trackOpenPerformance() {
        if (!TextUtils.isEmpty(login_event_name)) {
            JSONObject propertieJo = new JSONObject();
            try {
                propertieJo.put("pageName", "登录");
                SensorsUtil.trackLoadTimeEnd(login_event_name, propertieJo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initCountDownUtil() {
        // At zero the lock is released and validation is re-run, so the form-state observer sets
        // the link's colour and state from the current phone; every other tick shows the remaining
        // seconds and keeps the link disabled.
        countDown.onCountDown(seconds -> {
            if (seconds == 0) {
                lockCheckSendSms = false;
                binding.tvSmsCode.setText("获取验证码");
                binding.tvSmsCode.setEnabled(true);
                viewModel.loginDataChange(binding.etPhone.getText().toString(), binding.etSmsCode.getText().toString());
            } else {
                binding.tvSmsCode.setText(seconds + "秒后重发");
                binding.tvSmsCode.setTextColor(getResources().getColor(R.color.text_66));
                binding.tvSmsCode.setEnabled(false);
            }
        });
    }

    private void setRoundBorder(View... views) {
        for (View view : views) {
            ViewBgUtil.setShapeBg(view, getResources().getColor(R.color.white), getResources().getColor(R.color.bg_gray_border),
                    Utils.dip2px(this, 1), Utils.dip2px(this, 24));
        }
    }

    private void registerObserver() {
        viewModel.getSendSmsResult().observe(this, sendSmsInfo -> {
            tokenId = sendSmsInfo.getTokenId();
            lockCheckSendSms = true;
            // The lock is set before the countdown starts, so form-state updates cannot re-enable
            // the link in between.
            countDown.init(60000);
        });
        viewModel.getPhoneLoginFormState().observe(this, loginFormState -> {
            // While the lock is set, only the login button follows the form state.
            if (!lockCheckSendSms) {
                if (loginFormState.getPhoneValid()) {
                    binding.tvSmsCode.setTextColor(getResources().getColor(R.color.theme));
                    binding.tvSmsCode.setEnabled(true);
                } else {
                    binding.tvSmsCode.setTextColor(getResources().getColor(R.color.text_99));
                    binding.tvSmsCode.setEnabled(false);
                }
            }
            binding.btnLogin.setEnabled(loginFormState.getIsValid());
        });
        viewModel.getSmsLoginDataInfo().observe(this, loginNetResponse -> {
            dismissLoadingTips();
            // The agreed protocol version is saved to the "config" preferences on every login
            // response, before the registered check.
            SPUtil.getInstance("config").put("AGREE_SERVICE_ITEM_VERSION", UsedCarApplication.getInstance().getLastVersionProtocol());
            // A false register flag means an unknown number: the space-free phone and the validate
            // flag are handed to BusinessLocationActivity.
            if (!loginNetResponse.getRegister()) {
                Intent intent = new Intent(this, BusinessLocationActivity.class);
                intent.putExtra("EXT_PHONE", binding.etPhone.getText().toString()
                        .trim().replace(" ", ""));
                intent.putExtra("EXT_FLAG", loginNetResponse.getValidateFlag());
                startActivity(intent);
            } else {
                UserInfoUtil.cacheLoginInfo(loginNetResponse);
                EventBus.getDefault().post(new LoginSuccessEvent());
                if (!TextUtils.isEmpty(h5Url)) {
                    RouterManager.openH5Page(this, h5Url);
                }
            }
            // Runs in both branches, so this screen never stays open after a login response.
            finish();
        });
        viewModel.exceptionLiveData.observe(this, exception -> {
            dismissLoadingTips();
            // Errors without a business message only hide the loading tip and show no toast.
            if (exception != null && !TextUtils.isEmpty(exception.getBizMsg())) {
                Toast.makeText(this, exception.getBizMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindClickEvent() {
        binding.tvSmsCode.setOnClickListener(v -> {
            // The privacy box must be checked before a code is requested; otherwise only a toast
            // is shown.
            if (!binding.llPrivacy.isChecked()) {
                Toast.makeText(this, "请阅读并勾选协议", Toast.LENGTH_LONG).show();
                return;
            }
            // Display spaces are removed, e.g. "138 0013 8000" is sent as "13800138000".
            viewModel.sendSmsAction(binding.etPhone.getText().toString().trim().replace(" ", ""));
        });
        binding.tvDeleteSmsCode.setOnClickListener(v -> binding.etSmsCode.setText(""));
        binding.tvDeletePhone.setOnClickListener(v -> binding.etPhone.setText(""));
        binding.btnLogin.setOnClickListener(v -> {
            if (!binding.llPrivacy.isChecked()) {
                Toast.makeText(this, "请阅读并勾选协议", Toast.LENGTH_LONG).show();
            } else {
                // The loading tip and request happen only when UIUtils.isClickValid() returns
                // true; a rejected tap does nothing.
                if (UIUtils.isClickValid()) {
                    showLoadingTips("请求中...");
                    viewModel.smsLoginAction(binding.etPhone.getText().toString().trim().replace(" ", ""),
                            binding.etSmsCode.getText().toString(), tokenId);
                }

            }
        });

        binding.tvPasswordLogin.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            if (!TextUtils.isEmpty(h5Url)) {
                intent.putExtra(EXTRA_H5_URL, h5Url);
            }
            // The outcome is handled in onActivityResult under REQUEST_LOGIN_CODE.
            startActivityForResult(intent, REQUEST_LOGIN_CODE);
        });
    }

    private void initEtPhone() {
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher's own setText calls onTextChanged again; this skips that one call
                // and clears the flag for the next real edit.
                if (isRun) {
                    //这里注意，每次都要进行判断，否则会陷入死循环
                    isRun = false;
                    return;
                }
                isRun = true;
                int index = 3;
                String str = charSequence.toString();
                String str1 = "";
                // A leading "+86" is removed; a space after it is dropped by the trim and space
                // removal below.
                if (charSequence.toString().startsWith("+86")) {
                    str = charSequence.toString().replace("+86", "");
                } else if (charSequence.toString().startsWith("+86 ")) {
                    str = charSequence.toString().replace("+86 ", "");
                }
                //首先把所有的空格去掉
                String trimString = str.trim().replaceAll(" ", "");
                // Dashes are stripped too, leaving only the characters to be regrouped.
                trimString = trimString.replaceAll("-", "");
                // Example: "13800138000" gives "138 ", then index 3 adds "0013 ", then the rest
                // "8000" gives "138 0013 8000". With three or fewer characters, such as "12",
                // index becomes 0 and the text is kept unchanged.
                if (index < trimString.length()) {
                    //先拼接前三个字符
                    str1 += (trimString.substring(0, index) + " ");
                } else {
                    //如果没有超过三个字符，index重置为0,下面用于分割后几个字符
                    index = 0;
                }
                //每隔四个数字拼接一个空格
                while (index + 4 < trimString.length()) {
                    str1 += (trimString.substring(index, index + 4) + " ");
                    index += 4;
                }
                //最后把剩下的字符串拼接起来
                str1 += trimString.substring(index, trimString.length());
                //当输入的内容超过11位的时候,把多余的删去
                if (str1.length() > 13) {
                    // 13 characters is 11 digits plus two spaces; any longer input is cut off.
                    str1 = str1.substring(0, 13);
                }
                binding.etPhone.setText(str1);
                // The caret moves to the end, because setText would otherwise reset it.
                binding.etPhone.setSelection(str1.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the field has text; validation receives the
                // formatted text, spaces included.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.tvDeletePhone.setVisibility(View.GONE);
                } else {
                    binding.tvDeletePhone.setVisibility(View.VISIBLE);
                }
                viewModel.loginDataChange(binding.etPhone.getText()
                                .toString(),
                        binding.etSmsCode.getText().toString());
            }
        });
    }

    private void initEtSmsCode() {
        binding.etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same as the phone field: the clear button follows emptiness, and both fields are
                // validated together on every change.
                if (TextUtils.isEmpty(editable)) {
                    binding.tvDeleteSmsCode.setVisibility(View.GONE);
                } else {
                    binding.tvDeleteSmsCode.setVisibility(View.VISIBLE);
                }
                viewModel.loginDataChange(binding.etPhone.getText()
                                .toString(),
                        binding.etSmsCode.getText().toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password login ends this screen too, with the same optional H5 redirect as
        // an SMS login.
        if (requestCode == REQUEST_LOGIN_CODE && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(h5Url)) {
                RouterManager.openH5Page(this, h5Url);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is released together with the activity.
        if (countDown != null) {
            countDown.destroy();
        }
    }
}
