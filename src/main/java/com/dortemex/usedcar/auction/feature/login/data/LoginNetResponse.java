/*
 * Holds the login reply body that Gson fills from JSON. LoginViewModel reads securityToken to
 * choose between a success result and an error result, and passes msg, verificationCode and
 * verificationKey back to the form. The nested User carries the account profile and settlement
 * details, and User in turn holds an AccountBalance. All three types are plain field holders with
 * accessor pairs and no validation, so every value is whatever the server sent, or the Java
 * default when a key is absent.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.google.gson.annotations.SerializedName;

public class LoginNetResponse {
    private String msg;
    /**
     * This is a primitive, so it reads 0 when the key is missing; LoginViewModel checks the
     * wrapper's code from NetResult, not this one.
     */
    private int code;
    /**
     * This maps the JSON key dealer onto user, so the key and the field name differ; keep the
     * annotation when renaming the field.
     */
    @SerializedName("dealer")
    private User user;
    /**
     * LoginViewModel treats a null or empty token as a failed login, even under a SUCCESS code,
     * and treats a non-empty one as success.
     */
    private String securityToken;
    /**
     * When the token is missing, this value and verificationKey are passed into the error-shaped
     * LoginResult that LoginViewModel builds.
     */
    private String verificationCode;
    private String verificationKey;
    private String validateFlag;//验证标记{needValidate-需要加验，success-验证成功，fail-验证失败
    /**
     * The boxed Boolean stays null when the key is absent; unboxing getRegister() into a boolean
     * would then throw NullPointerException.
     */
    private Boolean isRegister;//是否是注册用户

    /**
     * Gson reads the field, so the JSON key is isRegister even though the accessors are named for
     * register.
     */
    public Boolean getRegister() {
        return isRegister;
    }

    public void setRegister(Boolean register) {
        isRegister = register;
    }

    public String getValidateFlag() {
        return validateFlag;
    }

    public void setValidateFlag(String validateFlag) {
        this.validateFlag = validateFlag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This setter, like the others here, replaces the field with no checks; passing null clears
     * it.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public String getVerificationKey() {
        return verificationKey;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * This class is package-private and non-static. Code outside this package can call
     * User.getAccountBalance but cannot name the returned type, and a plain new needs an enclosing
     * LoginNetResponse instance.
     */
    class AccountBalance {
        private String currency;//币种

        /**
         * The amount is an int, so a JSON number with a fractional part fails to parse into it;
         * currency says which unit it counts in.
         */
        private int amount;
        public void setCurrency(String currency) {
            this.currency = currency;
        }
        public String getCurrency() {
            return currency;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
        public int getAmount() {
            return amount;
        }

    }

    /**
     * This is the profile nested under the dealer key. Its fields mix string and numeric types,
     * and each numeric one defaults to 0 when the server omits it.
     */
    public class User {
        private String dealerId;

        private String accountNo;
        private String name;
        private String city;
        private String province;
        private String identityAuth;
        private String bindStatus;//绑定状态

        private String status;//账户状态

        /**
         * loginTime and updateTime are held as long values while createTime is a String, so these
         * two must arrive as numbers or numeric strings; any other string fails parsing.
         */
        private long loginTime;
        private long updateTime;
        private String createTime;

        /**
         * limitStart and pageSize are kept as strings, so any paging arithmetic must parse them
         * first.
         */
        private String limitStart;
        private String pageSize;
        private boolean checkAgreement;

        private String memberRank;

        /**
         * The accessors for memberType sit above its declaration; Java allows this because field
         * order does not affect method access.
         */
        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        private int memberType;

        /**
         * This is filled from a nested JSON object and is null when the reply has none.
         */
        private AccountBalance accountBalance;

        private String vehiclePayment;//保证金
        private String jzbAccountName;
        private String jzbAccountBankCode;
        private String jzbAccountOwner;
        private String jzbDummyAccountNo;

        /**
         * applyType and checkStatus both read 0 when unset, whether from this initializer or the
         * int default, so 0 cannot be told apart from a missing value.
         */
        private int applyType = 0;
        private int checkStatus = 0;

        // 结算
        //持卡人姓名
        private String accountName;
        //开户行
        private String bankName;
        //开户支行
        private String bankBranch;
        //银行卡号
        private String bankCardNo;
        //银行卡照片URL
        private String bankCardImage;
        //支付宝帐号
        private String alipayNo;
        //身份证号
        private String idCard;
        //身份证照片的URL
        private String image;
        //公司名称
        private String companyName;
        //统一信用代码
        private String companyCode;
        //通知说明
        private String notifyContent;
        /**
         * This is an int, unlike the String status field above, so the two account status values
         * are read and compared differently.
         */
        private int dealerAccountStatus;


        /**
         * This is kept as a String rather than a boolean, so callers compare its text instead of
         * testing a flag.
         */
        private String isExistRecharge;

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public String getDealerId() {
            return dealerId;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setIdentityAuth(String identityAuth) {
            this.identityAuth = identityAuth;
        }
        public String getIdentityAuth() {
            return identityAuth;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }
        public String getBindStatus() {
            return bindStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public long getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(long loginTime) {
            this.loginTime = loginTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * isCheckAgreement and getCheckAgreement both read the same checkAgreement flag, which is
         * false until it is set.
         */
        public boolean isCheckAgreement() {
            return checkAgreement;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setLimitStart(String limitStart) {
            this.limitStart = limitStart;
        }

        public String getLimitStart() {
            return limitStart;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setCheckAgreement(boolean checkAgreement) {
            this.checkAgreement = checkAgreement;
        }

        public boolean getCheckAgreement() {
            return checkAgreement;
        }

        public void setMemberRank(String memberRank) {
            this.memberRank = memberRank;
        }

        public String getMemberRank() {
            return memberRank;
        }

        /**
         * This stores the reference passed in, so later changes to that AccountBalance show
         * through getAccountBalance.
         */
        public void setAccountBalance(AccountBalance accountBalance) {
            this.accountBalance = accountBalance;
        }

        public AccountBalance getAccountBalance() {
            return accountBalance;
        }

        public void setVehiclePayment(String vehiclePayment) {
            this.vehiclePayment = vehiclePayment;
        }

        public String getVehiclePayment() {
            return vehiclePayment;
        }

        public void setJzbAccountBankCode(String jzbAccountBankCode) {
            this.jzbAccountBankCode = jzbAccountBankCode;
        }

        public String getJzbAccountBankCode() {
            return jzbAccountBankCode;
        }

        public void setJzbAccountName(String jzbAccountName) {
            this.jzbAccountName = jzbAccountName;
        }

        public String getJzbAccountName() {
            return jzbAccountName;
        }

        public void setJzbAccountOwner(String jzbAccountOwner) {
            this.jzbAccountOwner = jzbAccountOwner;
        }

        public String getJzbAccountOwner() {
            return jzbAccountOwner;
        }

        public void setJzbDummyAccountNo(String jzbDummyAccountNo) {
            this.jzbDummyAccountNo = jzbDummyAccountNo;
        }

        public String getJzbDummyAccountNo() {
            return jzbDummyAccountNo;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardImage(String bankCardImage) {
            this.bankCardImage = bankCardImage;
        }

        public String getBankCardImage() {
            return bankCardImage;
        }

        public void setAlipayNo(String alipayNo) {
            this.alipayNo = alipayNo;
        }

        public String getAlipayNo() {
            return alipayNo;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public void setDealerAccountStatus(int dealerAccountStatus) {
            this.dealerAccountStatus = dealerAccountStatus;
        }

        public int getDealerAccountStatus() {
            return dealerAccountStatus;
        }

        public void setIsExistRecharge(String isExistRecharge) {
            this.isExistRecharge = isExistRecharge;
        }

        public String getIsExistRecharge() {
            return isExistRecharge;
        }
    }
}
