/*
 * Receives tagged log messages at info, debug, warning and error levels.
 */
package com.dortemex.framework.log;

public interface ILogDelegate {

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

}
