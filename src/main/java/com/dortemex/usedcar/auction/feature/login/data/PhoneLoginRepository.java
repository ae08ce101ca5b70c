/*
 * A singleton that forwards SMS send, SMS login and registration to its PhoneLoginDataSource,
 * passing each callback through unchanged.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.NetResult;
import com.dortemex.usedcar.auction.feature.login.data.model.SendSmsInfo;

public class PhoneLoginRepository {

    private static volatile PhoneLoginRepository instance;

    private PhoneLoginDataSource dataSource;


    // private constructor : singleton access
    private PhoneLoginRepository(PhoneLoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call creates the instance with its dataSource; later calls return that instance
     * and ignore the argument they pass.
     */
    public static PhoneLoginRepository getInstance(PhoneLoginDataSource dataSource) {
        AppMethodBeat.i(1317);
        if (instance == null) {
            instance = new PhoneLoginRepository(dataSource);
        }
        PhoneLoginRepository phoneLoginRepository = instance;
        AppMethodBeat.o(1317);
        return phoneLoginRepository;
    }

    /**
     * Every method here adds only tracing around the delegate call, so the parameter order must
     * match PhoneLoginDataSource exactly.
     */
    public void sendSms(String phone, NetResultCallback<NetResult<SendSmsInfo>> handle) {
        AppMethodBeat.i(1323);
        dataSource.sendSms(phone, handle);
        AppMethodBeat.o(1323);
    }

    public void smsLogin(String phone, String code, String verifyKey,NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1326);
        dataSource.smsLogin(phone, code,verifyKey, handle);
        AppMethodBeat.o(1326);
    }

    /**
     * The argument order is phone, code, password, then verifyKey; swapping code and pwd would
     * still compile because all of them are Strings.
     */
    public void register(String phone, String code, String pwd, String verifyKey,NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1334);
        dataSource.register(phone, code, pwd,verifyKey, handle);
        AppMethodBeat.o(1334);
    }
}
