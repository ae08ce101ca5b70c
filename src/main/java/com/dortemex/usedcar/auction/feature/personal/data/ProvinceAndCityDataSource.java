/*
 * Fetches the full province and city list by posting an empty JSON body; the result reaches the
 * caller only through the callback.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;

import org.json.JSONObject;

public class ProvinceAndCityDataSource  {

    public void getProvinceAndCityInfo(final NetResultCallback<NetResult> callback){
        HttpHelperEx.post("/auction/allCity",new JSONObject(),callback);
    }
}
