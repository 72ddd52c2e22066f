package com.calnetor.irr.rrp_api.robotmarket.constant;

public enum ESct {
    MULTI_DAYS,
    PRICE_RULE,
    PRICE_SHAKE,
    BIG_DEAL,
    TECH_SIGNAL,
    UP_DOWN_STOP,
    SIMILAR_K,
    IMPORTANT_ANN;
}
