/*
 * Draws a coloured ball on every visible bar and line entry sharing the highlighted entry's x
 * value, for MPAndroidChart line, bar or combined charts. refreshContent collects the matching
 * entries from the bar data, then the line data, into parallel lists of pixel positions and
 * dataset colours, and calls overridable hooks for each entry. draw then recolours one layered
 * drawable per point and paints it centred on that point, pulled back inside the chart edges.
 * refreshContent has to run before draw for the balls to match the current highlight.
 */
package com.calnetor.common_chart_v2.components;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart_v2.data.BaseBarData;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * label是确定的，
 * 改变一个具有不确定性，即维护点列表
 */
public class MarkerMultipleBallV2 implements IMarker {
    private final BarLineChartBase mChart;
    private final LayerDrawable mLayerDrawable;                  // 可绘制的容器
    private final MPPointF mOffset = new MPPointF();
    private final MPPointF mOffset2 = new MPPointF();
    /**
     * Its width and height are never set in this class; when either is zero the drawable's
     * intrinsic size is used.
     */
    private final FSize mSize = new FSize();                    // 圆形气球的大小
    private final Rect mDrawableBoundsCache = new Rect();        // 圆形气球的边界位置

    /**
     * Parallel lists: the point at index i is drawn with the colour at index i, and both are
     * cleared and refilled together.
     */
    private final List<MPPointD> mPtList;
    private final List<Integer> mColorList;


    public MarkerMultipleBallV2(BarLineChartBase barLineChartBase) {
        this.mChart = barLineChartBase;
        mPtList = new ArrayList<>();
        mColorList = new ArrayList<>();

        // The resource must be a layer-list whose layers 0 and 1 are GradientDrawables, because
        // resetDrawable casts both; this one instance is recoloured and reused for every ball.
        mLayerDrawable = (LayerDrawable) ContextCompat.getDrawable(barLineChartBase.getContext(), R.drawable.modulechart_ball_maker_shape_oval_b14);
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float ptX = e.getX();

        // Clearing first makes a new highlight replace the previous balls; bars are gathered
        // before lines, so line balls are drawn over bar balls.
        mPtList.clear();
        mColorList.clear();
        hideChildren();
        refreshBar(ptX);
        refreshLine(ptX);
    }

    /**
     * Called for each line entry within the animated x range with its dataset index, colour and
     * label; subclasses can override it to show per-series content.
     */
    public void refreshContent(int index, Entry e, int color, String name) {

    }

    public void hideChildren() {
    }

    private void refreshLine(float ptX) {
        LineData data = getChartData();
        if (data != null) {
            int dataSetCount = data.getDataSetCount();
            List<Entry> list;
            for (int i = 0; i < dataSetCount; i++) {
                ILineDataSet ds = data.getDataSetByIndex(i);
                list = ds.getEntriesForXValue(ptX);
                for (int j = 0; j < list.size(); j++) {
                    Entry entry = list.get(j);
                    // Entries outside the animated x range are skipped entirely; the hook below
                    // still runs for NaN values and hidden datasets, which get no ball.
                    if (isInBoundsX(entry, ds)) {
                        if (!Float.isNaN(entry.getY()) && ds.isVisible()) {
                            // Y is scaled by the animator's phaseY so during an animation the ball
                            // sits at the partly grown value, e.g. y 80 at phase 0.5 is placed at
                            // 40.
                            mPtList.add(mChart.getPixelForValues(entry.getX(), entry.getY() * mChart.getAnimator().getPhaseY(), ds.getAxisDependency(), ds.getAxisDependencyIndex()));
                            mColorList.add(ds.getColor());
                        }
                        refreshContent(i, entry, ds.getColor(), ds.getLabel());
                    }
                }
            }

        }
    }

    private void refreshBar(float ptX) {
        BarData data = getChartBarData();
        if (data != null) {
            int dataSetCount = data.getDataSetCount();
            List<BarEntry> list;
            for (int i = 0; i < dataSetCount; i++) {
                // 同一点上 描绘 多根柱状图
                IBarDataSet ds = data.getDataSetByIndex(i);
                list = ds.getEntriesForXValue(ptX);
                for (int j = 0; j < list.size(); j++) {
                    Entry entry = list.get(j);
                    if (isInBoundsX(entry, ds)) {
                        if (!Float.isNaN(entry.getY()) && ds.isVisible()) {
                            mPtList.add(mChart.getPixelForValues(entry.getX(), entry.getY() * mChart.getAnimator().getPhaseY(), ds.getAxisDependency(), ds.getAxisDependencyIndex()));
                            mColorList.add(ds.getColor());
                        }
                        // With grouped BaseBarData every bar series reports index 0; otherwise
                        // each reports its own dataset index.
                        refreshBarContent(data instanceof BaseBarData && ((BaseBarData) data).isGroupBars() ? 0 : i, entry, ds.getColor(), ds.getLabel());
                    }
                }
            }

        }
    }

    public void refreshBarContent(int index, Entry e, int color, String name) {

    }


    /**
     * Returns null for chart types other than CombinedChart and LineChart, and refreshLine then
     * adds nothing.
     */
    public LineData getChartData() {
        LineData data = null;
        if (mChart instanceof CombinedChart) {
            data = ((CombinedChart) mChart).getLineData();
        } else if (mChart instanceof LineChart) {
            data = ((LineChart) mChart).getLineData();
        }
        return data;
    }

    public BarData getChartBarData() {
        BarData data = null;
        if (mChart instanceof CombinedChart) {
            data = ((CombinedChart) mChart).getBarData();
        } else if (mChart instanceof BarChart) {
            data = ((BarChart) mChart).getBarData();
        }
        return data;
    }


    /**
     * posX and posY are not used; each ball is placed from the positions stored in mPtList.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // 如果没有被选中的点就 就不做处理
        if (mPtList.isEmpty()) {
            return;
        }

        // 遍历所有的点
        for (int i = 0; i < mPtList.size(); i++) {
            MPPointD point = mPtList.get(i);
            resetDrawable(mColorList.get(i));
            // The returned point is the shared mOffset2, which the next call overwrites, so it is
            // read at once below.
            MPPointF offset = getOffsetForDrawingAtPoint((float) point.x, (float) point.y);


            int width = mChart.getWidth();
            float drawX = (float) point.x + offset.x;
            float drawY = (float) point.y + offset.y;

            float mWidth = mSize.width;
            float mHeight = mSize.height;
            if (mWidth == 0.0f && mLayerDrawable != null) {
                mWidth = mLayerDrawable.getIntrinsicWidth();
            }

            // 气球标识越界了
            if (point.x > width) {
                continue;
            }

            if (mHeight == 0.0f && mLayerDrawable != null) {
                mHeight = mLayerDrawable.getIntrinsicHeight();
            }
            // The current bounds are saved, replaced by a box of the ball's size at the same
            // top-left corner, and restored after drawing, so the canvas translation decides where
            // the ball lands.
            mLayerDrawable.copyBounds(mDrawableBoundsCache);
            mLayerDrawable.setBounds(mDrawableBoundsCache.left,
                    mDrawableBoundsCache.top,
                    mDrawableBoundsCache.left + (int) mWidth, mDrawableBoundsCache.top + (int) mHeight);

            int saveId = canvas.save();
            canvas.translate(drawX, drawY);
            mLayerDrawable.draw(canvas);
            canvas.restoreToCount(saveId);
            mLayerDrawable.setBounds(mDrawableBoundsCache);
        }
    }

    private void resetDrawable(int color) {
        if (mLayerDrawable != null) {
            GradientDrawable lineDrawable = (GradientDrawable) mLayerDrawable.getDrawable(0);
            lineDrawable.setColor(color);
            // Alpha 51 of 255 makes layer 0 about 20 percent opaque, while layer 1 keeps the full
            // series colour.
            lineDrawable.setAlpha(51);
            GradientDrawable ballDrawable = (GradientDrawable) mLayerDrawable.getDrawable(1);
            ballDrawable.setColor(color);
        }
    }

    /**
     * Centres the ball on the point unless it would cross an edge. With a 20 px ball, a 300 px
     * chart and a zero base offset: posX 100 gives -10, which centres it; posX 5 gives -5, putting
     * its left edge at 0; posX 295 gives 300 - 295 - 20 = -15, putting its right edge at 300. The
     * vertical offset follows the same steps with the chart height.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        float width = mSize.width;
        float height = mSize.height;

        if (width == 0.0f && mLayerDrawable != null) {
            width = mLayerDrawable.getIntrinsicWidth();
        }
        if (height == 0.0f && mLayerDrawable != null) {
            height = mLayerDrawable.getIntrinsicHeight();
        }

        if (posX + mOffset2.x - width / 2 < 0) {
            mOffset2.x = -posX;
        } else if (mChart != null && posX + width + mOffset2.x > mChart.getWidth()) {
            mOffset2.x = mChart.getWidth() - posX - width;
        } else {
            mOffset2.x = -width / 2;
        }
        if (posY + mOffset2.y - height / 2 < 0) {
            mOffset2.y = -posY;
        } else if (mChart != null && posY + height + mOffset2.y > mChart.getHeight()) {
            mOffset2.y = mChart.getHeight() - posY - height;
        } else {
            mOffset2.y = -height / 2;
        }
        return mOffset2;
    }

    /**
     * Limits balls to entries revealed by the x animation: an entry passes when its index is below
     * entryCount times phaseX, e.g. 10 entries at phase 0.5 admit indices 0 to 4. A null entry
     * fails.
     */
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        if (null == e) {
            return false;
        }

        float bound = (float) set.getEntryCount() * mChart.getAnimator().getPhaseX();
        float xPos = (float) set.getEntryIndex(e);

        return xPos < bound;
    }


}
