package com.dortemex.usedcar.auction.core.http;

/**
 * The server's JSON envelope: code is "SUCCESS" on success, message tells why otherwise.
 */
public class NetResult<T> {

    /**
     * There are no setters, so the fields get their values only through JSON deserialisation.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
