/*
 * Platform codes that registration listeners compare against resultCode.
 */
package com.dortemex.android.lib.push.core.core;

/**
 * 推送平台编码
 */
public interface PlatFormCode {

    int XIAO_MI_PLAT_CODE = 100;
    int HUA_WEI_PLAT_CODE = 101;
    int OPPO_PLAT_CODE = 102;


}
