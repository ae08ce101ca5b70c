package com.dortemex.usedcar.auction.core.exception;

import com.dortemex.usedcar.auction.core.http.ExceptionTransfer;

/**
 * A failure as screens show it: bizMsg is the text to toast.
 */
public class AppException extends Exception {

    private final String bizMsg;

    /**
     * bizMsg is the text of the error code, or the message of a cause that is already an
     * AppException.
     */
    public AppException(Throwable cause, int code) {
        super(cause);
        // A wrapped AppException keeps its own specific text. The generic text for code is used
        // only for other causes.
        bizMsg = cause instanceof AppException ? ((AppException) cause).getBizMsg() : ExceptionTransfer.Error.getMsgByError(code);
    }

    public AppException(int code, String bizMsg) {
        super(bizMsg);
        this.bizMsg = bizMsg;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
