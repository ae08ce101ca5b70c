/*
 * Empty marker object whose type is the whole message it carries.
 */
package com.dortemex.usedcar.auction.core.event;

/**
 * @des 登录成功的回调事件
 *
 */
public class LoginSuccessEvent {
    public LoginSuccessEvent() {

    }
}
