package com.dortemex.usedcar.auction.core.util;

/**
 * 权限弹窗接口事件监听
 *
 */
public interface DialogPermissionListener {
    /**
     * 取消权限回调
     */
    void cancel(); // 取消权限
}
