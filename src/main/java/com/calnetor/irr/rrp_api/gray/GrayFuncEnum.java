/*
 * Maps each switch to a fixed int, read through getFuncId; the two constants use 1 and 2.
 */
package com.calnetor.irr.rrp_api.gray;

/**
 * 灰度开关：funcId 为服务端的功能标识（whitelist/grayFlag 的 funcId 参数，一个整数）。
 */
public enum GrayFuncEnum {
    CHANNEL_EXAMINE_SWITCH(1),
    HOME_FUND_TAB_ENABLE(2);

    private final int funcId;

    GrayFuncEnum(int funcId) {
        this.funcId = funcId;
    }

    public int getFuncId() {
        return funcId;
    }
}
