/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line, bar, scatter, candle and bubble data drawn in one chart. Its data sets are those of all
 * parts, in the order of getAllData(); a highlight's dataIndex is a position in that list.
 */
public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void calcMinMax() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (BarLineScatterCandleBubbleData data : getAllData()) {
            data.calcMinMax();
            List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = data.getDataSets();
            mDataSets.addAll(sets);
            if (data.getDataSetCount() == 0) {
                continue;
            }
            if (data.getYMax() > mYMax) {
                mYMax = data.getYMax();
            }
            if (data.getYMin() < mYMin) {
                mYMin = data.getYMin();
            }
            if (data.getXMax() > mXMax) {
                mXMax = data.getXMax();
            }
            if (data.getXMin() < mXMin) {
                mXMin = data.getXMin();
            }
        }
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    /** The parts that are set, in the order line, bar, scatter, candle, bubble. */
    public List<BarLineScatterCandleBubbleData> getAllData() {
        List<BarLineScatterCandleBubbleData> data = new ArrayList<>();
        if (mLineData != null) {
            data.add(mLineData);
        }
        if (mBarData != null) {
            data.add(mBarData);
        }
        if (mScatterData != null) {
            data.add(mScatterData);
        }
        if (mCandleData != null) {
            data.add(mCandleData);
        }
        if (mBubbleData != null) {
            data.add(mBubbleData);
        }
        return data;
    }

    public BarLineScatterCandleBubbleData getDataByIndex(int index) {
        List<BarLineScatterCandleBubbleData> all = getAllData();
        if (index < 0 || index >= all.size()) {
            return null;
        }
        return all.get(index);
    }

    public int getDataIndex(ChartData data) {
        return getAllData().indexOf(data);
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) {
            mLineData.notifyDataChanged();
        }
        if (mBarData != null) {
            mBarData.notifyDataChanged();
        }
        if (mCandleData != null) {
            mCandleData.notifyDataChanged();
        }
        if (mScatterData != null) {
            mScatterData.notifyDataChanged();
        }
        if (mBubbleData != null) {
            mBubbleData.notifyDataChanged();
        }
        calcMinMax();
    }

    /**
     * The entry of a highlight: in the part at its dataIndex (the first part when it is not
     * set), in the data set at its dataSetIndex, the entry at its x nearest its y.
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        BarLineScatterCandleBubbleData data = getDataByIndex(Math.max(highlight.getDataIndex(), 0));
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        List<Entry> entries = data.getDataSetByIndex(highlight.getDataSetIndex())
                .getEntriesForXValue(highlight.getX());
        Entry closest = null;
        for (Entry entry : entries) {
            if (entry.getY() == highlight.getY() || Float.isNaN(highlight.getY())) {
                return entry;
            }
            // When no entry at x has the highlight's y, this stub returns the entry with the
            // nearest y, while MPAndroidChart returns null.
            if (closest == null
                    || Math.abs(entry.getY() - highlight.getY()) < Math.abs(closest.getY() - highlight.getY())) {
                closest = entry;
            }
        }
        return closest;
    }

    /** The data set a highlight points at. */
    public IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
        BarLineScatterCandleBubbleData data = getDataByIndex(Math.max(highlight.getDataIndex(), 0));
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        return (IBarLineScatterCandleBubbleDataSet<? extends Entry>)
                data.getDataSets().get(highlight.getDataSetIndex());
    }

    /** Removes all parts' data sets (the parts stay). */
    @Override
    public void clearValues() {
        for (BarLineScatterCandleBubbleData data : getAllData()) {
            data.clearValues();
        }
        notifyDataChanged();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean removeDataSet(IBarLineScatterCandleBubbleDataSet<? extends Entry> d) {
        boolean success = false;
        for (ChartData data : getAllData()) {
            success = data.removeDataSet(d);
            if (success) {
                break;
            }
        }
        notifyDataChanged();
        return success;
    }
}
