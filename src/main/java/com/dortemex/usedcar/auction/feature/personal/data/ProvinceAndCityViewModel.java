/*
 * Fetches the province and city list through the injected repository and publishes it on
 * provinceAndCityInfo for observers. queryProvinceAndCityInfo passes the repository an inline
 * callback. A reply whose code equals SUCCESS, ignoring case, posts its data. Any other code is
 * wrapped in an AppException and sent through the same onFail path as transport errors, which
 * hands it to the base class's handleException.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import androidx.lifecycle.MutableLiveData;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.personal.data.model.ProvinceInfo;

import java.util.List;

public class ProvinceAndCityViewModel extends BaseViewModel {

    private ProvinceAndCityRepository provinceAndCityRepository;

    /**
     * Set only through postValue, so the callback may run on any thread; it keeps its last value
     * until a later successful query replaces it.
     */
    public MutableLiveData<List<ProvinceInfo>> provinceAndCityInfo;

    public ProvinceAndCityViewModel(ProvinceAndCityRepository provinceAndCityRepository) {
        AppMethodBeat.i(926);
        provinceAndCityInfo = new MutableLiveData<>();
        this.provinceAndCityRepository = provinceAndCityRepository;
        AppMethodBeat.o(926);
    }

    /**
     * 查询省市数据
     */
    public void queryProvinceAndCityInfo() {
        AppMethodBeat.i(930);
        provinceAndCityRepository.getProvinceAndCityInfo(new Gson2ModelCallback<NetResult<List<ProvinceInfo>>>() {
            @Override
            public void onSuccess(NetResult<List<ProvinceInfo>> result) {
                AppMethodBeat.i(938);
                if ("SUCCESS".equalsIgnoreCase(result.getCode())) {
                    provinceAndCityInfo.postValue(result.getData());
                } else {
                    // The server's message is carried as an AppException with code 0, so business
                    // failures and network failures are both reported through handleException.
                    onFail(new AppException(0, result.getMessage()));
                }
                AppMethodBeat.o(938);
            }

            @Override
            public void onFail(Throwable throwable) {
                AppMethodBeat.i(944);
                handleException(throwable);
                AppMethodBeat.o(944);
            }
        });
        AppMethodBeat.o(930);
    }
}
