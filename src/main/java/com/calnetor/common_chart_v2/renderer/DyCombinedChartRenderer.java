/*
 * Builds the sub-renderers of a combined chart in the chart's draw order and paints an optional
 * vertical background band behind the data. Bar, line and candlestick data get this package's own
 * renderers, while bubble and scatter data use the library's stock renderers. createRenderers
 * rebuilds the list from whichever data kinds the chart currently holds. drawData fills the band
 * first, so the series drawn by the superclass land on top of it. The candlestick renderer is also
 * kept in a field so callers can reach it.
 */
package com.calnetor.common_chart_v2.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calnetor.common_chart_v2.data.BaseCombinedData;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DyCombinedChartRenderer extends CombinedChartRenderer {


    public DyCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Clears and refills mRenderers by walking getDrawOrder, so renderers run in that order. A
     * kind whose data is null gets no renderer. If the weak chart reference has been cleared, the
     * list is left empty.
     */
    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }

        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR: {
                    if (chart.getBarData() != null)
                        mRenderers.add(new DyBarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                }
                case LINE: {
                    if (chart.getLineData() != null)
                        mRenderers.add(new DyLineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                }
                case BUBBLE: {
                    if (chart.getBubbleData() != null)
                        mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                }
                case CANDLE: {
                    if (chart.getCandleData() != null){
                        candleStickChartRenderer = new DyCandleStickChartRenderer(chart, mAnimator, mViewPortHandler);
                        mRenderers.add(candleStickChartRenderer);
                    }
                    break;
                }
                case SCATTER: {
                    if (chart.getScatterData() != null)
                        mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                }
            }
        }
    }
    private DyCandleStickChartRenderer candleStickChartRenderer;

    /**
     * Returns the candlestick renderer created by the last createRenderers call that found candle
     * data, or null if no call has.
     */
    public DyCandleStickChartRenderer getCandleStickChartRenderer(){
        return candleStickChartRenderer;
    }

    @Override
    public void drawData(Canvas c) {
        // The band must be painted before super.drawData so that every series is drawn over it
        // rather than hidden by it.
        drawBackGround(c);
        super.drawData(c);
    }

    /**
     * Draws nothing unless the data is a BaseCombinedData and none of the color, start or end is
     * -1, which marks the band as unset. The start and end are chart x values converted to pixels
     * by the left-axis transformer. For example, a band from 2 to 5 spans from the pixel x of
     * value 2 to the pixel x of value 5, over the full content height.
     */
    private void drawBackGround(Canvas c){
        CombinedChart chart = (CombinedChart) mChart.get();
        CombinedData data = chart.getData();
        if (!(data instanceof BaseCombinedData)) return;
        BaseCombinedData mData = (BaseCombinedData) data;
        int startX = mData.getBgStartX();
        int endX = mData.getBgEndX();
        int color = mData.getBackGroundColor();
        if (color == -1 || startX == -1 || endX == -1) return ;
        Transformer trans = chart.getTransformer(YAxis.AxisDependency.LEFT, 0);
        RectF rectF = new RectF(startX, mViewPortHandler.contentTop(), endX, mViewPortHandler.contentBottom());
        trans.rectValueToPixel(rectF);
        // The transformer also maps top and bottom as if they were y values, so both are reset to
        // the content edges afterwards to keep the band full height.
        rectF.top = mViewPortHandler.contentTop();
        rectF.bottom = mViewPortHandler.contentBottom();

        getBackgroundPaint().setColor(color);
        c.drawRect(rectF, getBackgroundPaint());
    }

    /**
     * Creates a fill paint lazily and reuses it across frames; drawBackGround sets its color on
     * each draw.
     */
    private Paint getBackgroundPaint() {
        if (mBackgroundPaint == null) {
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setStyle(Paint.Style.FILL);
        }
        return mBackgroundPaint;
    }

    protected Paint mBackgroundPaint;

}
