package com.dortemex.android.lib.util.badgeNumberUtil;

/**
 * @Description: 品牌枚举
 */
public class MobileBrand {

    // 三星
    public static final String SAMSUNG = "samsung";
    // 索尼
    public static final String SONY = "Sony";
    // 联想
    public static final String LENOVO = "LENOVO";
    // 小米
    public static final String XIAOMI = "Xiaomi";
    // 华为
    public static final String HUAWEI = "Huawei";
    // 中兴
    public static final String ZTE = "ZTE";
    // OPPO
    public static final String OPPO = "OPPO";
    // 乐视
    public static final String LETV = "Letv";
    // vivo
    public static final String VIVO = "vivo";
    // LG
    public static final String LG = "LG";
    // 魅族
    public static final String MEIZU = "Meizu";
    // 酷派
    public static final String YULONG = "YuLong";
}
