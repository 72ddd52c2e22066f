package com.calnetor.irr.balance.order;

/**
 * A tap on an order's cancel button: the uuid of the order it shows.
 */
public interface OnCancelListener {
    void onCancel(String uuid);
}
