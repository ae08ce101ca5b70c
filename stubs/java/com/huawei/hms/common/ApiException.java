/*
 * Stand-in for Huawei HMS's com.huawei.hms.common.ApiException (not served by any registry).
 */
package com.huawei.hms.common;

public class ApiException extends Exception {

    /**
     * Takes a message, unlike the HMS class, which is built from a Status.
     */
    public ApiException(String message) {
        super(message);
    }
}
