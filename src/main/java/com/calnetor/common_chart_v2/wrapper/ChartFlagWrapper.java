/*
 * Draws flag markers for the FlagEntry points of one LineDataSet on top of a chart after each
 * chart draw, stacking them vertically to reduce overlap. The constructor installs a selection
 * listener that records the selected entry and forwards events to an optional listener. setData
 * installs a draw listener so that addFlagViews runs after every chart draw. Each pass resets the
 * slot counters held in fields, places flags from the middle entry outward, and decides for each
 * flag which side it sits on and which slot it uses. clear drops the data set so later passes draw
 * nothing until setData is called again.
 */
package com.calnetor.common_chart_v2.wrapper;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;

import com.calnetor.common_chart_v2.data.FlagEntry;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class ChartFlagWrapper{
    public ChartFlagWrapper(BarLineChartBase chart){
        mChart = chart;
        mDrawFlag = new FlagView(chart.getContext());
        // Replaces any selection listener already set on the chart. Callers receive selection
        // events through setFlagClickListener instead.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mCurSelectEntry = e;
                if(mFlagClickListener != null)
                    mFlagClickListener.onValueSelected(e,h);
            }

            @Override
            public void onNothingSelected() {
                mCurSelectEntry = null;
                if(mFlagClickListener != null)
                    mFlagClickListener.onNothingSelected();
            }
        });
    }

    /**
     * A null data set is ignored and the previous one is kept. The draw listener stays installed
     * after clear; with no data set it simply draws nothing.
     */
    public void setData(LineDataSet dataSet){
        if(dataSet != null && mChart != null) {
            mChart.setOnDrawListener(new OnDrawListener() {
                @Override
                public void onEntryAdded(Entry e) {

                }

                @Override
                public void onEntryMoved(Entry e) {

                }

                @Override
                public void onDrawFinished(Canvas c) {
                    addFlagViews(c);
                }
            });
            mDataSet = dataSet;
        }

    }

    public void clear(){
        mDataSet = null;
        mMaxFlagTimes = -1;//最多遮挡的区域
        mCurUpFlagTimes = -1;
        mCurDownFlagTimes = -1;
    }

    public void setFlagClickListener(OnChartValueSelectedListener listener){
        mFlagClickListener = listener;
    }

    private BarLineChartBase mChart;
    private FlagView mDrawFlag;
    /**
     * These hold the next slot number for flags placed above and below; they start at 1 on the
     * first flag of each pass.
     */
    private int mCurUpFlagTimes = -1;
    private int mCurDownFlagTimes = -1;
    /**
     * Holds how many flag slots fit in half the content height. It is -1 until the first flag of a
     * pass computes it.
     */
    private int mMaxFlagTimes = -1;//最多遮挡的区域
    private LineDataSet mDataSet;
    /**
     * Reused buffer that holds one point, converted in place from values to pixels.
     */
    private float[] mPositions = new float[2];
    private OnChartValueSelectedListener mFlagClickListener;//标志点击监听
    private Entry mCurSelectEntry;//用来判断 当前 选中状态的Entry

    private void addFlagViews(Canvas c){
        if(mDataSet != null){
            mMaxFlagTimes = -1;
            mCurUpFlagTimes = -1;
            mCurDownFlagTimes = -1;
            List<Entry> entrys = mDataSet.getValues();
            if (entrys.isEmpty())
                return;
            Transformer trans = mChart.getTransformer( mDataSet.getAxisDependency(), mDataSet.getAxisDependencyIndex());
            int jMax = entrys.size();
            // Entries are visited from the middle outward: first from curIndex - 1 down to 0, then
            // from curIndex to the end. With 5 entries the order is 1, 0, 2, 3, 4. The slot
            // counters are shared by both halves.
            int curIndex = entrys.size()/2;
            if(curIndex > 0){
                for(int j = curIndex - 1;j >= 0;j--) {
                    Entry entry = entrys.get(j);
                    addSingleFlag(c, entry, trans, j);
                }
            }

            for(int j = curIndex;j < jMax;j++){
                Entry entry = entrys.get(j);
                addSingleFlag(c, entry, trans, j);
            }
        }
    }

    private void addSingleFlag(Canvas c, Entry entry, Transformer trans, int index) {
        if(entry instanceof FlagEntry){
            FlagEntry flagEntry = (FlagEntry) entry;
            // Entries with empty text or color -1 are skipped and use no slot.
            if(TextUtils.isEmpty(flagEntry.getFlagText()) || flagEntry.getFlagColor() == -1)
                return;

            // position
            mPositions[0] = flagEntry.getX();
            mPositions[1] = flagEntry.getY();
            // The selected state is decided by comparing object references with the entry recorded
            // by the selection listener.
            mDrawFlag.setIsSelected(mCurSelectEntry == flagEntry);
            trans.pointValuesToPixel(mPositions);

            setFlagParamas(c,flagEntry, mPositions);

        }
    }

    /**
     * A flag right of the data's x center gets Gravity.LEFT, and any other flag gets
     * Gravity.RIGHT. A flag above the y center gets BOTTOM and uses the down counter; any other
     * flag gets TOP and uses the up counter. Each counter wraps back to 1 once it passes
     * mMaxFlagTimes.
     */
    private void setFlagParamas(Canvas c, FlagEntry flagEntry, float[] pos){
        if(flagEntry == null || mDataSet == null)
            return;
        mDrawFlag.setColor(flagEntry.getFlagColor())
                .setPos(pos[0], pos[1])
                .setText(flagEntry.getFlagText());
        ViewPortHandler vp = mChart.getViewPortHandler();
        float measureHeight = vp.contentBottom() - vp.contentTop();
        if(mMaxFlagTimes < 0){
            // With a content height of 400 and a flag height of 20, the max is 400 / 40 = 10, so
            // the 11th flag on one side reuses slot 1. If the flag height is more than half the
            // content height, the max is 0 and every flag uses slot 1.
            mMaxFlagTimes = (int) (measureHeight / (mDrawFlag.getFlagHeight() * 2));
            mCurUpFlagTimes = mCurDownFlagTimes = 1;
        }
        float xCenter = (mDataSet.getXMax() + mDataSet.getXMin())/2;
        float yCenter = (mDataSet.getYMax() + mDataSet.getYMin())/2;
        int gravity = flagEntry.getX() > xCenter ? Gravity.LEFT : Gravity.RIGHT;
        if(flagEntry.getY() > yCenter) {
            gravity |= Gravity.BOTTOM;
            if(mCurDownFlagTimes > mMaxFlagTimes) mCurDownFlagTimes = 1;
            // For example, with a height of 400, a flag height of 20, slot 2 and a pixel y of 100,
            // the offset is 200 + 20 - 100 = 120.
            float offset =  measureHeight / 2 + mDrawFlag.getFlagHeight() * (mCurDownFlagTimes - 1) -  pos[1];
            mDrawFlag.setGravity(gravity, (int) offset);
            mCurDownFlagTimes ++;
        }else {
            gravity |= Gravity.TOP;
            if(mCurUpFlagTimes > mMaxFlagTimes) mCurUpFlagTimes = 1;
            // Each slot lifts the flag by one more flag height above the point, less the chart's
            // extra top offset.
            float offset = pos[1] -  mDrawFlag.getFlagHeight() * mCurUpFlagTimes - mChart.getExtraTopOffset();
            mDrawFlag.setGravity(gravity, (int) offset);
            mCurUpFlagTimes ++;
        }
        // The flag is measured before it is drawn because its size and position depend on the
        // text, position and gravity set above.
        mDrawFlag.measureView();
        mDrawFlag.draw(c);
    }

}
