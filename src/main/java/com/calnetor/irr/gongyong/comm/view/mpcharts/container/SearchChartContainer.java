/*
 * Puts a SearchChart inside BaseChartContainer, under the loading overlay that base class manages.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;

public class SearchChartContainer extends BaseChartContainer<SearchChart> {

    public SearchChartContainer(Context context) {
        super(context);
    }

    public SearchChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchChartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SearchChart setChartView() {
        return new SearchChart(mContext);
    }
}
