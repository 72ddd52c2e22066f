package com.calnetor.irr.my.common.bean;

/**
 * One page of the user's store orders (robostore/orders); no screen of the app reads it yet.
 */
public class OrderListNetBean {
}
