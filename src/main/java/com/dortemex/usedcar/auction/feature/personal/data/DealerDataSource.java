/*
 * Sends the dealer-account requests to the server. Each method builds a JSON body, empty when the
 * call takes no arguments, and hands it with the caller's callback to HttpHelperEx. Results reach
 * the caller only through that callback. queryConsultantPhone is the only GET; all the others are
 * POSTs.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerDataSource {
    public void getDealerInfo(final NetResultCallback<NetResult> callback) {
        HttpHelperEx.post("/auction/dealer/cashier/getDealerInfo", new JSONObject(), callback);
    }

    public void queryConsultantPhone(final NetResultCallback<String> callback) {
        HttpHelperEx.get("/auction/dealerBasic/queryConsultantPhone", callback);
    }

    public void updateAliPayAccount(String aliPayNo,final NetResultCallback<NetResult> callback) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still posted with whatever fields
        // were added before it.
        try {
            jsonObject.put("aliPayNo", aliPayNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelperEx.post("/auction/dealerBasic/changeAliPayNoForApp", jsonObject, callback);
    }

    public void updateLocation(String province, String city, final NetResultCallback<NetResult> callback) {
        JSONObject jsonObject = new JSONObject();
        // Both fields go into one body, so province and city are updated together in a single
        // request.
        try {
            jsonObject.put("province", province);
            jsonObject.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelperEx.post("/auction/dealerBasic/updateDealerLocation", jsonObject, callback);
    }

    /**
     * 注销账号
     * @param callback
     */
    public void closeAccount( NetResultCallback callback) {
        // Uses a different endpoint from cancellation, which posts to the V2 path; the two are
        // separate calls and neither calls the other.
        HttpHelperEx.post("/bidLogin/cancellation", new JSONObject(), callback);
    }

    /**
     * 获取经销商信息
     * @param callback
     */
    public void getDealerPrivacyInfo(NetResultCallback callback) {
        HttpHelperEx.post("/auction/dealer/cashier/getDealerPrivacyInfo", new JSONObject(),callback);
    }

    /**
     *  判断是否可以注销
     * @param callback
     */
    public void getIsCancellation(NetResultCallback callback) {
        // Only asks whether cancellation is allowed; it does not cancel anything.
        HttpHelperEx.post("/bidLogin/isCancellation", new JSONObject(), callback);
    }

    /**
     * 注销账户
     * @param callback
     */
    public void cancellation(NetResultCallback callback) {
        HttpHelperEx.post("/bidLogin/cancellationV2", new JSONObject(), callback);
    }

    public void getAppConfig(NetResultCallback callback) {
        HttpHelperEx.post("/usedcar/getAppConfig", new JSONObject(), callback);
    }
}
