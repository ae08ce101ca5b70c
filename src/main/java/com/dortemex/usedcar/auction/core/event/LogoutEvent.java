/*
 * Fieldless event; receivers learn nothing beyond its arrival.
 */
package com.dortemex.usedcar.auction.core.event;

/**
 * @des 登出的回调事件
 *
 */
public class LogoutEvent {
    public LogoutEvent() {

    }
}
