/*
 * Sets a default style on the chart's x axis and can draw labels at positions the caller supplies
 * instead of the computed axis entries. When a list of (x value, text) pairs is set, drawLabels
 * places each text at the pixel of its x value. Labels that would cross the content edge are
 * pulled back inside. Without a list, the base label drawing is used. Grid lines come from the
 * axis entries, and the first and last lines are skipped.
 */
package com.calnetor.common_chart_v2.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.Pair;

import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PositionOnEntryXAxisRenderer extends XAxisRenderer {

    public PositionOnEntryXAxisRenderer(BarLineChartBase chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT, 0));
        mChart = chart;
        initDefault(chart.getXAxis());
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


    /**
     * 绘制自定义x轴刻度及label
     * @param xLabels  Pair<x,xLab> x x轴刻度  xLab x轴刻度文字
     */
    public void setXLabels(List<Pair<Float,String>> xLabels){
        // Keeps a reference to the list, which is read on each drawLabels call. Passing null
        // brings back the base label drawing.
        mXLabels = xLabels;
    }

    public List<Pair<Float,String>> getXLabels(){
        return mXLabels;
    }

    /**
     * Defaults to true. When true, labels that would overflow the left or right content edge are
     * shifted inward.
     */
    public void setAvoidClipping(boolean isAvoidClipping){
        mAvoidClipping = isAvoidClipping;
    }

    protected boolean mAvoidClipping = true;

    protected List<Pair<Float,String>> mXLabels;//x轴的刻度 与 刻度的 labels


    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        if(mXLabels == null){
            super.drawLabels(c,pos, anchor);
            return;
        }
        // Each pair supplies its x position through first and its drawn text through second.
        int labelCount = mXLabels.size();
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        final float[] tempPoints = new float[labelCount * 2];
        // Only the even slots receive x values. The odd y slots stay 0, and only the converted x
        // values are used afterwards.
        for (int i = 0; i < tempPoints.length; i += 2) {
            tempPoints[i] = mXLabels.get(i / 2).first;
        }

        mTrans.pointValuesToPixel(tempPoints);
        for (int i = 0; i < tempPoints.length; i += 2) {
            float x = tempPoints[i];
            // Labels whose anchor falls outside the horizontal bounds are skipped entirely;
            // clamping applies only to labels that are in bounds.
            if (mViewPortHandler.isInBoundsX(x)) {
                Pair pairData = mXLabels.get(i / 2);
                String label = (String)pairData.second;
                if(labelCount > 0){
                    String formatlabel = mXAxis.getValueFormatter().getFormattedValue((float)pairData.first,mXAxis);
                }

                // A null or empty text is drawn as an empty string.
                if(TextUtils.isEmpty(label)){
                    label = "";
                }

                if (mAvoidClipping) {
                    // labWidth is half the text width, because the label is centered on x. For
                    // example, with contentRight 300, a half-width of 20 and x at 290, 310 exceeds
                    // 300, so x becomes 300 - 20 - 5 = 275.
                    float labWidth = Utils.calcTextWidth(mAxisLabelPaint, label)/2;
                    if (x + labWidth > mViewPortHandler.contentRight()) {
                        x = mViewPortHandler.contentRight() - labWidth - 5;
                    } else if (x - labWidth < mViewPortHandler.contentLeft()) {
                        x = mViewPortHandler.contentLeft() + labWidth + 5;
                    }
                }
                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {

        // Returns early when either grid lines or the axis are disabled.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // Clips drawing to the grid clipping rectangle; the saved count is restored at the end so
        // later drawing is not clipped.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());


        // Reuses the buffer across frames and reallocates it only when the entry count changes.
        if(mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2){
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        // Each entry fills both slots of its pair, and only the x value of each converted pair is
        // used for the line.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            // 首尾两条网格线不绘制
            if(i == 0 || (i == positions.length - 2))
                continue;
            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }

        c.restoreToCount(clipRestoreCount);
    }

    private final BarLineChartBase mChart;
}
