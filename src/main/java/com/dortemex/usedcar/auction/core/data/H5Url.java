/*
 * Builds full addresses for the app's H5 pages by appending a fixed path to the host that getHost
 * picks from Constants.environment. Every page method calls getHost anew, so the result follows
 * the environment value at call time rather than at class load. A fixed privacy address sits
 * beside them and does not follow the environment, and Params holds query-parameter key names.
 */
package com.dortemex.usedcar.auction.core.data;

import com.dortemex.usedcar.auction.core.Constants;

/**
 * @des h5url
 */
public class H5Url {

    /**
     * Checks WORK, TEST and UT in turn and returns the production host for any other value,
     * including null, since == on an enum reference never throws.
     */
    public static String getHost(){
        if (Constants.environment == Constants.Environment.WORK) {
            return HOST_WORK;
        }else if(Constants.environment == Constants.Environment.TEST){
            return HOST_TEST;
        }else if(Constants.environment == Constants.Environment.UT){
            return HOST_UT;
        }
        return HOST_PRODUCT;
    }

    /**
     * Hosts carry no trailing slash and every page path starts with one, so plain concatenation
     * yields exactly one separator between them.
     */
    public static final String HOST_PRODUCT = "https://auction.dealer-app.example";
    public static final String HOST_TEST = "https://auction.dealer-app-test.example";
    public static final String HOST_UT = "https://auction-ut.dealer-app.example";
    public static final String HOST_WORK = "https://auction.dealer-app-work.example";

    /**首页*/
    public static String mainPage() {
        // With environment TEST this returns HOST_TEST followed by /UsedCarMerchantApp/home.
        return getHost() + "/UsedCarMerchantApp/home";
    }

    /**竞拍大厅*/
    public static String mainBidHall() {
        return getHost() + "/UsedCarMerchantApp/list";
    }

    /**数据中心*/
    public static String mainProgress() {
        return getHost() + "/UsedCarMerchantApp/vehicle";
    }

    /**身份验证*/
    public static String identity() {
        return getHost() + "/UsedCarMerchantApp/identity";
    }

    /**信息手页*/
    public static String identity2() {
        return getHost() + "/UsedCarMerchantApp/information";
    }

    /**银行卡*/
    public static String bankcardIdentity() {
        return getHost() + "/UsedCarMerchantApp/bankcard";
    }

    /**修改密码*/
    public static String modifyPwd() {
        return getHost() + "/UsedCarMerchantApp/password";
    }

    /**企业认证*/
    public static String companyInfo() {
        return getHost() + "/UsedCarMerchantApp/company";
    }

    /**注册*/
    public static String register() {
        return getHost() + "/UsedCarMerchantApp/register";
    }

    /**资金信息*/
    public static String fundDetail() {
        return getHost() + "/UsedCarMerchantApp/fundsDetail";
    }

    /**资金信息-充值*/
    public static String charge() {
        return getHost() + "/UsedCarMerchantApp/fundsRecharge";
    }

    /**规则信息*/
    public static String rules() {
        return getHost() + "/UsedCarMerchantApp/rules";
    }

    /**货款违约信息*/
    public static String violate() {
        return getHost() + "/UsedCarMerchantApp/violate";
    }

    /**更多*/
    public static String more() {
        return getHost() + "/UsedCarMerchantApp/more";
    }

    /**忘记密码*/
    public static String forgetPwd() {
        return getHost() + "/UsedCarMerchantApp/reset";
    }

    /**更换手机号*/
    public static String changePhone() {
        return getHost() + "/UsedCarMerchantApp/phone";
    }

    /**展示静态html地址*/
    public static String staticHtml() {
        return getHost() + "/UsedCarMerchantApp/public";
    }

    /**车况报告*/
    public static String carReport() {
        return getHost() + "/UsedCarMerchantApp/report";
    }

    /**商家基本信息*/
    public static String merchantInformation() {
        return getHost() + "/UsedCarMerchantApp/base";
    }

    /**偏好设置*/
    public static String preference() {
        return getHost() + "/UsedCarMerchantApp/preference";
    }

    /**订阅设置*/
    public static String subscription() {
        return getHost() + "/UsedCarMerchantApp/subscription";
    }

    /**派单一键保养列表*/
    public static String maintenanceList() {
        return getHost() + "/UsedCarMerchantApp/maintenanceList";
    }

    /**我的优惠卷*/
    public static String coupon() {
        return getHost() + "/UsedCarMerchantApp/coupons";
    }

    // 静态h5URL
    /**用户隐私协议*/
    public static String USER_PRIVACY = "https://usedcar-h5.dealer-app.example/UsedCarMerchantApp/public?pageParam=privacy";

    /**
     * Key names for query parameters; the privacy address above uses the same pageParam key on the
     * /UsedCarMerchantApp/public path that staticHtml returns, but on a fixed host.
     */
    public interface Params{
        /**
         * Interface fields are implicitly public static final, so these are compile-time string
         * constants.
         */
        String IDENTITY_PARAM_KEY = "canPass";

        /**带参数URL 用来判断本地缓存*/
        String STTIC_HTML_PARAM_KEY = "pageParam";
    }
}
