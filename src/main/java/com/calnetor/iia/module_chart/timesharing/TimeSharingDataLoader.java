/*
 * Turns a time-sharing response into chart series: a close-price entry, a running average-price
 * entry and a time-label extra for each available point, and a NaN entry for every slot up to
 * getCount() that has no point. The previous close, high and low from the price block are kept as
 * base, high and low values. calculateMaxMin turns a base and two extremes into a range symmetric
 * about the base, optionally as percentages. The lists are created in initParams and cleared at
 * the start of each dataConvert, so the getters return the same list objects refilled on every
 * conversion.
 */
package com.calnetor.iia.module_chart.timesharing;

import android.content.Context;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingDataLoader extends BaseDataLoader<TimeSharingBean> {

    private List<MPExtra> mExtras;

    private List<Entry> mEntries;

    private List<Entry> mAvgEntries;

    private List<Entry> mNaNEntries;

    /**
     * These values are not reset by dataConvert, so a response without a price block keeps the
     * values from the previous conversion (0 before the first one).
     */
    private float mBaseValue, mHighValue, mLowValue;

    public TimeSharingDataLoader(Context context, TimeSharingBean netData, int count) {
        super(context, netData, count);
    }

    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mEntries = new ArrayList<>();
        mAvgEntries = new ArrayList<>();
        mNaNEntries = new ArrayList<>();
    }

    @Override
    protected void dataConvert(TimeSharingBean timeSharingBean) {

        //---- 初始化 ----//
        mExtras.clear();
        mEntries.clear();
        mAvgEntries.clear();
        mNaNEntries.clear();

        //---- 没有数据，直接返回 ----//
        if (timeSharingBean.getData() == null) {
            // With no data block, all lists stay empty rather than being padded with NaN entries.
            return;
        }

        //---- 设置基数，最大值，最小值等脱离于具体价格的值 ----//
        TimeSharingBean.DataBean.PriceBean price = timeSharingBean.getData().getPrice();
        if (price != null) {
            // 基础值
            mBaseValue = (float)price.getPrevClosePrice();
            // 最大值
            mHighValue = (float)price.getHighPrice();
            // 最小值
            mLowValue = (float)price.getLowPrice();
        }

        List<TimeSharingBean.DataBean.PointsBean> points = timeSharingBean.getData().getPoints();

        // 当前价格点
        TimeSharingBean.DataBean.PointsBean lastPoint;
        if (points != null) {

            // 均线总金额
            float sumAvgPriceTotal = 0;
            // 均线总成交量
            float sumAvgPriceVolume = 0;
            // Loops over getCount() slots, not over points.size(), so extra points beyond the
            // count are ignored and missing trailing slots become NaN entries.
            for (int index = 0; index < getCount(); index++) {
                // 正常
                if (points.size() > index) {
                    lastPoint = points.get(index);
                } else {
                    lastPoint = null;
                }
                if (lastPoint != null) {
                    // The pattern "HH:mm" is passed through exactly as written.
                    mExtras.add(new MPExtra(index, ChartHelper.getTimestamp(lastPoint.getBarTime(), "HH:mm")));
                    mEntries.add(new Entry(index, (float)lastPoint.getClosePrice(), lastPoint));
                    sumAvgPriceTotal += lastPoint.getTotalValue();
                    sumAvgPriceVolume += lastPoint.getTotalVolume();
                    // 均线：累计成交额 / 累计成交量
                    mAvgEntries.add(new Entry(index, sumAvgPriceTotal / sumAvgPriceVolume));
                } else {
                    mNaNEntries.add(new Entry(index, Float.NaN));
                }
            }
        } else {
            // 全空
            for (int index = 0; index < getCount(); index++) {
                mNaNEntries.add(new Entry(index, Float.NaN));
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // Close entries are added under index 0 and average entries under index 1; NaN
        // placeholders are not included.
        MaxMin maxMin = new MaxMin.Builder().addEntries(getEntries(), 0)
                .addEntries(getAvgEntries(), 1).build();

        return maxMin;
    }

    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public List<Entry> getAvgEntries() {
        return mAvgEntries;
    }

    public List<Entry> getNaNEntries() {
        return mNaNEntries;
    }

    public float getBaseValue() {
        return mBaseValue;
    }

    public float getHighValue() {
        return mHighValue;
    }

    public float getLowValue() {
        return mLowValue;
    }

    /**
     * 获取最新价格点
     *
     * @return 最新的点
     */
    public Entry getLastEntry() {
        Entry lastEntry = null;
        // Scans the whole list and keeps the last entry whose Y is not NaN; it returns null when
        // the list is empty or every Y is NaN.
        for (Entry entry : mEntries) {
            if (!Float.isNaN(entry.getY())) {
                lastEntry = entry;
            }
        }
        return lastEntry;
    }

    /**
     * 最大值的绝对值与最小值的绝对值，取更大的 算法
     * 注：可以给外部使用
     *
     * @param baseValue           基数
     * @param maxValue            最大值
     * @param minValue            最小值
     * @param isForceRAlgorithm     是否强制使用右轴算法
     * @return 设置好的最值
     */
    public MPMaxMinPairs calculateMaxMin(float baseValue, float maxValue, float minValue, boolean isForceRAlgorithm) {

        //---- 以偏离基数更大的一侧为准，对称设置另一侧 ----//
        if (Math.abs(maxValue - baseValue) > Math.abs(minValue - baseValue) || (!(Math.abs(maxValue - baseValue) < Math.abs(minValue - baseValue)) && maxValue > baseValue)) {
            // The side further from the base wins and the other side is mirrored around the base;
            // a tie goes to the max side when max is above the base. For example, base 10, max 11,
            // min 9.5 gives min 9.
            minValue = baseValue * 2f - maxValue;
        } else {
            maxValue = baseValue * 2f - minValue;
        }
        // 强制与右轴百分比的algorithm
        if (isForceRAlgorithm) {
            // The mirrored maximum is expressed as a fraction of the base and returned as ±. For
            // example, base 10 and max 11 give (0.1, -0.1).
            float percentMaxValue = (maxValue - baseValue) / baseValue;
            return new MPMaxMinPairs(percentMaxValue, -percentMaxValue);
        }
        return new MPMaxMinPairs(maxValue, minValue);
    }
}
