/*
 * Converts any Throwable raised during a network call into an AppException carrying one of the
 * numeric categories defined in Error. trans tests the exception's type through an instanceof
 * chain, where the first matching branch decides the category. Error.getMsgByError turns a
 * category back into default display text.
 */
package com.dortemex.usedcar.auction.core.http;

import com.google.gson.JsonParseException;
import com.dortemex.framework.http.CustomHttpException;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.exception.ServerBizException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionTransfer {

    /**
     * 请求错误 错误码
     */
    public static class Error {

        /**
         * 未知错误
         */
        public static final int UNKNOWN           = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR       = 1001;
        /**
         * 网络连接出错
         */
        public static final int NETWORK_ERROR     = 1002;
        /**
         * 服务器错误请求
         */
        public static final int HTTP_ERROR        = 1003;
        /**
         * 缺少有效数据
         */
        public static final int NO_DATA_ERROR     = 1004;
        /**
         * 业务错误
         */
        public static final int BIZ_ERROR         = 1005;

        /**
         * 根据错误码产生对应的错误信息
         */
        public static final String getMsgByError(int error) {
            // Only four codes have their own text. BIZ_ERROR, UNKNOWN and any unlisted int fall to
            // the default, so getMsgByError(1005) returns the unknown-error text.
            switch (error) {
                case PARSE_ERROR:
                    return "解析错误";
                case NETWORK_ERROR:
                    return "网络连接出错";
                case HTTP_ERROR:
                    return "服务器请求出错";
                case NO_DATA_ERROR:
                    return "返回数据为空";
                default:
                    return "未知错误";
            }
        }
    }

    public static AppException trans(Throwable e) {
        // 使用instanceof进行判断

        AppException ex = null;
        // The order of the branches matters because only the first match applies. Both the
        // Retrofit and the framework HTTP exception types count as server errors.
        if (e instanceof HttpException || e instanceof CustomHttpException) {
            ex = new AppException(e, Error.HTTP_ERROR); // 服务器异常
        } else if (e instanceof UnknownHostException ||
                   e instanceof ConnectException ||
                   e instanceof SSLHandshakeException ||
                   e instanceof SocketTimeoutException) {
            // DNS, connect, TLS handshake and timeout failures are all grouped as network
            // problems.
            ex = new AppException(e, Error.NETWORK_ERROR); // 网络出错
        } else if (e instanceof JsonParseException ||
                   e instanceof JSONException ||
                   e instanceof ParseException) {
            ex = new AppException(e, Error.PARSE_ERROR); // 解析错误
        } else if (e instanceof NullPointerException) {
            // A NullPointerException is read as the response lacking the data the caller expected.
            ex = new AppException(e, Error.NO_DATA_ERROR); // 缺少有效数据
        } else if (e instanceof ServerBizException) {
            ServerBizException bizException = (ServerBizException)e;
            // Business errors use the server-supplied message instead of wrapping the Throwable
            // itself.
            ex = new AppException(Error.BIZ_ERROR, bizException.getBizMsg());
        } else {
            // This branch also catches a null argument, because instanceof is false for null.
            ex = new AppException(e, Error.UNKNOWN); // 未知错误
        }
        return ex;
    }

}
