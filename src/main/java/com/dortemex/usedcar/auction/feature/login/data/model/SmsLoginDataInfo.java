/*
 * Plain mutable holder for an SMS login result: whether the user is registered, a verification
 * code and key, a security token, a validate flag and dealer details. It has only getters and
 * setters, with no logic or checks. Unset fields stay null, and isRegister stays false.
 */
package com.dortemex.usedcar.auction.feature.login.data.model;

import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;

public class SmsLoginDataInfo {

    /**
     * The field is named isRegister but its accessors are isRegister and setRegister. A
     * field-based mapper such as Gson would use the key "isRegister".
     */
    private boolean isRegister;
    private String verificationCode;
    private String verificationKey;
    private String securityToken;
    private String validateFlag ;
    /**
     * Stays null unless set.
     */
    private DealerDetailInfo dealer;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getVerificationKey() {
        return verificationKey;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public DealerDetailInfo getDealer() {
        return dealer;
    }

    public void setDealer(DealerDetailInfo dealer) {
        this.dealer = dealer;
    }

    public String getValidateFlag() {
        return validateFlag;
    }

    public void setValidateFlag(String validateFlag) {
        this.validateFlag = validateFlag;
    }


}
