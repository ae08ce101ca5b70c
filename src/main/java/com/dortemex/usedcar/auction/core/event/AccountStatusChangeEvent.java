/*
 * Carries no data, so receivers can only react to its delivery.
 */
package com.dortemex.usedcar.auction.core.event;

/**
 * @des App内账号状态变换通知
 */
public class AccountStatusChangeEvent {
    public AccountStatusChangeEvent() {

    }
}
