/*
 * Reads the response body as text and rejects any non-200 code with CustomHttpException carrying
 * that body. Otherwise it deserializes the JSON with Gson into the subclass's type argument T;
 * subclasses supply onSuccess and onFail.
 */
package com.dortemex.framework.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class Gson2ModelCallback<T> implements NetResultCallback<T> {
    @Override
    public T parse(Response response) throws Exception {
        // This needs a subclass that fixes T, such as new Gson2ModelCallback<User>(){...}. A raw
        // subclass makes this cast throw, which OkHttpManager then passes to onFail.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String json;
        try {
            json = response.body().string();
            if(response.code() != 200) {
                throw new CustomHttpException(response.code(), json);
            }
        } catch (IOException e) {
            throw e;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    @Override
    public abstract void onSuccess(T t);

}
