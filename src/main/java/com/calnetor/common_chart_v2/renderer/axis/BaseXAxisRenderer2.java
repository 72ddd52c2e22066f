/*
 * Sets a default style on the chart's x axis when constructed and can switch label placement to an
 * automatic mode. While autoLabCountModel is on, computeAxisValues puts one label at each integer
 * for small spans and asks the base algorithm for exactly three labels otherwise. While it is off,
 * the base algorithm runs unchanged. Grid lines are drawn one pixel to the left of their computed
 * position.
 */
package com.calnetor.common_chart_v2.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Path;

import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;

/**
 * 可设置x轴标签数量
 */

public class BaseXAxisRenderer2 extends XAxisRenderer{

    private boolean autoLabCountModel = false;

    /**
     * mChart is assigned before initDefault runs because initDefault reads the context from it to
     * look up skin colors.
     */
    public BaseXAxisRenderer2(BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT, 0));
        mChart = chart;
        initDefault(chart.getXAxis());
    }

    /**
     * Takes effect on the next computation of axis values, not immediately.
     */
    public void setAutoLabCountModel(boolean autoLabCountModel) {
        this.autoLabCountModel = autoLabCountModel;
    }

    protected void initDefault(XAxis xAxis){
        xAxis.setTextSize(11);
        xAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_tc_desc"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(3);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setAxisLineColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
    }


    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // Moves each grid line one pixel left, except that a line at or left of pixel 0 is drawn
        // at pixel 1 so it stays on the canvas. For example, x 0 becomes 1 and x 50 becomes 49.
        super.drawGridLine(c, x <= 0 ? 1 : x - 1, y, gridLinePath);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        if(autoLabCountModel) {
            computeAutoLabCount(min, max);
        }else{
            super.computeAxisValues(min, max);
        }
    }

    // 跨度不超过6时每个整数位置一个标签，否则固定3个标签
    protected void computeAutoLabCount(float min, float max) {
        try {
            // The span is measured between whole numbers. With min 0.4 and max 5.2, ceil(5.2)
            // minus floor(0.4) gives 6, so the labels are 0 through 5.
            int range = (int)(Math.ceil(max) - Math.floor(min));
            if(range<=6){
                // The entries array is only grown here, never shrunk.
                if (mAxis.mEntries.length < range) {
                    mAxis.mEntries = new float[range];
                }
                mAxis.mEntryCount = range;
                for(int i=0,len = mAxis.mEntries.length;i<len;i++){
                    mAxis.mEntries[i]= (int)min+i;
                }
                // Recomputes the label size from the new entries, which the base computeAxisValues
                // would otherwise do.
                computeSize();
            }else {
                // The forced count of 3 applies only to this computation; the axis's own label
                // count setting is restored afterwards.
                int labelCount = mXAxis.getLabelCount();
                boolean forceLabels = mXAxis.isForceLabelsEnabled();
                mXAxis.setLabelCount(3, true);
                try {
                    super.computeAxisValues(min, max);
                } finally {
                    mXAxis.setLabelCount(labelCount, forceLabels);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private final Chart mChart;
}
