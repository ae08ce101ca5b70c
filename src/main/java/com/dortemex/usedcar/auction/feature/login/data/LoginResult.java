/*
 * Carries one login outcome from LoginViewModel to the screen. The three-string constructor builds
 * the error shape with a message plus a verification code and key; the other constructor wraps the
 * server reply and leaves those strings null.
 */
package com.dortemex.usedcar.auction.feature.login.data;

/**
 * Authentication result : success (user details) or error message.
 */
public class LoginResult {
    private String errorMsg;
    private String verifyCode;
    private String verifyKey;
    public String getErrorMsg() {
        return errorMsg;
    }
    public LoginResult(String errorMsg, String verifyCode, String verifyKey) {
        this.errorMsg = errorMsg;
        this.verifyCode = verifyCode;
        this.verifyKey = verifyKey;
    }
    /**
     * This is null for results built by the error constructor, and setSuccessResponse can replace
     * it afterwards.
     */
    private LoginNetResponse successResponse;


    public LoginResult(LoginNetResponse successResponse) {
        this.successResponse = successResponse;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVerifyKey() {
        return verifyKey;
    }

    public LoginNetResponse getSuccessResponse() {
        return successResponse;
    }


    public void setSuccessResponse(LoginNetResponse successResponse) {
        this.successResponse = successResponse;
    }

    static class ERROR {
        //没有验证码
        public static int NO_VERIFY_CODE = 1;
        //验证码错误
        public static int VERIFY_CODE_ERROR = 2;
    }
}
