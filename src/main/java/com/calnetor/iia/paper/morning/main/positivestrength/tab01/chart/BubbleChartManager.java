/*
 * Converts a list of index/value items into bubble chart data, one single-entry bubble series per
 * item, and derives the sizing and scaling numbers that the holder reads back. createBubble
 * computes the x stretch (mScale) and the zoom scale factor from the data range and the item
 * count. afterMaxMinInit widens the y bounds, and the getters expose the two numbers for x label
 * formatting and the zoom threshold.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart;

import android.content.Context;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.common.components.data.DefaultBubble;
import com.calnetor.common_chart.common.components.manager.BaseBubbleChartManager;
import com.calnetor.common_chart.data.IBubble;
import com.calnetor.common_chart.data.MPBubble;
import com.calnetor.common_chart.data.MPDataUtils;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.bean.CommonSingleBean;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper.ColorUtil;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper.DataRange;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper.DataScale;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

public class BubbleChartManager extends BaseBubbleChartManager<List<CommonSingleBean>> {

    /**
     * Multiplier applied to every x value; it is 1 unless the x range is narrow, and consumers
     * divide by it to recover original values.
     */
    private float mScale;

    /**
     * One tenth of the count-based maximum scale; the holder's zoom threshold is built on it.
     */
    private float mScaleFactor;

    public BubbleChartManager(Context context, List<CommonSingleBean> list) {
        super(context, list);
    }


    @Override
    protected IBubble createBubble(List<CommonSingleBean> list) {
        List<MPBubble> bubbleList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            DataRange range = DataRange.calculateDataRange(list);

            float xRange = range.getXRange();
            // DataScale derives a maximum scale from the item count alone.
            float maxScale = new DataScale().getScale(list.size());
            mScaleFactor = maxScale / 10;
            // The default bubble size is a twelfth of the x range, e.g. a range of 60 gives size
            // 5.
            float bubbleSize = xRange / 12;
            mScale = 1;
            // For a range under 1.5, x values are stretched so the largest lands at maxScale / 3;
            // e.g. maxScale 30 and xMax 0.5 give mScale 20. Bubble size then works out to one
            // third regardless of the data.
            if (xRange < 1.5f) {
                float offScale = (maxScale / 3);
                // With xMax at zero the division is skipped and mScale stays 1.
                if (range.getXMax() != 0) {
                    mScale = offScale / range.getXMax();
                }
                bubbleSize = offScale / maxScale;
            }

            for (CommonSingleBean data : list) {

                float xValue = (data.getIndex() * mScale);
                float yValue = data.getValue();
                List<BubbleEntry> values = new ArrayList<>();

                // The item's object becomes the entry's data, which the holder later reads for
                // labels and navigation.
                values.add(new BubbleEntry(xValue, yValue, bubbleSize, data.getObject()));
                MPBubble mpBubble = new MPBubble.Builder()
                        .setValues(values)
                        .setColor(ColorUtil.getColor(yValue,range))
                        .setHighlightEnable(false)
                        .setValueVisible(false)
                        .setNormalizeSize(false)
                        .setValueTextColor(ChartConstant.COLOR_WHITE)
                        .setValueTextSize(12f)
                        .build();
                bubbleList.add(mpBubble);
            }
        }
        // An empty or null list still yields a DefaultBubble, just with no series.
        DefaultBubble bubble = new DefaultBubble();
        bubble.setBubbles(bubbleList);
        return bubble;
    }

    @Override
    protected void afterMaxMinInit() {
        // The y bounds are widened by ten to the power that getPower returns for the ceiled max;
        // e.g. if that power is 1, bounds 3..45 become -7..55.
        float leftMax = getAllMaxMin().getCeilMax();
        float leftMin = getAllMaxMin().getFloorMin();
        double pow = MPDataUtils.getPower(leftMax);
        leftMax = (float) (leftMax + Math.pow(10, pow));
        leftMin = (float) (leftMin - Math.pow(10, pow));

        setLeftMinMax(new MPMaxMinPairs(leftMax, leftMin));
    }

    @Override
    public void setAxisRenderer(BaseXAxisRenderer mXAxisRendererBubbleChart, YAxisRenderer[] yAxisLeftRenderers, YAxisRenderer[] yAxisRighRenderers) {
        super.setAxisRenderer(mXAxisRendererBubbleChart, yAxisLeftRenderers, yAxisRighRenderers);
        // Clipping avoidance is set after the base setup, so it applies to the renderer the base
        // has just received.
        mXAxisRendererBubbleChart.setAvoidClipping(true);
    }


    public float getScale() {
        return mScale;
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

}
