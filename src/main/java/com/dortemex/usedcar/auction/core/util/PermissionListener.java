/*
 * Reports a permission request's result: either all were granted, or these permission names were
 * denied.
 */
package com.dortemex.usedcar.auction.core.util;

import java.util.List;

/**
 * 权限请求监听
 *
 */
public interface PermissionListener {
    void onGranted(); // 同意

    void onDenied(List<String> deniedPermissions); // 拒绝
}
