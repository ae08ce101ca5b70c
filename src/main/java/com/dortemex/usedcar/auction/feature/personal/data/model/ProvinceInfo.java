package com.dortemex.usedcar.auction.feature.personal.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities; Serializable because the city sheets take the list in their
 * arguments.
 */
public class ProvinceInfo implements Serializable {
    private int provinceId;
    private String provinceName;
    /**
     * Its elements must be Serializable as well, or putting the list into the sheet arguments
     * fails.
     */
    private List<CityList> cityList;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityList> getCityList() {
        return cityList;
    }

    /**
     * Serializable for the same reason as the outer class, since it travels inside cityList.
     */
    public static class CityList implements Serializable {
        private int cityId;
        private String cityName;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
