/*
 * Converts a triggered-event response into ListBean rows grouped by event type. getResultMap walks
 * the trigger entries in order, resolves each entry's EType, and picks one of three sub-lists by
 * type: share floating, dividend transfer, or brief stock events for every other type. Rows are
 * appended to any list already stored for that type, and the LinkedHashMap keeps types in the
 * order first seen.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.trigger;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.paper.common.beans.response.PaperTriggerEventBean;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.calnetor.irr.rrp_api.announce.event.EType;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Model {

    /**
     * Returns an empty map, never null, when the code isn't 1, data is null or there are no
     * trigger entries.
     */
    Map<EType, List<ListBean>>getResultMap(BaseRoboBean<PaperTriggerEventBean> bean) {
        Map<EType, List<ListBean>> map = new LinkedHashMap<>(4);
        if (bean.getCode() == 1) {
            PaperTriggerEventBean data = bean.getData();
            if (data != null) {
                List<PaperTriggerEventBean.TriggerDataBean> triggerData = data.getTriggerData();
                if (!CollectionUtils.isEmpty(triggerData)) {
                    for (PaperTriggerEventBean.TriggerDataBean triggerDataBean : triggerData) {

                        EType eType = EventItemUtils.getType(triggerDataBean.getType());
                        // Entries sharing an EType extend the same list: two dividend entries with
                        // 2 and 3 rows give one list of 5.
                        List<ListBean> beans = map.get(eType);

                        switch (eType) {
                            case T_SHARE_FLOATING:
                                // An empty sub-list adds nothing, so a type never enters the map
                                // with an empty list.
                                if (!CollectionUtils.isEmpty(triggerDataBean.getShareFloating())) {
                                    map.put(eType, getShareFloatingListBeans(triggerDataBean, beans));
                                }
                                break;
                            case T_DIVIDEND_TRANSFER:
                                if (!CollectionUtils.isEmpty(triggerDataBean.getEquDiv())) {
                                    map.put(eType, getEquDivListBeans(triggerDataBean, beans));
                                }
                                break;
                            // Every other type reads its rows from the brief stock event list.
                            default:
                                if (!CollectionUtils.isEmpty(triggerDataBean.getStockBrfEvent())) {
                                    map.put(eType, getStockBrfEventInfoListBeans(triggerDataBean, beans));
                                }
                                break;
                        }
                    }
                }
            }
        }
        return map;
    }

    private List<ListBean> getShareFloatingListBeans(PaperTriggerEventBean.TriggerDataBean triggerDataBean, List<ListBean> beans) {
        // Each helper appends to the list given, or to a new one, and returns it, so getResultMap
        // can store the result back under the same key.
        if (beans == null) {
            beans = new ArrayList<>();
        }

        for (PaperTriggerEventBean.TriggerDataBean.ShareFloatingBean bean : triggerDataBean.getShareFloating()) {
            ListBean listBean = new ListBean();
            listBean.setTicker(bean.getTicker());
            // The ticker fills both ticker and tickerSymbol.
            listBean.setTickerSymbol(bean.getTicker());
            listBean.setExchangeCD(bean.getExchangeCD());
            listBean.setSecShortName(bean.getSecShortName());
            // Share floating rows carry the float date, count, value and capital ratio.
            listBean.setFloatDate(bean.getFloatDate());
            listBean.setFloatNum(bean.getFloatNum());
            listBean.setFloatValue(bean.getFloatValue());
            listBean.setCapitalRatio(bean.getCapitalRatio());

            beans.add(listBean);
        }

        return beans;
    }

    private List<ListBean> getEquDivListBeans(PaperTriggerEventBean.TriggerDataBean triggerDataBean, List<ListBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }

        for (PaperTriggerEventBean.TriggerDataBean.EquDivBean bean : triggerDataBean.getEquDiv()) {
            ListBean listBean = new ListBean();
            listBean.setTicker(bean.getTicker());
            listBean.setTickerSymbol(bean.getTicker());
            listBean.setExchangeCD(bean.getExchangeCD());
            listBean.setSecShortName(bean.getSecShortName());
            // Dividend rows carry the ratios, the cash dividend and the record and cash dates.
            listBean.setDivRatio(bean.getDivRatio());
            listBean.setTransRatio(bean.getTransRatio());
            listBean.setCashDiv(bean.getCashDiv());
            listBean.setRecordDate(bean.getRecordDate());
            listBean.setCashDate(bean.getCashDate());
            beans.add(listBean);
        }

        return beans;
    }

    private List<ListBean> getStockBrfEventInfoListBeans(PaperTriggerEventBean.TriggerDataBean triggerDataBean, List<ListBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }

        for (PaperTriggerEventBean.TriggerDataBean.StockBrfEventBean bean : triggerDataBean.getStockBrfEvent()) {
            ListBean listBean = new ListBean();
            listBean.setTicker(bean.getTicker());
            listBean.setExchangeCD(bean.getExchangeCD());
            listBean.setSecShortName(bean.getSecShortName());
            // The event date is stored as the row's end date, and the description later lets the
            // presenter group meeting rows.
            listBean.setEndDate(bean.getEventDate());
            listBean.setEventDesc(bean.getEventDesc());

            beans.add(listBean);
        }

        return beans;
    }
}
