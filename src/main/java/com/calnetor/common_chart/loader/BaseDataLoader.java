package com.calnetor.common_chart.loader;

import android.content.Context;

import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a chart's source data into its entries once, when created: initParams, dataConvert, then
 * the value ranges of the entry series (initMaxMinData) and afterMaxMinInit. count is the number
 * of x slots the chart shows (0 when the data sets it).
 */
public abstract class BaseDataLoader<T> {

    private final Context mContext;
    private final T mData;
    private final int mCount;
    private final MaxMin mMaxMin;

    public BaseDataLoader(Context context, T data) {
        this(context, data, 0);
    }

    public BaseDataLoader(Context context, T data, int count) {
        mContext = context;
        mData = data;
        mCount = count;
        initParams(context);
        dataConvert(data);
        mMaxMin = initMaxMinData();
        afterMaxMinInit();
    }

    protected abstract void initParams(Context context);

    protected abstract void dataConvert(T data);

    protected abstract MaxMin initMaxMinData();

    protected void afterMaxMinInit() {
    }

    public Context getContext() {
        return mContext;
    }

    public T getData() {
        return mData;
    }

    /** The data the loader was made from, as the robot market's area page reads it back. */
    public T getRawData() {
        return mData;
    }

    public int getCount() {
        return mCount;
    }

    /** The range over every series. */
    public MPMaxMinPairs getAllMaxMin() {
        return mMaxMin == null ? new MPMaxMinPairs(0f, 0f) : mMaxMin.get(null);
    }

    /** The range over the series of the given indexes. */
    public MPMaxMinPairs getMaxMin(int... indexes) {
        return mMaxMin == null ? new MPMaxMinPairs(0f, 0f) : mMaxMin.get(indexes);
    }

    /**
     * The highest and lowest value of each entry series, by the index the loader gives it; NaN
     * values (empty slots) are left out, a candle counts with its high and low.
     */
    public static class MaxMin {

        private final List<Integer> mIndexes;
        private final List<float[]> mRanges;

        private MaxMin(List<Integer> indexes, List<float[]> ranges) {
            mIndexes = indexes;
            mRanges = ranges;
        }

        MPMaxMinPairs get(int[] indexes) {
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (int i = 0; i < mIndexes.size(); i++) {
                if (indexes != null && !contains(indexes, mIndexes.get(i))) {
                    continue;
                }
                float[] range = mRanges.get(i);
                max = Math.max(max, range[0]);
                min = Math.min(min, range[1]);
            }
            if (max < min) {
                return new MPMaxMinPairs(0f, 0f);
            }
            return new MPMaxMinPairs(max, min);
        }

        private static boolean contains(int[] indexes, int index) {
            for (int i : indexes) {
                if (i == index) {
                    return true;
                }
            }
            return false;
        }

        public static class Builder {

            private final List<Integer> mIndexes = new ArrayList<>();
            private final List<float[]> mRanges = new ArrayList<>();

            public Builder addEntries(List<? extends Entry> entries, int index) {
                float max = -Float.MAX_VALUE;
                float min = Float.MAX_VALUE;
                if (entries != null) {
                    for (Entry entry : entries) {
                        if (entry == null) {
                            continue;
                        }
                        float high = entry.getY();
                        float low = entry.getY();
                        if (entry instanceof CandleEntry) {
                            high = ((CandleEntry) entry).getHigh();
                            low = ((CandleEntry) entry).getLow();
                        }
                        if (Float.isNaN(high) || Float.isNaN(low)) {
                            continue;
                        }
                        max = Math.max(max, high);
                        min = Math.min(min, low);
                    }
                }
                if (max >= min) {
                    mIndexes.add(index);
                    mRanges.add(new float[]{max, min});
                }
                return this;
            }

            public MaxMin build() {
                return new MaxMin(mIndexes, mRanges);
            }
        }
    }
}
