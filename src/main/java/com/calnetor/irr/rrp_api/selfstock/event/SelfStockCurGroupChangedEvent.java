package com.calnetor.irr.rrp_api.selfstock.event;

/**
 * Declares an empty class with no fields or methods.
 */
public class SelfStockCurGroupChangedEvent {
}
