/*
 * Has no fields; an instance signals by its type alone.
 */
package com.dortemex.usedcar.auction.core.event;

/**
 * @des H5资金页触发支付成功的事件
 */
public class H5PaySuccessEvent {
    public H5PaySuccessEvent() {

    }
}
