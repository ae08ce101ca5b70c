/*
 * Immutable holder of one such crash: its type, name, description, stack and extra JSON, all set
 * once in the constructor.
 */
package com.dortemex.android.lib.dt.crash;

import org.json.JSONObject;

/**
 * A crash caught outside the Java runtime (e.g. Flutter), reported through ThCrash.reportCrash.
 */
public class CrashInfoModel {

    private final CrashTypeEnum crashType;
    private final String crashName;
    private final String crashDes;
    private final String crashStack;
    private final JSONObject jsonObject;

    /**
     * No argument is checked, so any may be null.
     */
    public CrashInfoModel(CrashTypeEnum crashType, String crashName, String crashDes, String crashStack, JSONObject jsonObject) {
        this.crashType = crashType;
        this.crashName = crashName;
        this.crashDes = crashDes;
        this.crashStack = crashStack;
        // The JSONObject is kept as given, so changes the caller makes later show through
        // getJsonObject.
        this.jsonObject = jsonObject;
    }

    public CrashTypeEnum getCrashType() {
        return crashType;
    }

    public String getCrashName() {
        return crashName;
    }

    public String getCrashDes() {
        return crashDes;
    }

    public String getCrashStack() {
        return crashStack;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
