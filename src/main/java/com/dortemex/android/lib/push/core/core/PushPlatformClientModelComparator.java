/*
 * Orders platform client models by descending code: OPPO 102, Huawei 101, Xiaomi 100.
 */
package com.dortemex.android.lib.push.core.core;

import java.util.Comparator;

/**
 * @说明：平台编码大的在前
 */
class PushPlatformClientModelComparator implements Comparator<PushPlatformClientModel> {

    @Override
    public int compare(PushPlatformClientModel o1, PushPlatformClientModel o2) {
        // Swapped arguments reverse the natural order.
        return Integer.compare(o2.getPlatformCode(),o1.getPlatformCode());
    }
}
