/*
 * Exposes two LiveData values for version screens: version holds the newest app version from the
 * server, and currentVersion holds the details of a given version string. Each query goes through
 * VersionRepository with a Gson2ModelCallback that parses NetResult<VersionInfo>. A result is
 * posted only when the response code equals SUCCESS, ignoring case. Any other code becomes an
 * AppException carrying the server message, which is handed to that callback's own onFail.
 */
package com.dortemex.usedcar.auction.feature.main.data;

import androidx.lifecycle.MutableLiveData;

import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.main.data.model.VersionInfo;

public class VersionViewModel extends BaseViewModel {

    public MutableLiveData<VersionInfo> version = new MutableLiveData<>();
    public MutableLiveData<VersionInfo> currentVersion = new MutableLiveData<>();

    private VersionRepository versionRepository;

    /**
     * The constructor is package-private, so instances come from VersionViewModelFactory, which
     * supplies the repository singleton.
     */
    VersionViewModel(VersionRepository versionRepository) {
        this.versionRepository = versionRepository;
    }

    public void queryVersion() {
        versionRepository.queryVersion(new Gson2ModelCallback<NetResult<VersionInfo>>() {
            @Override
            public void onSuccess(NetResult<VersionInfo> model) {
                if ("SUCCESS".equalsIgnoreCase(model.getCode())) {
                    // postValue can be called from any thread and delivers the value to observers
                    // on the main thread, so this works whichever thread runs the HTTP callback.
                    version.postValue(model.getData());
                } else {
                    onFail(new AppException(0, model.getMessage()));
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    public void queryCurrentVersion(String currentVersion) {
        versionRepository.queryCurrentVersionInfo(currentVersion, new Gson2ModelCallback<NetResult<VersionInfo>>() {
            @Override
            public void onSuccess(NetResult<VersionInfo> model) {
                if ("SUCCESS".equalsIgnoreCase(model.getCode())) {
                    VersionViewModel.this.currentVersion.postValue(model.getData());
                } else {
                    onFail(new AppException(0, model.getMessage()));
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
