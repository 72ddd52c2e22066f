package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One holding day around the events (-20 to 60): its index (x) and its named values ("当日收益率",
 * "累计收益率"); a day without data holds NaN.
 */
public class EventOverallChartBean {
    private float mIndex;
    private final Map<String, Float> mValues = new LinkedHashMap<>();

    public float getIndex() {
        return mIndex;
    }

    public Map<String, Float> getValues() {
        return mValues;
    }

    public Float getValue(String name) {
        return mValues.get(name);
    }

    public static class Builder {
        private final EventOverallChartBean mBean = new EventOverallChartBean();

        public Builder setIndex(float index) {
            mBean.mIndex = index;
            return this;
        }

        public Builder setValue(String name, float value) {
            mBean.mValues.put(name, value);
            return this;
        }

        public EventOverallChartBean build() {
            return mBean;
        }
    }
}
