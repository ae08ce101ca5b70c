/*
 * Holds one CarSubscriptionDataSource and forwards every call to it with the arguments unchanged,
 * adding no caching or transformation. Save, update and delete are exposed under the names
 * saveCarSubscribe, updateCarSubscribe and delCarSubscribe. A lazily created shared instance is
 * available through getInstance, alongside the public constructor.
 */
package com.dortemex.usedcar.auction.feature.carSubscription.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.NetResult;

import java.util.List;

public class CarSubscriptionRepository {

    /**
     * Once set, this instance is returned by every later getInstance call.
     */
    private static volatile CarSubscriptionRepository instance;

    private CarSubscriptionDataSource dataSource;

    public CarSubscriptionRepository(CarSubscriptionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Only the dataSource passed on the first call is used. Later arguments are ignored because
     * the existing instance is returned as it is.
     */
    public static CarSubscriptionRepository getInstance(CarSubscriptionDataSource dataSource) {
        AppMethodBeat.i(1215);
        if (instance == null) {
            instance = new CarSubscriptionRepository(dataSource);
        }
        AppMethodBeat.o(1215);
        return instance;
    }

    /**
     * The callback is an untyped NetResultCallback here. CarSubscriptionViewModel passes a typed
     * Gson2ModelCallback, which reaches the data source as it is.
     */
    public void getCarBrandList(String keyword, NetResultCallback callback) {
        AppMethodBeat.i(1219);
        dataSource.getCarBrandList(keyword, callback);
        AppMethodBeat.o(1219);
    }

    public void querySubscribeList(String userId, int page, int size, NetResultCallback callback) {
        AppMethodBeat.i(1220);
        dataSource.querySubscribeList(userId, page, size, callback);
        AppMethodBeat.o(1220);
    }

    public void saveCarSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1222);
        dataSource.saveSubscribe(carBrand, carModel, carPriceMin, carPriceMax, locationCode, callback);
        AppMethodBeat.o(1222);
    }

    public void updateCarSubscribe(List<String> carBrand, List<String> carModel, int carPriceMin, int carPriceMax, String locationCode, int subId, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1225);
        dataSource.updateSubscribe(carBrand, carModel, carPriceMin, carPriceMax, locationCode, subId, callback);
        AppMethodBeat.o(1225);
    }

    public void delCarSubscribe(String userId, int subId, NetResultCallback<NetResult> callback) {
        AppMethodBeat.i(1229);
        dataSource.deleteSubscribe(userId, subId, callback);
        AppMethodBeat.o(1229);
    }

}
