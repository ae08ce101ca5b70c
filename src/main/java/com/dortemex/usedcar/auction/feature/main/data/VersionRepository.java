/*
 * Keeps a single process-wide VersionRepository that passes version queries on to a
 * VersionDataSource. Its queryVersion calls checkVersion, and its queryCurrentVersionInfo calls
 * queryVersion. Only the data source given to the first getInstance call is stored; once the
 * instance exists, the arguments of later calls are ignored.
 */
package com.dortemex.usedcar.auction.feature.main.data;

import com.dortemex.framework.http.NetResultCallback;

public class VersionRepository {
    private static volatile VersionRepository instance;
    private VersionDataSource versionDataSource;

    private VersionRepository(VersionDataSource versionDataSource) {
        this.versionDataSource = versionDataSource;
    }

    public static VersionRepository getInstance(VersionDataSource versionDataSource) {
        if (instance == null) {
            instance = new VersionRepository(versionDataSource);
        }
        return instance;
    }

    /**
     * The callback is a raw type here, so the result type the caller chose reaches the data source
     * without a compile-time check.
     */
    public void queryVersion(NetResultCallback callback) {
        versionDataSource.checkVersion(callback);
    }

    public void queryCurrentVersionInfo(String version, NetResultCallback callback) {
        versionDataSource.queryVersion(version, callback);
    }
}
