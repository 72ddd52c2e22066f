package com.calnetor.irr.rrp_api.servicestock.bean;

public class KLineBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }
    /**
     * One K-line bar (date yyyy-MM-dd, prices, volume and value, moving averages, MACD, KDJ and
     * BOLL; an indicator not yet defined for the bar is NaN or absent); a reply's data holds the
     * bars in kline.
     */
    public static class DataBean {
        private String date;
        private Double open;
        private Double high;
        private Double low;
        private Double close;
        private Double preClose;
        private Double volume;
        private Double value;
        private Double ma5;
        private Double ma10;
        private Double ma20;
        private Double macd;
        private Double diff;
        private Double dea;
        private Double kdjK;
        private Double kdjD;
        private Double kdjJ;
        private Double bollU;
        private Double bollM;
        private Double bollL;
        private java.util.List<DataBean> kline;

        public String getDate() {
            return date;
        }

        public Double getOpen() {
            return open;
        }

        public Double getHigh() {
            return high;
        }

        public Double getLow() {
            return low;
        }

        public Double getClose() {
            return close;
        }

        public Double getPreClose() {
            return preClose;
        }

        public Double getVolume() {
            return volume;
        }

        public Double getValue() {
            return value;
        }

        public Double getMa5() {
            return ma5;
        }

        public Double getMa10() {
            return ma10;
        }

        public Double getMa20() {
            return ma20;
        }

        public Double getMacd() {
            return macd;
        }

        public Double getDiff() {
            return diff;
        }

        public Double getDea() {
            return dea;
        }

        public Double getKdjK() {
            return kdjK;
        }

        public Double getKdjD() {
            return kdjD;
        }

        public Double getKdjJ() {
            return kdjJ;
        }

        public Double getBollU() {
            return bollU;
        }

        public Double getBollM() {
            return bollM;
        }

        public Double getBollL() {
            return bollL;
        }

        public java.util.List<DataBean> getKline() {
            return kline;
        }
    }
    public static class KlineInnerBean {
    }
}
