/*
 * parse turns a Response into T for onSuccess, and failures go to onFail.
 */
package com.dortemex.framework.http;

import okhttp3.Response;

public interface NetResultCallback<T> {
    T parse(Response response) throws Exception;

    void onSuccess(T t);

    void onFail(Throwable e);
}
