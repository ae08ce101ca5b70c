/*
 * Extends IPushReceiver without adding methods; TuhuPushManager.init accepts it.
 */
package com.dortemex.android.lib.push.core.core;

public interface PushReceiverListener extends IPushReceiver {

}
