package com.dortemex.android.lib.dt.core.callback;

/**
 * An Activity that implements it adds its page id to the action trail entries.
 */
public interface IDtListener {
    /**
     * The value is taken as the implementing Activity returns it.
     */
    String getPageUnique();
}
