/*
 * Keeps the login session in two places. One is the in-memory token and dealer on
 * UsedCarApplication. The other is the "user" SPUtil store, where the LoginNetResponse JSON sits
 * under "USER_INFO", the token under "token" and the dealer JSON under "DEALER". The cache methods
 * write to both places, clearUserInfo nulls them, and isUserLogin checks memory before the store.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.util.SPUtil;
import com.dortemex.usedcar.auction.core.UsedCarApplication;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

public class UserInfoUtil {


    /**
     * loginInfo must not be null, because getSecurityToken is called on it straight away.
     */
    public static void cacheLoginInfo(LoginNetResponse loginInfo) {
        AppMethodBeat.i(1361);
        UsedCarApplication.getInstance().setToken(loginInfo.getSecurityToken());

        //缓存到本地
        SPUtil.getInstance("user").put("USER_INFO", new Gson().toJson(loginInfo));
        SPUtil.getInstance("user").put("token", loginInfo.getSecurityToken());
        AppMethodBeat.o(1361);
    }

    /**
     * Tries the in-memory token first, then falls back to the stored one, so a stored token alone
     * counts as logged in.
     */
    public static boolean isUserLogin() {
        AppMethodBeat.i(1370);
        if (!TextUtils.isEmpty(UsedCarApplication.getToken())) {
            AppMethodBeat.o(1370);
            return true;
        }
        String token = SPUtil.getInstance("user").getString("token");
        if (!TextUtils.isEmpty(token)) {
            AppMethodBeat.o(1370);
            return true;
        }
        AppMethodBeat.o(1370);
        return false;
    }

    public static void clearUserInfo() {
        AppMethodBeat.i(1375);
        UsedCarApplication.getInstance().setToken(null);

        // Nulls all three keys written by cacheLoginInfo and cacheDealerInfo.
        SPUtil.getInstance("user").put("USER_INFO", null);
        SPUtil.getInstance("user").put("token", null);
        SPUtil.getInstance("user").put("DEALER", null);
        AppMethodBeat.o(1375);
    }

    public static void cacheDealerInfo(DealerDetailInfo dealerDetailInfo) {
        AppMethodBeat.i(1381);
        UsedCarApplication.getInstance().setDealerInfo(dealerDetailInfo);
        SPUtil.getInstance("user").put("DEALER", new Gson().toJson(dealerDetailInfo));
        AppMethodBeat.o(1381);
    }

    /**
     *
     * @return  LoginNetResponse json
     */
    @Nullable
    public static String getLoginInfoFromSP() {
        // Returns the raw JSON without parsing it. Callers must handle null, as the annotation
        // warns.
        AppMethodBeat.i(1382);
        String cachedInfoJson = SPUtil.getInstance("user").getString("USER_INFO");
        AppMethodBeat.o(1382);
        return cachedInfoJson;
    }
}
