/*
 * The three results requestStrategyReserve can emit, with a separate case for an empty mobile
 * number.
 */
package com.calnetor.irr.rrp_api.balance.reserve;

public enum StrategyReserveEnum {
    ERROR,
    SUCCESS,
    EMPTY_MOBILE;
}
