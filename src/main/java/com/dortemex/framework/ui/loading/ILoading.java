/*
 * Two-call contract for a view whose animation LoaderView starts and stops.
 */
package com.dortemex.framework.ui.loading;

public interface ILoading {
    void start();

    void stop();
}
