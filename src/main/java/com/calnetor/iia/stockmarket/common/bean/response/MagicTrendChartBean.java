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
        private Float t1Opinion;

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

        /** The public opinion index of the minute (100 is neutral). */
        public Float getT1Opinion() {
            return t1Opinion;
        }
    }
}
