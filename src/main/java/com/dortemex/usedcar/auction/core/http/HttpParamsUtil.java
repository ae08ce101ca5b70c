/*
 * Builds the JSON bodies and header maps for the app's login, push, registration and
 * car-subscription requests. Each builder fills a fresh JSONObject under fixed server key names. A
 * JSONException is caught and printed, so the caller still receives the object with whatever keys
 * were written before the failure. The subscription builders nest their fields inside a
 * "dealerSubscribeInfo" wrapper object.
 */
package com.dortemex.usedcar.auction.core.http;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpParamsUtil {

    //登录
    public static JSONObject loginParams(String accountNo, String password, String verifyCode, String verifyKey){
        JSONObject object = new JSONObject();
        try {
            // The argument names differ from the wire keys: verifyCode is sent as
            // "verificationCode" and verifyKey as "verificationKey".
            object.put("accountNo", accountNo);
            object.put("password", password);
            object.put("verificationCode", verifyCode);
            object.put("verificationKey", verifyKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    //token 上传
    public static JSONObject pushTokenParams(String token, String deviceToken, String tokenSource, int os, double lng, double lat){
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            // deviceToken is sent under the key "deviceId".
            object.put("deviceId", deviceToken);
            object.put("tokenSource", tokenSource);
            object.put("os", os);
            // org.json rejects NaN and infinite doubles with a JSONException. A NaN coordinate
            // passes the nonzero test below, then the put throws, leaving the object without lng
            // or lat.
            Double l = new Double(lng);
            Double t = new Double(lat);
            //防止上传0
            if (l.doubleValue() != 0.0 && t.doubleValue() != 0.0) {
                object.put("lng", lng);
                object.put("lat", lat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("Push", "Push param:" + object.toString());
        return object;
    }

    //一键登录
    public static JSONObject phoneLoginParams(String phone){
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
            // The platform value is fixed to "wx" for this login, as it is for SMS login.
            object.put("platform", "wx");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    //验证码登录
    public static JSONObject smsLoginParams(String accountNo, String captcha, String tokenId){
        JSONObject object = new JSONObject();
        try {
            object.put("accountNo", accountNo);
            // loginType is sent as the string "2", not as a number.
            object.put("loginType", "2");
            object.put("captcha", captcha);
            object.put("platform", "wx");
            object.put("tokenId", tokenId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    //注册参数
    public static JSONObject registerParams(String accountNo, String province, String city){
        JSONObject object = new JSONObject();
        try {
            object.put("accountNo", accountNo);
            object.put("province", province);
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    //注册请求头
    public static Map<String, String> registerHeader(String validateFlag){
        Map<String, String> map = new HashMap<>();
        // A single validateFlag header; a null value is stored as is.
        map.put("validateFlag", validateFlag);
        return map;
    }

    public static JSONObject updatePushParams(int value) {
        JSONObject object = new JSONObject();
        try {
            // The switch value is sent as a JSON number.
            object.put("appPushSwitch", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject carBrandParams(String dealerId){
        JSONObject object = new JSONObject();
        try {
            object.put("dealerId", dealerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    //车辆订阅列表
    public static JSONObject carSubscribeListParams(String dealerId, int pageNo, int pageSize){
        JSONObject object = new JSONObject();
        try {
            object.put("dealerId", dealerId);
            // pageNo goes out under the key "pageNum".
            object.put("pageNum", pageNo);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    public static JSONObject updateCarSubscribeParams(List<String> brandList, List<String> carSearch,
                                                      int startAge, int endAge, String identitiId, int subscribeId){
        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();


        JSONArray brandArray = new JSONArray();
        JSONArray searchArray = new JSONArray();
        // A null list throws NullPointerException here, outside the try block, so it reaches the
        // caller uncaught.
        for (String s: brandList) {
            brandArray.put(s);
        }

        for (String s: carSearch) {
            searchArray.put(s);
        }

        try {
            jsonObject.put("brandList", brandArray);
            // The carSearch entries are sent as "carNumList". The age bounds are sent as
            // "carLeftAge" and "carRightAge".
            jsonObject.put("carNumList", searchArray);
            jsonObject.put("carLeftAge", startAge);
            jsonObject.put("carRightAge", endAge);
            jsonObject.put("dealerId", identitiId);
            // The id field is what separates an update from a save. saveCarSubscribeParams builds
            // the same object without it.
            jsonObject.put("id", subscribeId);
            object.put("dealerSubscribeInfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    public static JSONObject saveCarSubscribeParams(List<String> brandList, List<String> carSearch,
                                                      int startAge, int endAge, String identitiId){
        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();


        JSONArray brandArray = new JSONArray();
        JSONArray searchArray = new JSONArray();
        for (String s: brandList) {
            brandArray.put(s);
        }

        for (String s: carSearch) {
            searchArray.put(s);
        }

        try {
            jsonObject.put("brandList", brandArray);
            jsonObject.put("carNumList", searchArray);
            jsonObject.put("carLeftAge", startAge);
            jsonObject.put("carRightAge", endAge);
            jsonObject.put("dealerId", identitiId);
            object.put("dealerSubscribeInfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    public static JSONObject deleteSubscribe(String identitiId, int subscribeId){
        // A delete sends only the dealer id and the subscription id inside the wrapper.
        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dealerId", identitiId);
            jsonObject.put("id", subscribeId);
            object.put("dealerSubscribeInfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
