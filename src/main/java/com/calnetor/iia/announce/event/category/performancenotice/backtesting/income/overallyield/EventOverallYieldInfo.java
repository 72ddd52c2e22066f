package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallChartManager;

import java.util.List;
import java.util.Map;

/**
 * What the overall-yield card's two pages show: the daily and cumulative returns around the
 * events (chart), and the table of average, cumulative, t and win-rate figures of 5, 20 and 60
 * days, keyed "avg", "sum", "t_stats", "win".
 */
public class EventOverallYieldInfo {
    private EventOverallChartManager mChartManager;
    private Map<String, List<ItemViewInfo>> mTableMap;

    public EventOverallChartManager getChartManager() {
        return mChartManager;
    }

    public void setChartManager(EventOverallChartManager chartManager) {
        mChartManager = chartManager;
    }

    public Map<String, List<ItemViewInfo>> getTableMap() {
        return mTableMap;
    }

    public void setTableMap(Map<String, List<ItemViewInfo>> tableMap) {
        mTableMap = tableMap;
    }

    /** A cell of the table: its text and, for the cells that are coloured, its colour. */
    public static class ItemViewInfo {
        private final String mText;
        private final boolean mHasColor;
        private int mColorInt = 0xFF666666;

        public ItemViewInfo(String text, boolean hasColor) {
            mText = text;
            mHasColor = hasColor;
        }

        public String getText() {
            return mText;
        }

        public boolean isHasColor() {
            return mHasColor;
        }

        public int getColorInt() {
            return mColorInt;
        }

        public void setColorInt(int colorInt) {
            mColorInt = colorInt;
        }
    }
}
