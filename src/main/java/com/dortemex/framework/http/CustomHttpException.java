package com.dortemex.framework.http;

/**
 * An HTTP status other than 200; the message is the response body.
 */
public class CustomHttpException extends Exception {

    private final int httpCode;

    public CustomHttpException(int httpCode, String body) {
        // getMessage() returns the response body, not a description of the status.
        super(body);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
