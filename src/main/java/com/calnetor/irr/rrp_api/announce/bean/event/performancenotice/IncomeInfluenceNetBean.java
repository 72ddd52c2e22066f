/*
 * Conclusion text plus one curve per type, each curve a list of rate points.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

import java.util.List;

/**
 * 业绩预告对收益的影响：结论与各类型的收益曲线。
 */
public class IncomeInfluenceNetBean {
    private String conclusion;
    private List<InfluenceGraphsBean> influenceGraphs;

    public String getConclusion() {
        return conclusion;
    }

    public List<InfluenceGraphsBean> getInfluenceGraphs() {
        return influenceGraphs;
    }

    public static class InfluenceGraphsBean {
        private String type;
        private List<GraphBean> graph;

        public String getType() {
            return type;
        }

        public List<GraphBean> getGraph() {
            return graph;
        }

        /**
         * A point holds only a rate, with no x value, so its index in graph is the only thing that
         * places it on the curve. Keep the list order intact.
         */
        public static class GraphBean {
            private double rate;

            public double getRate() {
                return rate;
            }
        }
    }
}
