/*
 * Callback that receives each object the message bus delivers.
 */
package com.dortemex.android.lib.util.transfer;

public interface CallBack {
    void doAction(Object o);
}
