package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The north- (NB) or south-bound (SB) capital net inflow (close/NSCapitalInflow), in time order.
 */
public class NSCapitalNetInflowBean {
    private String tradeDirection;
    private List<NetInflowItemBean> netInflowList;

    public String getTradeDirection() {
        return tradeDirection;
    }

    public List<NetInflowItemBean> getNetInflowList() {
        return netInflowList;
    }

    /**
     * One point: the net inflow of both exchanges and their total, in yuan.
     */
    public static class NetInflowItemBean {
        private Long totalNetInflow;
        private Long shNetInflow;
        private Long szNetInflow;

        public Long getTotalNetInflow() {
            return totalNetInflow;
        }

        public Long getShNetInflow() {
            return shNetInflow;
        }

        public Long getSzNetInflow() {
            return szNetInflow;
        }
    }
}
