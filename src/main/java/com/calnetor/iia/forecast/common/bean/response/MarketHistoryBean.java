package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * One curve of the market summary history (marketHistory): its key and its points.
 */
public class MarketHistoryBean {
    private String desc;
    private List<GraphBean> graph;

    public String getDesc() {
        return desc;
    }

    public List<GraphBean> getGraph() {
        return graph;
    }

    /**
     * One point: value at ts (NaN for a day to come).
     */
    public static class GraphBean {
        private float value;
        private long ts;

        public GraphBean() {
        }

        public GraphBean(float value, long ts) {
            this.value = value;
            this.ts = ts;
        }

        public float getValue() {
            return value;
        }

        public long getTs() {
            return ts;
        }
    }
}
