package com.calnetor.irr.rrp_api.gray;

public enum GrayFuncEnum {
    CHANNEL_EXAMINE_SWITCH,
    HOME_FUND_TAB_ENABLE;
}
