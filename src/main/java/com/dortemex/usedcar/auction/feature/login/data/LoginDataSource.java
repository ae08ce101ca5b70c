/*
 * Sends the password login. HttpParamsUtil.loginParams packs the username, password, verification
 * code and key, these are posted to the same path PhoneLoginDataSource.smsLogin uses, and the
 * result goes to the caller's callback.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.HttpParamsUtil;
import com.dortemex.usedcar.auction.core.http.NetResult;

public class LoginDataSource {

    public void login(String username, String password, String verifyCode, String verifyKey, NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1338);
        HttpHelperEx.post("/bidLogin/forAppLoginV2",HttpParamsUtil.loginParams(username,password,verifyCode,verifyKey), handle);
        AppMethodBeat.o(1338);
    }
}
