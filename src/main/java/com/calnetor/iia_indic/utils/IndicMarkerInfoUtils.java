package com.calnetor.iia_indic.utils;

import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia_indic.chart.ECastType;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

/**
 * The marker of an indicator chart: the time of the touched point (the timestamp its entries
 * carry) and, for each line or bar set, its colour, name and value at that point.
 */
public class IndicMarkerInfoUtils {

    public static MPMarkerInfo createMarkerInfo(ECastType castType, CombinedChart chart, Entry e) {
        MPMarkerInfo info = new MPMarkerInfo();
        if (e.getData() instanceof Long) {
            // finance data are report periods (months); other indicators may be daily
            String pattern = castType == ECastType.FINANCE ? "yyyy.MM" : "yyyy.MM.dd";
            info.setTitle(ChartUtils.getLabel((Long) e.getData(), pattern));
        }
        ArrayList<MPMarkerInfo.MarkerInnerItemInfo> items = new ArrayList<>();
        if (chart.getData() != null) {
            for (BarLineScatterCandleBubbleData data : chart.getData().getAllData()) {
                for (Object set : data.getDataSets()) {
                    IDataSet<?> dataSet = (IDataSet<?>) set;
                    Entry at = dataSet.getEntryForXValue(e.getX(), Float.NaN);
                    if (at != null && at.getX() == e.getX()) {
                        items.add(new MPMarkerInfo.MarkerInnerItemInfo(dataSet.getColor(), dataSet.getLabel(),
                                NumberFormatUtils.number2Round(at.getY())));
                    }
                }
            }
        }
        info.setItemList(items);
        return info;
    }
}
