/*
 * Shows one Baidu index line chart inside a view inflated from item_global_search_simple_chart.
 * setContent passes the bean's entries and date labels to the SearchChart held by the container,
 * with the left axis set from the entries' largest value. When there is nothing to draw, it clears
 * the container instead. The list owner sets the bottom divider's visibility through
 * setBottomLineVisible.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.github.mikephil.charting.components.YAxis;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class BaiduChartViewHolder implements IBaseViewHold<ChartBean> {

    View mBottomLine;
    protected Context mContext;
    private ViewGroup mRootView;
    SearchChartContainer mChartContainer;
    SearchChart mChart;

    public BaiduChartViewHolder(Context context) {
        mContext = context;
        // With a null context nothing is inflated, and the root, container and bottom line stay
        // null. setContent requires a holder built with a non-null context.
        if (context != null) {
            mRootView = (ViewGroup) View.inflate(context, R.layout.item_global_search_simple_chart, null);
            mChartContainer = mRootView.findViewById(R.id.products_chart);
            mBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        }
    }

    @Override
    public void setContent(int position, ChartBean bean) {
        setChartData(bean);
    }

    private void setChartData(ChartBean bean) {
        // The chart is fetched from the container on every bind instead of being kept from the
        // constructor.
        mChart = mChartContainer.getChart();
        List<MPLine> lines = new ArrayList<>();
        // The line is built before the empty check but is attached only when there are values. It
        // is drawn against the left axis.
        lines.add(new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(bean.getBaiduValues())
                .setTag("baidu_index")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build());
        if(bean.getBaiduValues() != null && bean.getBaiduValues().size() > 0) {
            // The left axis starts at 0, and its top comes from ChartTool.getDataMax over the same
            // entries.
            mChart.setLeftAxisValue(0, ChartTool.getDataMax(bean.getBaiduValues()), 0, null);
            mChart.setLabels(bean.getXValues());
            mChart.setLines(lines);
            mChart.show();
        } else {
            mChartContainer.clear();
        }
        // The loading indicator is hidden in both branches, so an empty chart does not stay in the
        // loading state.
        mChartContainer.hideLoading();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * The argument is a View visibility constant. A null bottom line, from a null context, makes
     * this do nothing; otherwise each change is also reported to VdsAgent.
     */
    @Override
    public void setBottomLineVisible(int visible) {
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visible);
            VdsAgent.onSetViewVisibility(mBottomLine, visible);
        }
    }

}
