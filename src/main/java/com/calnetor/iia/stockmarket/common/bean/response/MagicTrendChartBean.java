package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of index/trend: an index's trend points (closing price, bull/bear value and flag: 1 bull,
 * 0 bear).
 */
public class MagicTrendChartBean {
    private List<Trend> trendList;

    public List<Trend> getTrendList() {
        return trendList;
    }

    public static class Trend {
        private long timestamp;
        private Float closePrice;
        private Float bullAndBear;
        private int bullOrBearFlag;

        public long getTimestamp() {
            return timestamp;
        }

        public Float getClosePrice() {
            return closePrice;
        }

        public Float getBullAndBear() {
            return bullAndBear;
        }

        public int getBullOrBearFlag() {
            return bullOrBearFlag;
        }
    }
}
