/*
 * Immutable value for one push message: a notification id, title, content and string extras, all
 * fixed at construction. toJsonString serializes it through fastjson, which reads the getters, so
 * the JSON keys are notifyId, title, content and extras.
 */
package com.dortemex.android.lib.push.core.entity;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * @说明：推送消息（通知栏消息或透传消息）
 */
public class PushMessage {

    private int notifyId;
    private String title;
    private String content;
    /**
     * Holds the caller's map itself, not a copy.
     */
    private Map<String, String> extras;

    public PushMessage(int notifyId, String title, String content, Map<String, String> extras) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
