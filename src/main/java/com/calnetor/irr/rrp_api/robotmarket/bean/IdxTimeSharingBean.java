package com.calnetor.irr.rrp_api.robotmarket.bean;

/**
 * Declares an empty bean class with no fields or methods.
 */
public class IdxTimeSharingBean {
}
