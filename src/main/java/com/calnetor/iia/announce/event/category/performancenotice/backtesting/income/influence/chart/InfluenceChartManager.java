/*
 * Turns an InfluenceLoaderBean into line-chart data for the shared line-chart manager base class.
 * createLine regroups the per-index beans into one entry list per selected forecast type. It then
 * walks the full type list, so a line's colour depends on its type's position in that list, not in
 * the selection. After the base class sets up its ranges, afterMaxMinInit passes the pairs from
 * getAllCenterZeroPairs to setLeftMinMax.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.iia.announce.R;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfluenceChartManager extends BaseLineChartManager<InfluenceLoaderBean> {

    /**
     * Colour resource ids, indexed by a type's position in the full type list; built on the first
     * createLine call and reused afterwards.
     */
    private List<Integer> mColors;
    public InfluenceChartManager(Context context, InfluenceLoaderBean loaderBean) {
        super(context, loaderBean);
    }

    @Override
    protected ILine createLine(InfluenceLoaderBean dataList) {
        // A null loader bean produces no line at all.
        if (dataList != null) {

            Map<String, List<Entry>> map = new HashMap<>(10);
            List<InfluenceChartBean> list = dataList.getChartList();
            List<AnnounceEventForecastType> typeList = dataList.getTypeList();
            if (list != null && typeList != null) {
                // 折线图数据由key:type value:entry 的map组成
                for (InfluenceChartBean bean : list) {
                    Map<String, InfluenceChartBean.Value> values = bean.getValues();
                    for (AnnounceEventForecastType type : typeList) {
                        String forecastType = type.getForecastType();
                        // A type's entry list is put into the map only once it gets its first
                        // value, so a selected type with no values anywhere has no key and draws
                        // no line.
                        List<Entry> entries = map.get(forecastType);
                        if (entries == null) {
                            entries = new ArrayList<>();
                        }
                        if (values.get(forecastType) != null) {
                            // The x value is the bean's index truncated to a whole number; with
                            // the presenter's beans that runs from 0 to 60.
                            entries.add(new Entry(bean.getIndex().intValue(), values.get(forecastType).getValue().floatValue()));
                            map.put(forecastType, entries);
                        }
                    }
                }
            }

            List<MPLine> mpLines = new ArrayList<>();
            int position = 0;
            List<AnnounceEventForecastType> allType = dataList.getAllTypeList();

            if (mColors == null) {
                mColors = Arrays.asList(
                        R.color.color_B13,
                        R.color.color_R3,
                        R.color.color_Y4,
                        R.color.color_G3,
                        R.color.color_P1,
                        R.color.color_Y5,
                        R.color.color_G5,
                        R.color.color_B11,
                        R.color.color_H7,
                        R.color.color_B17);
            }
            // The position counts every type in the full list, drawn or not, so colours stay fixed
            // as the selection changes: with full list A, B, C and only C selected, C still gets
            // the third colour. From the eleventh type on, the first colour is reused.
            for (AnnounceEventForecastType bean : allType) {
                String forecastType = bean.getForecastType();
                if (map.get(forecastType) != null) {
                    int color =mColors.size() > position ? ContextCompat.getColor(getContext(), mColors.get(position)) :ContextCompat.getColor(getContext(), mColors.get(0));
                    MPLine line = new MPLine.Builder()
                            .setHighlightEnable(false)
                            .setColor(color)
                            .setValues(map.get(forecastType))
                            .build();
                    mpLines.add(line);
                }
                position ++;
            }
            return new DefaultLine(mpLines);
        }
        return null;
    }

    @Override
    protected void afterMaxMinInit() {
        setLeftMinMax(getAllCenterZeroPairs());
    }
}
