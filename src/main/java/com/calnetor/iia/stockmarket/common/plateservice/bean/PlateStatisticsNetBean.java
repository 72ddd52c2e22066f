/*
 * Holds the parsed reply of a plate statistics request, in which a status code and message wrap a
 * DataBean with the plate's counts of rising, flat and falling stocks.
 */
package com.calnetor.iia.stockmarket.common.plateservice.bean;

/**
 * Reply of mobile/whitelist/market/plate/mktStatistics: a plate's rise, flat and fall counts. Code
 * 1 is success.
 */
public class PlateStatisticsNetBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The counts are primitive ints, so a count the reply leaves out reads as 0 rather than
         * null.
         */
        private int rise;
        private int flat;
        private int fall;

        public int getRise() {
            return rise;
        }

        public int getFlat() {
            return flat;
        }

        public int getFall() {
            return fall;
        }
    }
}
