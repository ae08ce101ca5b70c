package com.dortemex.framework.http;

import okhttp3.Response;

public  abstract class StringCallback implements NetResultCallback {
    @Override
    public String parse(Response response) {
        // Returns Response.toString(), which describes the response rather than giving its body.
        return response.toString();
    }

    public abstract void onSuccess(String o);

    /**
     * Overloads rather than implements onFail(Throwable), which subclasses must still provide.
     */
    public abstract void onFail(Exception e);
}
