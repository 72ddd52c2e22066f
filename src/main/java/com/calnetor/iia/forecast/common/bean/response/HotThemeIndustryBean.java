package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The close's hot and top-rising industries (close/hotThemeIndustry).
 */
public class HotThemeIndustryBean {
    private List<IndustryBean> hotIndustry;
    private List<IndustryBean> topChgIndustry;

    public List<IndustryBean> getHotIndustry() {
        return hotIndustry;
    }

    public List<IndustryBean> getTopChgIndustry() {
        return topChgIndustry;
    }

    /**
     * One industry: its id (the theme news page's id), name and change.
     */
    public static class IndustryBean {
        private long itemId;
        private String itemName;
        private Double chgPct;

        public long getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public Double getChgPct() {
            return chgPct;
        }
    }
}
