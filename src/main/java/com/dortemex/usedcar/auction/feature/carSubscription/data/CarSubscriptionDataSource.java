/*
 * Maps each subscription operation to a POST on a fixed endpoint path. The request parameters come
 * from the matching HttpParamsUtil helper, and the caller's callback is passed straight to
 * HttpHelperEx. No state is kept here, and no response is inspected. Decoding and success checks
 * belong to whoever supplies the callback, which in this feature is CarSubscriptionViewModel.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.HttpParamsUtil;
import com.dortemex.usedcar.auction.core.http.NetResult;

import java.util.List;

public class CarSubscriptionDataSource {

    // 获取车品牌列表
    public void getCarBrandList(String keyword, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1221);
        HttpHelperEx.post("/auction/tuHuCar/getTuhuCarBrand", HttpParamsUtil.carBrandParams(keyword), callback);
        AppMethodBeat.o(1221);
    }

    // 查询车辆订阅列表
    public void querySubscribeList(String userId, int page, int size, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1223);
        HttpHelperEx.post("/auction/dealersub/querySubscribeList", HttpParamsUtil.carSubscribeListParams(userId, page, size), callback);
        AppMethodBeat.o(1223);
    }

    // 更新订阅车辆
    public void updateSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode, int subId, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1228);
        HttpHelperEx.post("/auction/dealersub/update", HttpParamsUtil.updateCarSubscribeParams(carBrand, carModel, carPriceMin, carPriceMax, locationCode, subId), callback);
        AppMethodBeat.o(1228);
    }

    // 保存订阅车辆
    public void saveSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1233);
        HttpHelperEx.post("/auction/dealersub/save", HttpParamsUtil.saveCarSubscribeParams(carBrand, carModel, carPriceMin, carPriceMax, locationCode), callback);
        AppMethodBeat.o(1233);
    }

    // 删除车辆订阅
    public void deleteSubscribe(String userId, int subId, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1238);
        HttpHelperEx.post("/auction/dealersub/del", HttpParamsUtil.deleteSubscribe(userId, subId), callback);
        AppMethodBeat.o(1238);
    }
}
