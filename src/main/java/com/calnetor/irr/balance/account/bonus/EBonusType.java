package com.calnetor.irr.balance.account.bonus;

/**
 * The three lists of the bonus page; the lower-case name is the list's path segment
 * (points/bonus/list/{type}).
 */
public enum EBonusType {
    AVAILABLE,
    EXPIRED,
    USED
}
