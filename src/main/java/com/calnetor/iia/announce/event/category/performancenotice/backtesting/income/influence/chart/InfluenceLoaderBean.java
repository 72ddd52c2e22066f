/*
 * Carries the three lists the influence chart needs: the per-index chart beans, the selected
 * forecast types and the full type list, keeping the references it is given.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart;

import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;

import java.util.List;

public class InfluenceLoaderBean {
    private List<InfluenceChartBean> mChartList;
    private List<AnnounceEventForecastType> mTypeList;
    /**
     * The full list of types; its order decides each line's colour in the chart.
     */
    private List<AnnounceEventForecastType> mAllTypeList;

    public InfluenceLoaderBean(List<InfluenceChartBean> chartList, List<AnnounceEventForecastType> typeList, List<AnnounceEventForecastType> allTypeList) {
        mChartList = chartList;
        mTypeList = typeList;
        mAllTypeList = allTypeList;
    }

    public List<InfluenceChartBean> getChartList() {
        return mChartList;
    }

    public List<AnnounceEventForecastType> getTypeList() {
        return mTypeList;
    }

    public List<AnnounceEventForecastType> getAllTypeList() {
        return mAllTypeList;
    }
}
