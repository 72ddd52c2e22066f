package com.calnetor.irr.rrp_api.servicestock.type;

/** What the trading chart under a K-line shows: volume or value. */
public enum ETradingType {
    VOLUME,
    VALUE
}
