/*
 * K-line periods, from day to year and from 1 to 120 minutes.
 */
package com.calnetor.irr.rrp_api.servicestock.type;

public enum EKlineType {
    DAY,
    WEEK,
    MONTH,
    QUARTER,
    YEAR,
    MIN_1,
    MIN_5,
    MIN_15,
    MIN_30,
    MIN_60,
    MIN_120;
}
