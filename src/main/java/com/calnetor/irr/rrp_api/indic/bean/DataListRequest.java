/*
 * Collects indicator items through addIndic into a final list that starts empty, so isEmpty tells
 * whether anything was added. getIndicList returns that same live list and not a copy, so any
 * change a caller makes to it changes the request.
 */
package com.calnetor.irr.rrp_api.indic.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次指标数据请求：要取的各个指标（编号、频率、截至日期）。
 */
public class DataListRequest {
    private final List<IndicItem> indicList = new ArrayList<>();

    public void addIndic(String indicId, String frequency, String periodDate) {
        addIndic(indicId, frequency, periodDate, null);
    }

    /**
     * @param monthType how many months of history to fetch; null leaves it to the server
     */
    public void addIndic(String indicId, String frequency, String periodDate, EMonthType monthType) {
        IndicItem item = new IndicItem(indicId, frequency, periodDate);
        // IndicItem's constructor has no month parameter, so the field is set directly; the outer
        // class may reach the nested class's private field.
        item.monthType = monthType;
        indicList.add(item);
    }

    public boolean isEmpty() {
        return indicList.isEmpty();
    }

    /**
     * Returns the internal list itself, so a caller's changes to it go into the request.
     */
    public List<IndicItem> getIndicList() {
        return indicList;
    }

    public static class IndicItem {
        private String indicId;
        private String frequency;
        private String periodDate;
        private EMonthType monthType;

        public IndicItem(String indicId, String frequency, String periodDate) {
            this.indicId = indicId;
            this.frequency = frequency;
            this.periodDate = periodDate;
        }

        public String getIndicId() {
            return indicId;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getPeriodDate() {
            return periodDate;
        }

        public EMonthType getMonthType() {
            return monthType;
        }
    }
}
