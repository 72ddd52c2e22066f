package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One holding day of the influence charts: its index (x) and each forecast type's average
 * cumulative return that day, keyed by the type.
 */
public class InfluenceChartBean {
    private Float mIndex;
    private final Map<String, Value> mValues = new LinkedHashMap<>();

    public Float getIndex() {
        return mIndex;
    }

    public Map<String, Value> getValues() {
        return mValues;
    }

    /** A type's value of the day. */
    public static class Value {
        private final Float mValue;

        Value(Float value) {
            mValue = value;
        }

        public Float getValue() {
            return mValue;
        }
    }

    public static class Builder {
        private final InfluenceChartBean mBean = new InfluenceChartBean();

        public Builder setIndex(Float index) {
            mBean.mIndex = index;
            return this;
        }

        public Builder setValue(String type, float value) {
            mBean.mValues.put(type, new Value(value));
            return this;
        }

        public InfluenceChartBean build() {
            return mBean;
        }
    }
}
