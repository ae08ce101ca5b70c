/*
 * Forwards province and city requests, with the caller's callback unchanged, to a
 * ProvinceAndCityDataSource, and keeps one shared instance through getInstance.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import com.dortemex.framework.http.NetResultCallback;

public class ProvinceAndCityRepository {
    private static volatile ProvinceAndCityRepository instance;
    private ProvinceAndCityDataSource dataSource;

    /**
     * The constructor is public, so a caller can build a separate instance outside the one
     * getInstance shares.
     */
    public ProvinceAndCityRepository(ProvinceAndCityDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static ProvinceAndCityRepository getInstance(ProvinceAndCityDataSource dataSource) {
        // The first call creates the shared instance with its dataSource; later calls return that
        // instance and ignore their argument.
        if (instance == null) {
            instance = new ProvinceAndCityRepository(dataSource);
        }
        return instance;
    }

    public void getProvinceAndCityInfo(final NetResultCallback callback){
        dataSource.getProvinceAndCityInfo(callback);
    }
}
