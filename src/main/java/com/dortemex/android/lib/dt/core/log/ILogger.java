package com.dortemex.android.lib.dt.core.log;

/**
 * The logger the library hands to xcrash.
 */
public interface ILogger extends xcrash.ILogger {
}
