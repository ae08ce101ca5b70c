/*
 * parse hands back the raw body text for any HTTP status. OkHttpManager reports errors through
 * onFail(Throwable), not through this class's onFail(Exception) overload.
 */
package com.dortemex.framework.http;

import okhttp3.Response;

public  abstract class StringCallback implements NetResultCallback<String> {
    @Override
    public String parse(Response response) throws Exception {
        return response.body().string();
    }

    public abstract void onSuccess(String o);

    public abstract void onFail(Exception e);
}
