/*
 * One page of ListBean events. total is a separate field, so it need not equal list.size().
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

import java.util.List;

/**
 * 事件数据一页。
 */
public class EventDataBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }
}
