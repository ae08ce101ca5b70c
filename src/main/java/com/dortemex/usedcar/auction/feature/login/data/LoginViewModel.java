/*
 * Turns form input and login replies into LiveData for the screen. loginDataChanged validates the
 * phone and password and publishes a LoginFormState. login sends the request through
 * LoginRepository and publishes a LoginResult, and failures go to BaseViewModel.handleException.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.R;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.http.NetResult;

public class LoginViewModel extends BaseViewModel {

    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private LoginRepository loginRepository;

    LoginViewModel(LoginRepository loginRepository) {
        AppMethodBeat.i(1305);
        this.loginRepository = loginRepository;
        AppMethodBeat.o(1305);
    }

    public LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    //登录
    public void login(String username, String password,String verifyCode,String verifyKey) {
        AppMethodBeat.i(1428);
        // Results are published with postValue, which may be called from any thread, unlike the
        // setValue in loginDataChanged, which must be called on the main thread.
        loginRepository.login(username, password, verifyCode, verifyKey, new Gson2ModelCallback<NetResult<LoginNetResponse>>() {

            @Override
            public void onFail(Throwable e) {
                AppMethodBeat.i(1374);
                handleException(e);
                AppMethodBeat.o(1374);
            }

            @Override
            public void onSuccess(NetResult<LoginNetResponse> response) {
                AppMethodBeat.i(1367);
                // For example, code SUCCESS with an empty securityToken yields an error-shaped
                // LoginResult carrying msg, verificationCode and verificationKey, while a
                // non-empty token yields the success shape wrapping the whole body.
                if ("SUCCESS".equals(response.getCode())){
                    // getData() is assumed non-null in the success branch; a null body throws here.
                    LoginNetResponse resp = response.getData();
                    if(TextUtils.isEmpty(resp.getSecurityToken())){
                        loginResult.postValue(new LoginResult(resp.getMsg(), resp.getVerificationCode(), resp.getVerificationKey()));
                    } else {
                        loginResult.postValue(new LoginResult(response.getData()));
                    }
                } else {
                    // A non-SUCCESS reply still reaches the form as an error result when it
                    // carries a body without a token.
                    LoginNetResponse resp = response.getData();
                    if(resp != null && TextUtils.isEmpty(resp.getSecurityToken())){
                        loginResult.postValue(new LoginResult(resp.getMsg(), resp.getVerificationCode(), resp.getVerificationKey()));
                    } else {
                        // Non-success with a token present or no body is routed through the fail path with
                        // code 0 and the wrapper message.
                        onFail(new AppException(0, response.getMessage()));
                    }
                }
                AppMethodBeat.o(1367);
            }
        });
        AppMethodBeat.o(1428);
    }

    public void loginDataChanged(String username, String password) {
        AppMethodBeat.i(1434);
        // The phone is checked first, so a bad phone hides any password error; each outcome
        // replaces the previous state.
        if (!isPhoneValid(username)) {
            loginFormState.setValue(new LoginFormState(R.string.phone_format_error,null));
        } else if (!isPwdValid(password)) {
            loginFormState.setValue(new LoginFormState(null,R.string.pwd_format_error));
        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
        AppMethodBeat.o(1434);
    }

    //手机号格式
    public boolean isPhoneValid(String phone) {
        AppMethodBeat.i(1436);
        if (phone == null) {
            AppMethodBeat.o(1436);
            return false;
        }
        // Each return calls AppMethodBeat.o first, so every i call has a matching o call.
        if (TextUtils.isEmpty(phone.trim())) {
            AppMethodBeat.o(1436);
            return false;
        }
        // Only spaces are removed and only the length is tested: " 123 4567 8901 " trims and
        // strips to 11 characters and passes, while a 10- or 12-character input fails.
        if(phone.trim().replace(" ","").length() == 11){
            AppMethodBeat.o(1436);
            return true;
        }
        AppMethodBeat.o(1436);
        return false;
    }

    //密码格式
    public boolean isPwdValid(String password) {
        // This accepts every password, so the result of loginDataChanged depends on the phone
        // check alone.
        return true;
    }
}
