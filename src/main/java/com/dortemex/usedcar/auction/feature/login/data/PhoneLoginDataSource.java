/*
 * Issues the SMS flows as HTTP posts. sendSms requests a code for a phone, smsLogin logs in with
 * phone, code and verifyKey on the same path LoginDataSource.login uses, and register creates an
 * account. Each method packs its fields with HttpParamsUtil and passes the callback straight to
 * HttpHelperEx.post.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.HttpParamsUtil;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.login.data.model.SendSmsInfo;

public class PhoneLoginDataSource {

    /**
     * 发送验证码
     */
    public void sendSms(String phone, NetResultCallback<NetResult<SendSmsInfo>> handle) {
        AppMethodBeat.i(1314);
        HttpHelperEx.post("/sms/sendV2", HttpParamsUtil.phoneLoginParams(phone), handle);
        AppMethodBeat.o(1314);
    }

    public void smsLogin(String phone, String code, String verifyKey, NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1319);
        HttpHelperEx.post("/bidLogin/forAppLoginV2", HttpParamsUtil.smsLoginParams(phone, code, verifyKey), handle);
        AppMethodBeat.o(1319);
    }

    public void register(String phone, String code, String pwd, String verifyKey, NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1327);
        // verifyKey is packed by registerHeader and passed as its own argument, separate from the
        // phone, code and password in registerParams.
        HttpHelperEx.post("/auction/dealerBasic/registerV2", HttpParamsUtil.registerHeader(verifyKey), HttpParamsUtil.registerParams(phone, code, pwd), handle);
        AppMethodBeat.o(1327);
    }
}
