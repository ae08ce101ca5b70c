/*
 * A static lookup from an Android permission name to the tip text shown when that permission is
 * missing. The static block fills it once with six entries. Any other permission, for example
 * ACCESS_COARSE_LOCATION, has no entry, so get returns null.
 */
package com.dortemex.usedcar.auction.core.util;

import android.Manifest;

import java.util.HashMap;

public class PermissionUtil {
    public static HashMap<String, String> NO_PERMISSION_TIP_MAP = new HashMap<>();
    static {
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.READ_PHONE_STATE,"去手机设置配置APP通话权限才能正常通话哦~");
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.READ_EXTERNAL_STORAGE,"示例应用只有获取到您的存储权限才能正常使用此功能");
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"示例应用只有获取到您的存储权限才能正常使用此功能");
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.CAMERA,"示例应用只有获取到您的拍照权限才能正常使用此功能");
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.CALL_PHONE,"示例应用只有获取到您打电话权限才能正常通话哦~");
        NO_PERMISSION_TIP_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION,"示例应用只有获取到您的定位权限才能正常使用此功能");


    }
}
