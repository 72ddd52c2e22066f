package com.calnetor.iia.stockmarket.common.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/market/plate/sortedStatistics: one page of plates sorted by the asked
 * key (list) and the number of plates there are (size).
 */
public class HsMarketSegmentSortNetBean {

    private int size;
    private List<HsMarketSegmentBriefNetBean.Bean> list;

    public int getSize() {
        return size;
    }

    public List<HsMarketSegmentBriefNetBean.Bean> getList() {
        return list;
    }
}
