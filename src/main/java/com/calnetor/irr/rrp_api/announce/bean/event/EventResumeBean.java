/*
 * Resumption events, as a list of StocksBean.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

import java.util.List;

/**
 * 复牌事件。
 */
public class EventResumeBean {
    private List<StocksBean> stocks;

    public List<StocksBean> getStocks() {
        return stocks;
    }

    /**
     * Declares no fields, so each element carries nothing beyond being present.
     */
    public static class StocksBean {
    }
}
