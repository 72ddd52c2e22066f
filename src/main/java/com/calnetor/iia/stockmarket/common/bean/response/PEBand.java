/*
 * Wraps a stock's valuation history in two levels: peBandInfo holds dataList, and each point pairs
 * a trade date string with a value. The getters return the fields as held, with no copy and no
 * null check.
 */
package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of mobile/whitelist/stockModel/band/{ticker}: a stock's valuation history (value per trade
 * date, yyyy-MM-dd).
 */
public class PEBand {
    private PEBandInfoBean peBandInfo;

    public PEBandInfoBean getPeBandInfo() {
        return peBandInfo;
    }

    public static class PEBandInfoBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String tradeDate;
            /**
             * A primitive double, so a point with no value reads as 0.0, not null.
             */
            private double value;

            public String getTradeDate() {
                return tradeDate;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
