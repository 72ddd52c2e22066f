/*
 * Pairs the two lists that make up an event collection data source: event entries and stock
 * entries. Both fields stay null until their setters run, and the setters store the given list
 * reference itself, not a copy.
 */
package com.calnetor.iia.announce.event.common.event.bean;

import com.calnetor.irr.rrp_api.announce.bean.event.EventCollectionBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventResumeBean;

import java.util.List;

/**
 * 组装事件集锦数据源，包含mEventsBeanList 和 mStocksBeanList
 */

public class CollectionBean {

    private List<EventCollectionBean.EventsBean> mEventsBeanList;
    private List<EventResumeBean.StocksBean> mStocksBeanList;


    public List<EventCollectionBean.EventsBean> getEventsBeanList() {
        return mEventsBeanList;
    }

    public void setEventsBeanList(List<EventCollectionBean.EventsBean> eventsBeanList) {
        mEventsBeanList = eventsBeanList;
    }

    public List<EventResumeBean.StocksBean> getStocksBeanList() {
        return mStocksBeanList;
    }

    public void setStocksBeanList(List<EventResumeBean.StocksBean> stocksBeanList) {
        mStocksBeanList = stocksBeanList;
    }
}
