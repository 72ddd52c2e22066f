package com.calnetor.iia.stockmarket.common.bean.response;

/**
 * Reply of index/trend/realtime: the index's latest bull/bear value and flag (1 bull, 0 bear).
 */
public class MagicTrendRealTimeBean {
    private long timestamp;
    private Float bullAndBear;
    private int bullOrBearFlag;

    public long getTimestamp() {
        return timestamp;
    }

    public Float getBullAndBear() {
        return bullAndBear;
    }

    public int getBullOrBearFlag() {
        return bullOrBearFlag;
    }
}
