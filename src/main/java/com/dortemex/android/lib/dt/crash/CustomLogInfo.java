package com.dortemex.android.lib.dt.crash;

import org.json.JSONObject;

/**
 * A custom exception report: its type (not a crash type) and content, with optional structured
 * data and description.
 */
public class CustomLogInfo {

    /**
     * Type and content are fixed at construction; the two optional fields are set later through
     * chained setters.
     */
    private final String exceptionType;
    private final String exceptionContent;
    private JSONObject jsonObject;
    private String exceptionDes;

    public CustomLogInfo(String exceptionType, String exceptionContent) {
        this.exceptionType = exceptionType;
        this.exceptionContent = exceptionContent;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getExceptionContent() {
        return exceptionContent;
    }

    /**
     * Sent as customExceptionTypes.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CustomLogInfo setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    /**
     * Sent as exceptionDesc instead of the start of the content.
     */
    public String getExceptionDes() {
        return exceptionDes;
    }

    public CustomLogInfo setExceptionDes(String exceptionDes) {
        this.exceptionDes = exceptionDes;
        return this;
    }
}
