package com.dortemex.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file per name. Every value is stored as its text, so any put can be read back
 * with getString.
 */
public class SPUtil {

    private final SharedPreferences sp;

    private SPUtil(String name) {
        sp = AppUtil.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(String name) {
        // Each call makes a new wrapper, but instances with the same name share one preferences
        // file.
        return new SPUtil(name);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            // The value is stored as text: put("n", 5) stores "5". A key written as another type
            // by other code makes getString throw.
            sp.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
