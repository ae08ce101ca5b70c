/*
 * ViewModel base that turns caught errors into AppException through ExceptionTransfer and
 * publishes them on exceptionLiveData for an observing screen.
 */
package com.dortemex.usedcar.auction.core.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dortemex.framework.http.CustomHttpException;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.http.ExceptionTransfer;

public class BaseViewModel extends ViewModel {

    public MutableLiveData<AppException> exceptionLiveData;

    public BaseViewModel() {
        exceptionLiveData = new MutableLiveData<>();
    }

    protected void handleException(Throwable e){
        // 401 is handled elsewhere and is not reported
        if(e instanceof CustomHttpException){
            if(((CustomHttpException) e).getHttpCode() ==401){
                return;
            }
        }
        AppException ae = ExceptionTransfer.trans(e);
        // postValue may be called from a background thread; if several errors arrive before the
        // main thread runs, observers see only the last one.
        exceptionLiveData.postValue(ae);
    }


}
