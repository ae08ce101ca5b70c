/*
 * Runs the phone-number login screen. It checks form input on the calling thread and sends three
 * requests through the repository: send an SMS code, log in with a code, and register. Each result
 * goes to its own LiveData. Every response callback treats a "SUCCESS" code, in any letter case,
 * as success and posts the data. Any other code becomes a ServerBizException and goes down the
 * same onFail path as transport errors, which calls handleException from BaseViewModel. Failed SMS
 * sends and rejected logins are also reported to ThCrash along with the phone number.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.dt.crash.CustomLogInfo;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.ServerBizException;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.core.util.UIUtils;
import com.dortemex.usedcar.auction.feature.login.data.model.SendSmsInfo;

import org.json.JSONObject;

public class PhoneLoginViewModel extends BaseViewModel {

    private MutableLiveData<SendSmsInfo> sendSmsResult = new MutableLiveData<>();
    private MutableLiveData<PhoneLoginFormState> phoneLoginFormState = new MutableLiveData<>();
    /**
     * Login and register results share the LoginNetResponse type but use separate LiveData, so an
     * observer knows which request produced a value.
     */
    private MutableLiveData<LoginNetResponse> smsLoginDataInfo = new MutableLiveData<>();
    private MutableLiveData<LoginNetResponse> registerDataInfo = new MutableLiveData<>();

    private PhoneLoginRepository phoneLoginRepository;

    /**
     * The constructor is package-private, so instances are created by PhoneLoginViewModelFactory
     * in this package. The repository is the only dependency and is shared by all three request
     * methods.
     */
    PhoneLoginViewModel(PhoneLoginRepository loginRepository) {
        // AppMethodBeat.i and o bracket each method body with the same number. Every exit path,
        // including early returns, must call o before leaving.
        AppMethodBeat.i(1398);
        this.phoneLoginRepository = loginRepository;
        AppMethodBeat.o(1398);
    }

    /**
     * Returned as LiveData so observers cannot post values; the concrete MutableLiveData stays
     * private.
     */
    public LiveData<SendSmsInfo> getSendSmsResult() {
        return sendSmsResult;
    }

    public LiveData<PhoneLoginFormState> getPhoneLoginFormState() {
        return phoneLoginFormState;
    }

    public LiveData<LoginNetResponse> getSmsLoginDataInfo() {
        return smsLoginDataInfo;
    }

    public LiveData<LoginNetResponse> getRegisterDataInfo() {
        return registerDataInfo;
    }

    /**
     * Returns at once. The outcome arrives later through the callback, either as a sendSmsResult
     * value or through handleException.
     */
    public void sendSmsAction(String phoneNum) {
        AppMethodBeat.i(1403);
        phoneLoginRepository.sendSms(phoneNum, new Gson2ModelCallback<NetResult<SendSmsInfo>>() {
            @Override
            public void onSuccess(NetResult<SendSmsInfo> result) {
                AppMethodBeat.i(1389);
                final String code = result.getCode();
                // The constant comes first, so a null code is simply a mismatch that takes the
                // failure branch instead of throwing.
                if ("SUCCESS".equalsIgnoreCase(code)) {
                    // postValue may be called from any thread, unlike the setValue used in
                    // loginDataChange.
                    sendSmsResult.postValue(result.getData());
                } else {
                    // A business rejection is passed to this callback's own onFail, so it gets the
                    // same handling and crash report as a network error. The server message
                    // becomes the exception message.
                    onFail(new ServerBizException(code, result.getMessage()));
                }
                AppMethodBeat.o(1389);
            }

            @Override
            public void onFail(Throwable e) {
                AppMethodBeat.i(1394);
                handleException(e);

                // Lists the stack frames one per line. For the ServerBizException built above, the
                // frames point at this callback, since the trace is captured when the exception is
                // constructed.
                StringBuffer stringBuffer = new StringBuffer();
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    stringBuffer.append(stackTraceElement.toString() + "\n");
                }
                // The report text is the message, the phone number, then the frames. A null
                // message is concatenated as the text "null".
                reportException(e.getMessage() + "\n phoneNum: " + phoneNum + "\n" + stringBuffer.toString());
                AppMethodBeat.o(1394);
            }
        });
        AppMethodBeat.o(1403);
    }

    /**
     * Skips empty text and files everything under the "Get_SMS_Code_Error" tag, whoever calls it.
     * Text built in sendSmsAction always contains the phone line, so it is never empty.
     */
    public void reportException(String msg) {
        AppMethodBeat.i(1406);
        if (!TextUtils.isEmpty(msg)) ThCrash.reportException(new CustomLogInfo("Get_SMS_Code_Error", msg));
        AppMethodBeat.o(1406);
    }

    public void smsLoginAction(String phoneNum, String stmCode, String verifyKey) {
        AppMethodBeat.i(1410);
        phoneLoginRepository.smsLogin(phoneNum, stmCode, verifyKey, new Gson2ModelCallback<NetResult<LoginNetResponse>>() {
            @Override
            public void onSuccess(NetResult<LoginNetResponse> result) {
                AppMethodBeat.i(1342);
                final String code = result.getCode();
                if ("SUCCESS".equalsIgnoreCase(code)) {
                    smsLoginDataInfo.postValue(result.getData());
                } else {
                    // Here onFail only calls handleException. The crash report below is sent only
                    // for server rejections, not for transport failures.
                    onFail(new ServerBizException(code, result.getMessage()));

                    // JSONObject.put declares a checked JSONException, hence the try. Any error
                    // while building or sending the report is dropped, so the callback still
                    // finishes.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("phone", phoneNum);
                        jsonObject.put("message", result.getMessage());
                        ThCrash.reportException(new CustomLogInfo("Login_Error", jsonObject.toString()));
                    } catch (Exception e) {
                    }
                }
                AppMethodBeat.o(1342);
            }

            @Override
            public void onFail(Throwable e) {
                AppMethodBeat.i(1344);
                handleException(e);
                AppMethodBeat.o(1344);
            }
        });
        AppMethodBeat.o(1410);
    }

    public void registerAction(String phoneNum, String stmCode, String verifyKey, String validateFlag) {
        AppMethodBeat.i(1415);
        // Failures here are handled but, unlike login and SMS sending, are not reported to
        // ThCrash.
        phoneLoginRepository.register(phoneNum, stmCode, verifyKey, validateFlag, new Gson2ModelCallback<NetResult<LoginNetResponse>>() {
            @Override
            public void onSuccess(NetResult<LoginNetResponse> result) {
                AppMethodBeat.i(1365);
                final String code = result.getCode();
                if ("SUCCESS".equalsIgnoreCase(code)) {
                    registerDataInfo.postValue(result.getData());
                } else {
                    onFail(new ServerBizException(code, result.getMessage()));
                }
                AppMethodBeat.o(1365);
            }

            @Override
            public void onFail(Throwable e) {
                AppMethodBeat.i(1372);
                handleException(e);
                AppMethodBeat.o(1372);
            }
        });
        AppMethodBeat.o(1415);
    }

    public void loginDataChange(String phone, String smsCode) {
        AppMethodBeat.i(1419);
        // Both checks run on every call, so the posted state always reflects both fields together.
        // setValue must run on the main thread.
        phoneLoginFormState.setValue(new PhoneLoginFormState(isPhoneValid(phone), isSmsValid(smsCode)));
        AppMethodBeat.o(1419);
    }

    // Valid when the phone number, without spaces, has 11 digits and passes the phone number check
    private boolean isPhoneValid(String phone) {
        AppMethodBeat.i(1423);
        // Null is checked first because trim would throw on it.
        if (phone == null) {
            AppMethodBeat.o(1423);
            return false;
        }
        if (TextUtils.isEmpty(phone.trim())) {
            AppMethodBeat.o(1423);
            return false;
        }
        // The count is of characters left after trimming the ends and removing inner spaces. For
        // example, "123 4567 8901" becomes 11 characters, and UIUtils.isPhoneNumber then decides
        // whether the content is a valid number.
        if (phone.trim().replace(" ", "").length() == 11 && UIUtils.isPhoneNumber(phone.trim().replace(" ", ""))) {
            AppMethodBeat.o(1423);
            return true;
        }
        AppMethodBeat.o(1423);
        return false;
    }

    // Valid when the SMS code is not blank
    private boolean isSmsValid(String smsCode) {
        AppMethodBeat.i(1426);

        if (smsCode == null) {
            AppMethodBeat.o(1426);
            return false;
        }

        // A code of only whitespace is rejected. There is no length or digit check, so "a" passes.
        if (TextUtils.isEmpty(smsCode.trim())) {
            AppMethodBeat.o(1426);
            return false;
        }
        AppMethodBeat.o(1426);
        return true;
    }

}
