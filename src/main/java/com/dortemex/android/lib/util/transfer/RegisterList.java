/*
 * Constant strings used as message bus keys, grouped into component names (Module) and action
 * names (Action); equal strings reach the same subject.
 */
package com.dortemex.android.lib.util.transfer;

/**
 * 说明：消息总线主键枚举 （用来控制唯一性）
 */
public final class RegisterList {
    public interface Module {
        /**
         * 验证车辆组件
         */
        String CHECK_CAR = "check_car";

        /**
         * 登录组件
         */
        String LOGIN = "登陆组件";

        /**
         * 主入口组件
         */
        String APP = "主入口";
    }

    public interface Action {
        /**
         * 验证车信息的扫描
         */
        String VIN_SCAN = "vin_scan";

        /**
         * 主入口注销
         */
        String LOGOUT = "注销";
    }
}
