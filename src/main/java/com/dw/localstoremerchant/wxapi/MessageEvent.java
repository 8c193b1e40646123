/*
 * Carries an integer type through EventBus; TYPE_CLOSE_PAYLINE is the type WXPayEntryActivity
 * posts on payment success or on Back.
 */
package com.dw.localstoremerchant.wxapi;

public class MessageEvent {

    public static final int TYPE_CLOSE_PAYLINE = 101;
    private int type;

    public int getType() {
        return type;
    }

    public MessageEvent(int type) {
        this.type = type;
    }
}
