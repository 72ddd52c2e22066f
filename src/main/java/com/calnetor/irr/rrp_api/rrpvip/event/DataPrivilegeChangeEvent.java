package com.calnetor.irr.rrp_api.rrpvip.event;

/**
 * Declares an empty class with no fields or methods.
 */
public class DataPrivilegeChangeEvent {
}
