package com.dortemex.usedcar.auction.core.exception;

/**
 * The server answered with a NetResult code other than "SUCCESS".
 */
public class ServerBizException extends Exception {

    private final String bizMsg;

    public ServerBizException(String bizCode, String bizMsg) {
        // The message joins code and text for logs; getBizMsg gives the server text alone.
        super(bizCode + ": " + bizMsg);
        this.bizMsg = bizMsg;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
