/*
 * Holds the API gateway base address and the relative endpoint paths of the app's backend. getHost
 * chooses the base: a system property wins when set, otherwise the host for Constants.environment,
 * with production as the fallback. Each endpoint constant starts with a slash and each base ends
 * in /uc-car-app without one, so a full request address is getHost() followed by a path constant.
 */
package com.dortemex.usedcar.auction.core.data;

import com.dortemex.usedcar.auction.core.Constants;

public class UrlConfig {

    /**
     * Picks the API gateway for the current environment and falls back to production, the same way
     * H5Url.getHost() does. The system property usedcar.api.host (e.g. the stand-in server's
     * http://127.0.0.1:PORT) overrides them all.
     */
    public static String getHost(){
        // Read on every call and never cached, so setting the property takes effect for the next
        // call; System.getProperty returns null when it is unset.
        String host = System.getProperty("usedcar.api.host");
        // The override is given without the /uc-car-app suffix and gets it here so it lines up
        // with the fixed hosts: a property value of scheme, host and port becomes that value plus
        // /uc-car-app, and LOGIN then sits at that plus /bidLogin/forAppLoginV2.
        if (host != null) return host + "/uc-car-app";
        // An environment that is none of WORK, TEST or UT, including null, reaches the production
        // return below, since == on the enum never throws.
        if (Constants.environment == Constants.Environment.WORK) {
            return HOST_WORK;
        } else if(Constants.environment == Constants.Environment.TEST){
            return HOST_TEST;
        }else if(Constants.environment == Constants.Environment.UT){
            return HOST_UT;
        }
        return HOST_PRODUCT;
    }

    /**
     * The four gateways differ by host only; all share the /uc-car-app base path that the override
     * in getHost also appends.
     */
    public static final String HOST_PRODUCT = "https://gateway.dealer-app.example/uc-car-app";
    public static final String HOST_TEST = "https://yewu-gateway.dealer-app-test.example/uc-car-app";
    public static final String HOST_UT = "https://gatewayut.dealer-app.example/uc-car-app";
    public static final String HOST_WORK = "https://yewu-gateway.dealer-app-work.example/uc-car-app";

    /**注册*/
    public static final String REGISTER = "/auction/dealerBasic/registerV2";

    /**获取所有地区信息*/
    public static final String GET_ALL_CITY = "/auction/allCity";

    /**获取验证码*/
    public static final String SEND_SMS = "/sms/sendV2";

    /**获取版本号*/
    public static final String GET_VERSION_INFO = "/usedcar/getAppVersion";

    /**最新版本*/
    public static final String CHECK_VERSION = "/usedcar/getNewestAppVersion";

    /**注销账号申请*/
    public static final String CLOSE_ACCOUNT = "/bidLogin/cancellation";

    /**注销账号判断注销状态*/
    public static final String GET_CANCELLATION = "/bidLogin/cancellationV2";

    /**查询预注销状态*/
    public static final String GET_IS_CANCELLATION = "/bidLogin/isCancellation";

    /**登录*/
    public static final String LOGIN = "/bidLogin/forAppLoginV2";

    /**登出*/
    public static final String LOGOUT = "/bidLogin/bidLogout";

    /** 获取热线电话号码 */
    public static final String GET_HOT_LINE = "/auction/getUsedCarHotline";

    /**单项条款配置接口*/
    public static final String LAST_APP_PROTOCOL = "/appProtocol/getLastAppProtocol";

    /**上传和服务器交互token*/
    public static final String POST_DEALER_APP_TOKEN = "/dealer/push/saveDealerAppToken";

    /**获取商家基本信息*/
    public static final String GET_DEALER_INFO = "/auction/dealer/cashier/getDealerInfo";

    /**获取隐私详情信息*/
    public static final String GET_DEALER_PRIVACY_INFO = "/auction/dealer/cashier/getDealerPrivacyInfo";

    /**消息通知接口*/
    /**是否开启推送*/
    public static final String GET_PUSH_STATUS = "/auction/dealerBasic/getDealerAppPusSwitch";

    /**更新是否开启推送*/
    public static final String UPDATE_PUSH_STATUS = "/auction/dealerBasic/updateDealerAppPushSwitch";


    /**优惠券相关接口*/
    /**获取用户优惠券数量*/
    public static final String GET_COUPON = "/dealer/proof/getDealerProofCanUseCount";
    /**查询订阅列表*/
    public static final String QUERY_SUBSCRIBE_LIST  = "/auction/dealersub/querySubscribeList";

    /**更新品牌车型订阅*/
    public static final String UPDATE_DEALERS_SUBSCRIPTION  = "/auction/dealersub/update";

    /**保存品牌车型订阅*/
    public static final String SAVE_DEALERS_SUBSCRIPTION  = "/auction/dealersub/save";

    /**删除已有品牌车型订阅*/
    public static final String DEL_DEALERS_SUBSCRIPTION  = "/auction/dealersub/del";

    /**获取车系车型*/
    public static final String GET_BRAND_CAR = "/auction/tuHuCar/getTuhuCarBrand";

    /**更改收款账号*/
    public static final String UPDATE_ALI_PAY_ACCOUNT = "/auction/dealerBasic/changeAliPayNoForApp";

    /**身份证认证*/
    public static final String UPDATE_DEALER_ID = "/auction/dealerBasic/updateDealerIdCard";

    /**获取顾问电话*/
    public static final String GET_CONSULTANT_PHONE = "/auction/dealerBasic/queryConsultantPhone";

    /**获取全部配置信息*/
    public static final String GET_APP_CONFIG = "/usedcar/getAppConfig";

    /**更新商家营业地址*/
    public static final String UPDATE_DEALER_LOCATION = "/auction/dealerBasic/updateDealerLocation";

    /**更新商家名字*/
    public static final String UPDATE_DEALER_NAME = "/auction/dealerBasic/updateDealerName";
}
