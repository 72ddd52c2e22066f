package com.calnetor.irr.balance.order;

/**
 * Posted on the app's bus after an order was cancelled (its uuid): every order list clears itself
 * and loads again when next shown.
 */
public class OrderListEvent {
    private final String uuid;

    public OrderListEvent(String uuid) {
        this.uuid = uuid;
    }
}
