/*
 * Builds the payload returned for hybrid calls, which is a map with a "data" entry and an "error"
 * entry. The error is an Error that holds a numeric code and a message taken from Constants. The
 * static factories each pair one code with its text. getParamObject parses a request string into a
 * JSONObject and returns null for both empty and malformed input, so callers cannot tell those two
 * cases apart.
 */
package com.dortemex.framework.hybrid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 混合开发工具类
 */
public class HybridUtils {

    /**
     * 封装返回数据结构
     */
    public static Map<String, Object> getCallbackResult(Object data, Object err) {
        // Both keys are always put, so a success carries "error" mapped to null and a failure
        // carries "data" mapped to null. HashMap accepts both null values, so readers always find
        // both keys present.
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        map.put("error", err);
        return map;
    }

    /**
     * Each factory builds a new Error on every call, so two results are never the same instance
     * even when their codes match. For example, getParamError yields code 80001 with
     * TEXT_PARAMS_ERROR.
     */
    public static Error getParamError() {
        return new Error(Constants.CODE_PARAMS_ERROR, Constants.TEXT_PARAMS_ERROR);
    }

    public static Error getSystemError() {
        return new Error(Constants.CODE_SYSTEM_ERROR, Constants.TEXT_SYSTEM_ERROR);
    }

    public static Error getUserCancelError() {
        return new Error(Constants.CODE_USER_CANCEL, Constants.TEXT_USER_CANCEL);
    }

    public static Error getNoPermissionError() {
        return new Error(Constants.CODE_NO_PERMISSION, Constants.TEXT_NO_PERMISSION);
    }

    public static Error getUnLoginError() {
        return new Error(Constants.CODE_UN_LOGIN, Constants.TEXT_UN_LOGIN);
    }

    public static Error getServerError() {
        return new Error(Constants.CODE_SERVER_ERROR, Constants.TEXT_SERVER_ERROR);
    }

    public static Error getNetworkError() {
        return new Error(Constants.CODE_NETWORK_ERROR, Constants.TEXT_NETWORK_ERROR);
    }

    public static Error getTokenError() {
        return new Error(Constants.CODE_GET_TOKEN_ERROR, Constants.TEXT_GET_TOKEN_ERROR);
    }

    public static Error getUploadPictureError() {
        return new Error(Constants.CODE_UPLOAD_PIC_ERROR, Constants.TEXT_UPLOAD_PIC_ERROR);
    }

    public static Error getRecognizeError() {
        return new Error(Constants.CODE_RECOGNIZE_ERROR, Constants.TEXT_RECOGNIZE_ERROR);
    }

    /**
     * 将字符串转化为Json
     */
    public static JSONObject getParamObject(String params) {
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(params)) {
            return null;
        } else {
            try {
                // Only JSON object text parses here. An array such as "[1]", or any malformed
                // text, throws JSONException, which becomes the same null as empty input.
                return new JSONObject(params);
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /**
     * The fields are package-private and have no getters, so outside this package the code and
     * message cannot be read through the class itself.
     */
    public static class Error {
        int code;
        String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Each CODE_ constant is paired with the TEXT_ constant of the same suffix. The 8000x codes
     * cover general failures, and the 801xx codes cover the token, picture upload and recognition
     * steps.
     */
    public interface Constants {

        //*********************************下面是统一错误提示语句**************************************

        int CODE_PARAMS_ERROR = 80001;
        String TEXT_PARAMS_ERROR = "参数错误";
        //系统出错
        int CODE_SYSTEM_ERROR = 80002;
        String TEXT_SYSTEM_ERROR = "系统出错";
        //用户取消
        int CODE_USER_CANCEL = 80003;
        String TEXT_USER_CANCEL = "用户取消";
        //无权限访问
        int CODE_NO_PERMISSION = 80004;
        String TEXT_NO_PERMISSION = "无权限访问";
        //用户未登录
        int CODE_UN_LOGIN = 80005;
        String TEXT_UN_LOGIN = "用户未登录";
        //服务器出错
        int CODE_SERVER_ERROR = 80006;
        String TEXT_SERVER_ERROR = "服务器出错";
        //网络连接出错
        int CODE_NETWORK_ERROR = 80007;
        String TEXT_NETWORK_ERROR = "网络连接出错";
        //获取token出错
        int CODE_GET_TOKEN_ERROR = 80101;
        String TEXT_GET_TOKEN_ERROR = "获取token出错";
        //上传图片出错
        int CODE_UPLOAD_PIC_ERROR = 80102;
        String TEXT_UPLOAD_PIC_ERROR = "上传图片出错";

        //识别失败
        int CODE_RECOGNIZE_ERROR = 80103;
        String TEXT_RECOGNIZE_ERROR = "扫描失败";
    }
}
