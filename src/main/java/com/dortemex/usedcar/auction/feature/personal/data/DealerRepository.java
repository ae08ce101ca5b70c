/*
 * Keeps a single shared DealerRepository that forwards each dealer call, with its arguments and
 * callback unchanged, to one DealerDataSource. The instance is created by getInstance on its first
 * call.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import com.dortemex.framework.http.NetResultCallback;

public class DealerRepository {
    /**
     * volatile, so a thread that sees a non-null instance also sees its data source already set.
     */
    private static volatile DealerRepository instance;
    private DealerDataSource dataSource;

    // private constructor : singleton access
    private DealerRepository(DealerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The dataSource argument is used only when the instance is first created; later calls return
     * that first instance and ignore their argument.
     */
    public static DealerRepository getInstance(DealerDataSource dataSource) {
        if (instance == null) {
            instance = new DealerRepository(dataSource);
        }
        return instance;
    }

    public void getDealerInfo(final NetResultCallback callback) {
        dataSource.getDealerInfo(callback);
    }

    public void queryConsultantPhone(final NetResultCallback callback) {
        dataSource.queryConsultantPhone(callback);
    }

    public void updateAliPayAccount(String aliPayNo,final NetResultCallback callback) {
        dataSource.updateAliPayAccount(aliPayNo,callback);
    }

    public void updateLocation(String province, String city, final NetResultCallback callback) {
        dataSource.updateLocation(province, city, callback);
    }

    public void closeAccount(NetResultCallback callback) {
        dataSource.closeAccount(callback);
    }

    public void getDealerPrivacyInfo(NetResultCallback callback) {
        dataSource.getDealerPrivacyInfo(callback);
    }

    public void getIsCancellation(NetResultCallback callback) {
        dataSource.getIsCancellation(callback);
    }

    public void cancellation(NetResultCallback callback) {
        dataSource.cancellation(callback);
    }

    public void getAppConfig(NetResultCallback callback) {
        dataSource.getAppConfig(callback);
    }
}
