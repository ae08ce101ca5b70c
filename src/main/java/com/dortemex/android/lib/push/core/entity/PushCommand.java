/*
 * Value carrying the outcome of one push command through PushContext to
 * PushReceiverListener.onCommandResult: its kind, result code, token and messages.
 */
package com.dortemex.android.lib.push.core.entity;

/**
 * @说明：推送指令执行结果（type 为 PushCode 的 TYPE_*，resultCode 为 200/400）
 */
public class PushCommand {

    private int type;
    private int resultCode;
    private String token;
    private String extraMsg;
    /**
     * The fields are set only by the constructor; there are no setters.
     */
    private String error;

    public PushCommand(int type, int resultCode, String token, String extraMsg, String error) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
        this.extraMsg = extraMsg;
        this.error = error;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // Text fields are printed in single quotes, and a null prints as 'null', e.g.
        // token='null'.
        return "PushCommand{type=" + type + ", resultCode=" + resultCode + ", token='" + token
                + "', extraMsg='" + extraMsg + "', error='" + error + "'}";
    }
}
