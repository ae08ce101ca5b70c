package com.dortemex.usedcar.auction.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Constants {

    /**
     * The server set the app talks to; UrlConfig and H5Url pick their hosts by it.
     */
    public enum Environment {
        UT, TEST, WORK, PRODUCT
    }

    /**
     * Defaults to PRODUCT. This is a plain static field, so a change only affects hosts that are
     * picked after it.
     */
    public static Environment environment = Environment.PRODUCT;

    /**
     * Licence-plate province abbreviations offered for a car subscription.
     */
    public static final List<String> CAR_LOCATION_LIST = Collections.unmodifiableList(Arrays.asList(
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣",
            "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"));
}
