/*
 * Exposes car subscription operations to the UI as calls that return nothing, with results
 * delivered through LiveData. Each action forwards to the repository with a Gson2ModelCallback
 * typed to the expected response. On success, that callback posts either data or a status. Any
 * other code is wrapped and sent, like every other error, to BaseViewModel's handleException.
 * Brand lists and the subscription list each have their own LiveData, while save, update and
 * delete all share saveStatus.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data;

import androidx.lifecycle.MutableLiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.ServerBizException;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarBrandInfo;
import com.dortemex.usedcar.auction.feature.carSubscription.data.model.CarSubscribeInfo;

import java.util.List;

/**
 * Description: 车辆订阅
 */
public class CarSubscriptionViewModel extends BaseViewModel {

    private CarSubscriptionRepository repository;

    /**
     * Receives the data list only when the brand request returns code SUCCESS; failures leave the
     * previous value unchanged.
     */
    public MutableLiveData<List<CarBrandInfo>> carBrandList;

    /**
     * Despite its name, this holds one CarSubscribeInfo object: the data from the latest
     * successful list query.
     */
    public MutableLiveData<CarSubscribeInfo> carSubscribeInfoList;

    /**
     * Save, update and delete all post the same string "SUCCESS" here, so an observer cannot tell
     * from the value which operation finished. Failures post nothing here.
     */
    public MutableLiveData<String> saveStatus;

    public CarSubscriptionViewModel(CarSubscriptionRepository repository) {
        AppMethodBeat.i(1224);
        carBrandList = new MutableLiveData<>();
        carSubscribeInfoList = new MutableLiveData<>();
        saveStatus = new MutableLiveData<>();
        this.repository = repository;
        AppMethodBeat.o(1224);
    }

    // 请求车辆品牌列表
    public void getCarBrandListAction(String carBrand) {
        AppMethodBeat.i(1227);
        repository.getCarBrandList(carBrand, new Gson2ModelCallback<NetResult<List<CarBrandInfo>>>() {
            @Override
            public void onSuccess(NetResult<List<CarBrandInfo>> netResult) {
                AppMethodBeat.i(1210);
                // The code check ignores case, so "success" also counts. Any other code is wrapped
                // with its message in a ServerBizException and sent through onFail, so business
                // errors and call errors both end in handleException.
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    // postValue hands the value to the main thread, so this callback may run on
                    // any thread. If several values arrive before dispatch, observers see only the
                    // latest one.
                    carBrandList.postValue(netResult.getData());
                } else {
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
                AppMethodBeat.o(1210);
            }

            @Override
            public void onFail(Throwable error) {
                AppMethodBeat.i(1216);
                handleException(error);
                AppMethodBeat.o(1216);
            }
        });
        AppMethodBeat.o(1227);
    }

    // 请求订阅车辆列表
    public void getCarSubscribeListAction(String userId, int page, int size) {
        AppMethodBeat.i(1232);
        repository.querySubscribeList(userId, page, size, new Gson2ModelCallback<NetResult<CarSubscribeInfo>>() {
            @Override
            public void onSuccess(NetResult<CarSubscribeInfo> netResult) {
                AppMethodBeat.i(1182);
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    carSubscribeInfoList.postValue(netResult.getData());
                } else {
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
                AppMethodBeat.o(1182);
            }

            @Override
            public void onFail(Throwable error) {
                AppMethodBeat.i(1185);
                handleException(error);
                AppMethodBeat.o(1185);
            }
        });
        AppMethodBeat.o(1232);
    }

    // 保存车辆订阅
    public void saveCarSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode) {
        AppMethodBeat.i(1239);
        repository.saveCarSubscribe(carBrand, carModel, carPriceMin, carPriceMax, locationCode, new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                AppMethodBeat.i(1208);
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    saveStatus.postValue("SUCCESS");
                } else {
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
                AppMethodBeat.o(1208);
            }

            @Override
            public void onFail(Throwable error) {
                AppMethodBeat.i(1211);
                handleException(error);
                AppMethodBeat.o(1211);
            }
        });
        AppMethodBeat.o(1239);
    }

    // 更新车辆订阅
    public void updateCarSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode, int subId) {
        AppMethodBeat.i(1244);
        repository.updateCarSubscribe(carBrand, carModel, carPriceMin, carPriceMax, locationCode, subId, new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                AppMethodBeat.i(1180);
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    saveStatus.postValue("SUCCESS");
                } else {
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
                AppMethodBeat.o(1180);
            }

            @Override
            public void onFail(Throwable error) {
                AppMethodBeat.i(1183);
                handleException(error);
                AppMethodBeat.o(1183);
            }
        });
        AppMethodBeat.o(1244);
    }

    // 删除车辆订阅
    public void delCarSubscribe(String userId, int subId) {
        AppMethodBeat.i(1249);
        repository.delCarSubscribe(userId, subId, new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                AppMethodBeat.i(1205);
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    saveStatus.postValue("SUCCESS");
                } else {
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
                AppMethodBeat.o(1205);
            }

            @Override
            public void onFail(Throwable error) {
                AppMethodBeat.i(1209);
                handleException(error);
                AppMethodBeat.o(1209);
            }
        });
        AppMethodBeat.o(1249);
    }

}
