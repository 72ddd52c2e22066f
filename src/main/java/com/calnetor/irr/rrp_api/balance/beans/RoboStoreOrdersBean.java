/*
 * Holds a total count beside a list of Goods orders; the list is null when absent.
 */
package com.calnetor.irr.rrp_api.balance.beans;

import java.util.List;

public class RoboStoreOrdersBean {
    private int total;
    private List<Goods> list;

    public int getTotal() {
        return total;
    }

    public List<Goods> getList() {
        return list;
    }
}
