/*
 * Wraps one JSONObject given at construction; getData returns that same reference, and this class
 * makes no copy.
 */
package com.dortemex.usedcar.auction.core.event;

import org.json.JSONObject;

/**
 * @des H5和APP之间的通信
 */
public class H5CustomEvent {
    private JSONObject data;

    public JSONObject getData() {
        return data;
    }

    public H5CustomEvent(JSONObject data) {
        this.data = data;
    }
}
