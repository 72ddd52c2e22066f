/*
 * Holds one theme news item: the theme's basic info and its related stocks, both read-only, plus
 * position and interval. Position and interval are the only fields with setters, so app code can
 * set them on an item after it arrives.
 */
package com.calnetor.irr.rrp_api.theme.bean;

import java.util.List;

public class ThemedNewsBean {
    /**
     * Reads 0 until setPosition is called.
     */
    private int position;
    /**
     * Reads 0 until setInterval is called.
     */
    private int interval;
    /**
     * May be null when absent; callers check it before reading the theme id or name.
     */
    private BasicInfoBean basicInfo;
    /**
     * May be null or empty; callers check it before iterating.
     */
    private List<ThemeStockListBean> themeStockList;

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public List<ThemeStockListBean> getThemeStockList() {
        return themeStockList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
    /**
     * Describes one related stock by its short name and ticker symbol, both read-only.
     */
    public static class ThemeStockListBean {
        private String secShortName;
        private String tickerSymbol;

        public String getSecShortName() {
            return secShortName;
        }

        public String getTickerSymbol() {
            return tickerSymbol;
        }
    }
    /**
     * Holds the theme's id and name, an event text and two doubles. The long themeId is the key
     * that getThemeStockStat and getThemeUrl take. The doubles read 0.0 when unset.
     */
    public static class BasicInfoBean {
        private long themeId;
        private String themeName;
        private String event;
        private double curHotIndex;
        private double curMktDelta;

        public long getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getEvent() {
            return event;
        }

        public double getCurHotIndex() {
            return curHotIndex;
        }

        public double getCurMktDelta() {
            return curMktDelta;
        }
    }
}
