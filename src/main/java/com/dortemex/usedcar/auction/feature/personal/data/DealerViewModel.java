/*
 * Exposes the dealer's profile and account operations to the UI as LiveData. Each public method
 * starts one request, through the repository or, for coupons, through HttpHelperEx directly. Its
 * callback posts the result into the matching field. postValue is used throughout, so callbacks
 * may run on any thread. Most failures go to handleException from BaseViewModel; config failures
 * are posted to configInfoExceptionData instead, and coupon failures are dropped.
 */
package com.dortemex.usedcar.auction.feature.personal.data;

import androidx.lifecycle.MutableLiveData;

import com.dortemex.android.lib.dt.crash.CustomLogInfo;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.framework.http.CustomHttpException;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.exception.ServerBizException;
import com.dortemex.usedcar.auction.core.http.ExceptionTransfer;
import com.dortemex.usedcar.auction.core.http.HttpHelperEx;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.personal.data.model.ConfigInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerDetailInfo;
import com.dortemex.usedcar.auction.feature.personal.data.model.DealerPrivacyInfo;

import org.json.JSONObject;

public class DealerViewModel extends BaseViewModel {

    private DealerRepository dealerRepository;
    public MutableLiveData<DealerDetailInfo> dealerInfo = new MutableLiveData<DealerDetailInfo>();
    public MutableLiveData<String> consultantPhone = new MutableLiveData<String>();
    public MutableLiveData<NetResult> updateAliPayAccountStatus = new MutableLiveData<NetResult>();
    public MutableLiveData<NetResult> updateLocation = new MutableLiveData<NetResult>();
    public MutableLiveData<NetResult> closeAccountResult = new MutableLiveData<NetResult>();
    public MutableLiveData<DealerPrivacyInfo> privacyInfo = new MutableLiveData<DealerPrivacyInfo>();
    public MutableLiveData<NetResult> isCancellation = new MutableLiveData<NetResult>();
    public MutableLiveData<NetResult> cancellationInfo = new MutableLiveData<>();
    public MutableLiveData<ConfigInfo>
        configInfo = new MutableLiveData<>();
    public MutableLiveData<AppException> configInfoExceptionData = new MutableLiveData<>();
    public MutableLiveData<Integer> couponCount = new MutableLiveData<>();

    /**
     * Package-private, so pages get this view model through DealerViewModelFactory, which supplies
     * the shared repository.
     */
    DealerViewModel(DealerRepository dealerRepository) {
        this.dealerRepository = dealerRepository;
    }

    public void queryDealerInfo() {
        dealerRepository.getDealerInfo(new Gson2ModelCallback<NetResult<DealerDetailInfo>>() {
            @Override
            public void onSuccess(NetResult<DealerDetailInfo> netResult) {
                // The data is posted as it arrives, null included; this callback does not check
                // the result code.
                DealerDetailInfo dealerInfo = netResult.getData();
                DealerViewModel.this.dealerInfo.postValue(dealerInfo);
            }

            @Override
            public void onFail(Throwable error) {
                // The failure is reported to ThCrash under its own tag before being handled, so
                // the crash log and the page both see it.
                ThCrash.reportException(new CustomLogInfo("Query_UserInfo", error.getMessage()));
                handleException(error);
            }
        });
    }

    public void queryConsultantPhone() {
        dealerRepository.queryConsultantPhone(new Gson2ModelCallback<NetResult<String>>() {

            @Override
            public void onSuccess(NetResult<String> netResult) {
                DealerViewModel.this.consultantPhone.postValue(netResult.getData());
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
                ThCrash.reportException( new CustomLogInfo("Query_Consultant_Phone", error.getMessage()));
            }
        });
    }

    public void updateAliPayAccount(String aliPayNo) {
        dealerRepository.updateAliPayAccount(aliPayNo,new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                // The whole NetResult is posted without checking its code, so observers must
                // decide for themselves whether the update succeeded.
                DealerViewModel.this.updateAliPayAccountStatus.postValue(netResult);
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }

    public void updateLocation(String province, String city) {
        dealerRepository.updateLocation(province, city, new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                DealerViewModel.this.updateLocation.postValue(netResult);
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }

    public void closeAccount() {
        dealerRepository.closeAccount(new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                DealerViewModel.this.closeAccountResult.postValue(netResult);
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }

    public void getDealerPrivacyInfo() {
        dealerRepository.getDealerPrivacyInfo(new Gson2ModelCallback<NetResult<DealerPrivacyInfo>>() {

            @Override
            public void onSuccess(NetResult<DealerPrivacyInfo> netResult) {
                // The code is compared with "SUCCESS" ignoring case; only then is the data posted.
                if ("SUCCESS".equalsIgnoreCase(netResult.getCode())) {
                    DealerViewModel.this.privacyInfo.postValue(netResult.getData());
                } else {
                    // Any other code, such as a code "X" with a message, becomes
                    // ServerBizException("X", message) and goes through this callback's own
                    // onFail. A server refusal therefore reaches handleException the same way a
                    // network error does.
                    onFail(new ServerBizException(netResult.getCode(), netResult.getMessage()));
                }
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }

    public void getIsCancellation() {
        dealerRepository.getIsCancellation(new Gson2ModelCallback<NetResult>() {

            @Override
            public void onSuccess(NetResult netResult) {
                DealerViewModel.this.isCancellation.postValue(netResult);
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }

    public void cancellationAction() {
        dealerRepository.cancellation(new Gson2ModelCallback<NetResult>() {
            @Override
            public void onSuccess(NetResult netResult) {
                DealerViewModel.this.cancellationInfo.postValue(netResult);
            }

            @Override
            public void onFail(Throwable error) {
                handleException(error);
            }
        });
    }
    /**
     * Unlike the other calls, errors here go to configInfoExceptionData rather than
     * handleException, so the page can react to a config failure on its own.
     */
    public void getAppConfig() {
        dealerRepository.getAppConfig(new Gson2ModelCallback<NetResult<ConfigInfo>>() {
            @Override
            public void onSuccess(NetResult<ConfigInfo> data) {
                if ("SUCCESS".equalsIgnoreCase(data.getCode())) {
                    configInfo.postValue(data.getData());
                } else {
                    // A non-success code is turned into a ServerBizException and posted as an
                    // exception through onFail, and is then also reported to ThCrash. Because it
                    // is not a CustomHttpException, the 401 check in onFail does not drop it.
                    onFail(new ServerBizException(data.getCode(), data.getMessage()));
                    ThCrash.reportException(new CustomLogInfo("Personal_App_Config_Error", data.getMessage()));
                }
            }

            @Override
            public void onFail(Throwable error) {
                // 401 responses are not reported to the page
                if(error instanceof CustomHttpException&&
                        ((CustomHttpException) error).getHttpCode() == 401){
                    return;
                }
                // ExceptionTransfer turns the raw throwable into the AppException that observers
                // of configInfoExceptionData receive.
                AppException exception = ExceptionTransfer.trans(error);
                configInfoExceptionData.postValue(exception);

            }
        });
    }

    public void queryCoupon(){
        // Posts straight through HttpHelperEx, bypassing the repository.
        HttpHelperEx.post("/dealer/proof/getDealerProofCanUseCount", new JSONObject(), new Gson2ModelCallback<NetResult<Integer>>() {


            @Override
            public void onSuccess(NetResult<Integer> couponNum) {
                // Null data is skipped before the Integer is unboxed. Zero is posted too, so the row
                // shows that no coupon is left.
                if (couponNum.getData() != null && couponNum.getData() >= 0) {
                    couponCount.postValue(couponNum.getData());
                }

            }

            // Failures are ignored, so couponCount keeps its last value.
            @Override
            public void onFail(Throwable error) {

            }
        });

    }
}
