/*
 * Callback that the group popup invokes with the newly picked group, only when that group's id
 * differs from the current one.
 */
package com.calnetor.iia.news.selfclue.group;

import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;

public interface StockGroupChangeListener {


    void onGroupChange(SelfStockGroupBean group);

}
