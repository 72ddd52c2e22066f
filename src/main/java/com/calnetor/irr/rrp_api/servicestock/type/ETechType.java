/*
 * Three indicator kinds, matching the macd, kdj and boll fields of KLineBean bars.
 */
package com.calnetor.irr.rrp_api.servicestock.type;

public enum ETechType {
    MACD,
    KDJ,
    BOLL;
}
