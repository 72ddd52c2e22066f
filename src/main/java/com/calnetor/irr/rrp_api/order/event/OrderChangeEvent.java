package com.calnetor.irr.rrp_api.order.event;

public class OrderChangeEvent {
}
