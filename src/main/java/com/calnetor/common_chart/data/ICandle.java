package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.CandleDataSet;

/**
 * A chart's candle series and how it is styled into a data set (the chart registers itself with
 * setCandleImp).
 */
public interface ICandle {

    MPCandle getCandle();

    void setCandle(MPCandle candle);

    CandleDataSet setDataSetWithStyle(MPCandle candle);
}
