package com.calnetor.irr.balance.common;

/**
 * The ways a hongbao is picked; the lower-case name is the pick request's action (SHARE: "share").
 */
public enum EBonusActivityType {
    SHARE
}
