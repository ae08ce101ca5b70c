/*
 * Turns push payload text into a string map, either from a flat JSON object or from a URL-style
 * query string.
 */
package com.dortemex.android.lib.push.core.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @说明：推送消息内容解析
 */
public class StringUtil {

    /**
     * 平铺的 JSON 对象转 Map；不是 JSON 对象时返回 null
     */
    public static Map<String, String> json2Map(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString flattens any value to text, so a nested object or a number arrives as
                // its text, and "{}" yields an empty map rather than null.
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "a=1&b=2"（可带 "...?" 前缀）转 Map；没有键值对时返回 null
     */
    public static Map<String, String> stringQueryToMap(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        int start = query.indexOf('?');
        if (start >= 0) {
            query = query.substring(start + 1);
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty key. The value runs from the first '=', so
            // "a=b=c" maps a to "b=c", and "x?a=1&=2&b" gives only {a=1}.
            if (eq <= 0) {
                continue;
            }
            map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map.isEmpty() ? null : map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // A malformed escape such as "%zz" makes URLDecoder throw, so the raw text is kept;
            // '+' decodes to a space.
            return s;
        }
    }
}
