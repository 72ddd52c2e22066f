package com.calnetor.irr.rrp_api.history;

public enum BrowseHistoryEnum {
    NEWS,
    REPORT,
    CLUE,
    ANNOUNCE;
}
