/*
 * Response model for K-line requests. IStockKlineService returns a KlineInnerBean for stock
 * K-lines and plain lists of DataBean bars for index and area K-lines. Each read-only bar carries
 * open, high, low and close, volume and value, moving averages, MACD, KDJ and BOLL values,
 * turnover, pettm and marketValue.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

/**
 * A K-line reply: data holds the bars (kline) and whether they reach back to the start of the
 * stock's history (start).
 */
public class KLineBean {
    /**
     * success is a primitive, so it reads false when the reply omits it.
     */
    private boolean success;
    /**
     * This is null when the reply omits data, so check it before calling getKline.
     */
    private KlineInnerBean data;

    public boolean isSuccess() {
        return success;
    }

    public KlineInnerBean getData() {
        return data;
    }

    /**
     * One bar. Prices and indicators are boxed and may be null when the server leaves them out.
     */
    public static class DataBean {
        /**
         * date and barTime are kept as raw, unparsed strings.
         */
        private String date;
        private String barTime;
        /**
         * A null here breaks auto-unboxing: float o = bar.getOpen() throws NullPointerException,
         * so null-check each value before arithmetic.
         */
        private Float open;
        private Float high;
        private Float low;
        private Float close;
        private Float preClose;
        private Float chg;
        private Float chgPct;
        private Float volume;
        private Float value;
        /**
         * The fixed ma5, ma10 and ma20 fields sit beside five positional slots, maIndex0 to
         * maIndex4. AvgLineEnum also has five lines, but nothing in this class ties a slot to a
         * period.
         */
        private Float ma5;
        private Float ma10;
        private Float ma20;
        private Float maIndex0;
        private Float maIndex1;
        private Float maIndex2;
        private Float maIndex3;
        private Float maIndex4;
        private Float maVolume5;
        private Float maVolume10;
        private Float maValue5;
        private Float maValue10;
        /**
         * emaF, emaS, macd, diff and dea are stored as received; nothing in this class derives one
         * from another.
         */
        private Float emaF;
        private Float emaS;
        private Float macd;
        private Float diff;
        private Float dea;
        private Float kdjK;
        private Float kdjD;
        private Float kdjJ;
        private Float bollU;
        private Float bollM;
        private Float bollL;
        private Float turnover;
        private Float pettm;
        /**
         * marketValue is a primitive double, unlike every other number in the bar. An omitted
         * value therefore reads 0.0 and cannot be told apart from a real zero.
         */
        private double marketValue;

        public String getDate() {
            return date;
        }

        public String getBarTime() {
            return barTime;
        }

        public Float getOpen() {
            return open;
        }

        public Float getHigh() {
            return high;
        }

        public Float getLow() {
            return low;
        }

        public Float getClose() {
            return close;
        }

        public Float getPreClose() {
            return preClose;
        }

        public Float getChg() {
            return chg;
        }

        public Float getChgPct() {
            return chgPct;
        }

        public Float getVolume() {
            return volume;
        }

        public Float getValue() {
            return value;
        }

        public Float getMa5() {
            return ma5;
        }

        public Float getMa10() {
            return ma10;
        }

        public Float getMa20() {
            return ma20;
        }

        public Float getMaIndex0() {
            return maIndex0;
        }

        public Float getMaIndex1() {
            return maIndex1;
        }

        public Float getMaIndex2() {
            return maIndex2;
        }

        public Float getMaIndex3() {
            return maIndex3;
        }

        public Float getMaIndex4() {
            return maIndex4;
        }

        public Float getMaVolume5() {
            return maVolume5;
        }

        public Float getMaVolume10() {
            return maVolume10;
        }

        public Float getMaValue5() {
            return maValue5;
        }

        public Float getMaValue10() {
            return maValue10;
        }

        public Float getEmaF() {
            return emaF;
        }

        public Float getEmaS() {
            return emaS;
        }

        public Float getMacd() {
            return macd;
        }

        public Float getDiff() {
            return diff;
        }

        public Float getDea() {
            return dea;
        }

        public Float getKdjK() {
            return kdjK;
        }

        public Float getKdjD() {
            return kdjD;
        }

        public Float getKdjJ() {
            return kdjJ;
        }

        public Float getBollU() {
            return bollU;
        }

        public Float getBollM() {
            return bollM;
        }

        public Float getBollL() {
            return bollL;
        }

        public Float getTurnover() {
            return turnover;
        }

        public Float getPettm() {
            return pettm;
        }

        public double getMarketValue() {
            return marketValue;
        }
    }

    /**
     * Returned by getStockKlineData and loadMoreStockKlineData: the bar list plus the start flag a
     * caller reads before requesting an earlier page.
     */
    public static class KlineInnerBean {
        /**
         * This is a primitive, so an omitted flag reads false, meaning older history still
         * remains.
         */
        private boolean start;
        /**
         * This is null when the reply omits kline; the start flag can still be read then.
         */
        private List<DataBean> kline;

        /**
         * True when the first bar is the first of the stock's history: no older bars remain.
         */
        public boolean isStart() {
            return start;
        }

        public List<DataBean> getKline() {
            return kline;
        }
    }
}
