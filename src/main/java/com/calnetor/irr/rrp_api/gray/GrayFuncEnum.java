package com.calnetor.irr.rrp_api.gray;

/**
 * 灰度开关：funcId 为服务端的功能标识。
 */
public enum GrayFuncEnum {
    CHANNEL_EXAMINE_SWITCH("CHANNEL_EXAMINE_SWITCH"),
    HOME_FUND_TAB_ENABLE("HOME_FUND_TAB_ENABLE");

    private final String funcId;

    GrayFuncEnum(String funcId) {
        this.funcId = funcId;
    }

    public String getFuncId() {
        return funcId;
    }
}
