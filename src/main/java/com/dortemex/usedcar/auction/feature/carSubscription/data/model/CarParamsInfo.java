package com.dortemex.usedcar.auction.feature.carSubscription.data.model;

import java.util.List;

/**
 * A subscription's conditions, read from its subscribeContext JSON. Ages 0..50 mean no limit.
 */
public class CarParamsInfo {
    private List<String> brandList;
    private List<String> carNumList;
    /**
     * Bounds of the car age range, lower then upper; 0 and 50 together set no limit.
     */
    private int carLeftAge;
    private int carRightAge;

    public List<String> getBrandList() {
        return brandList;
    }

    public List<String> getCarNumList() {
        return carNumList;
    }

    public int getCarLeftAge() {
        return carLeftAge;
    }

    public int getCarRightAge() {
        return carRightAge;
    }
}
