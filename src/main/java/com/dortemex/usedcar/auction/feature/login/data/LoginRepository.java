/*
 * A singleton that forwards password-login calls to its LoginDataSource and passes the caller's
 * callback through untouched.
 */
package com.dortemex.usedcar.auction.feature.login.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.framework.http.NetResultCallback;
import com.dortemex.usedcar.auction.core.http.NetResult;

public class LoginRepository {

    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;


    // private constructor : singleton access
    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Only the first call's dataSource is kept; later calls return the existing instance and
     * ignore their argument, including the fresh LoginDataSource that LoginViewModelFactory passes
     * each time.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        AppMethodBeat.i(1350);
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        LoginRepository loginRepository = instance;
        AppMethodBeat.o(1350);
        return loginRepository;
    }

    /**
     * The argument order matches LoginDataSource.login: username, password, then verification code
     * and key.
     */
    public void login(String username,String pwd,String verificationCode,String verificationKey, NetResultCallback<NetResult<LoginNetResponse>> handle) {
        AppMethodBeat.i(1356);
        // handle login
        dataSource.login(username, pwd,verificationCode,verificationKey, handle);
        AppMethodBeat.o(1356);
    }
}
