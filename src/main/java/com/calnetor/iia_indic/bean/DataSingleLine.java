/*
 * Holds one chart line's data: date strings for the x axis, chart entries for the y axis, a
 * frequency, and the value range. Callers pick a visible x window by month count, by start
 * timestamp or by the frequency's default period. The y list is then cut to the same count from
 * its tail, which assumes mXVals and mYVals are parallel lists in the same order. Before y data is
 * returned, each entry's x is rewritten to its list position, so the chart plots by index. Above
 * 500 points, getLimitYVals samples by step and keeps the extreme values.
 */
package com.calnetor.iia_indic.bean;

import com.calnetor.common_utils.string.NumberUtil;
import com.calnetor.iia_indic.utils.DataChartUtils;
import com.calnetor.iia_indic.utils.SlotUtils;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据折线图单条线实体类
 */
public class DataSingleLine<T extends Entry> {
    /** 数据源，日期部分，即 x 轴数据 */
    public List<String> mXVals = new ArrayList<>();
    /** 数据源，日期部分，即 x 轴数据 */
    public List<Long> mXLongVals = new ArrayList<>();
    /** 数据源，数值部分，即 y 轴数据 */
    public List<T> mYVals = new ArrayList<>();
    /** 数据源频率 */
    public String mFraqency;
    /** 数据源的值范围 */
    public float mTotalMax,mTotalMin;
    /** 数据点阈值，超过时按步长抽样绘制 */
    private static int DATA_CHART_X_LIMT = 500;

    /**
     * 获取原始数据源
     *
     * @return 返回原始数据源
     */
    public List<T> getYVals() {
        // Renumbers each entry's x to 0..size-1 in place, so the change is seen by every holder of
        // these entries.
        resetIndex(mYVals);
        return mYVals;
    }

    /**
     * 获取源数据源
     *
     * @return 返回原始横坐标数据源
     */
    public List<String> getXVals() {
        return mXVals;
    }

    /**
     * 获取X轴数据源
     *
     * @return 返回横坐标数据源
     */
    public List<String> getLimitXVals() {
        return mXVals;
    }

    /**
     * 获取Y轴数据源
     *
     * @return 返回按步长抽样后的纵坐标数据源
     */
    public List<T> getLimitYVals() {
        List<T> limtYVals = new ArrayList<>();

        List<T> yVales = getYVals();
        // 计算步长是否大于1
        int step;
        // The step is size/500 rounded up. For example, 1200 points give 2.4, so the step is 3,
        // while exactly 1000 points give a step of 2. With 500 or fewer points, including an empty
        // list, the step is at most 1 and the whole list is returned.
        double tempDouble = (double) yVales.size() / DATA_CHART_X_LIMT;
        if (tempDouble != (int) tempDouble) {
            step = (int) (tempDouble + 1);
        } else {
            step = (int) (tempDouble);
        }

        if (step > 1) {
            int index = 0;
            for (T e : yVales) {
                // index除以步长能整除，
                // 或者是最大值或最小值，自动添加到数据里.
                if (index % step == 0 ||
                        NumberUtil.floatEqual(mTotalMax, e.getY()) ||
                        NumberUtil.floatEqual(mTotalMin, e.getY())) {
                    limtYVals.add(e);
                }
                index++;
            }
        } else {
            return yVales;
        }

        return limtYVals;
    }

    /**
     * 根据周期获取X轴数据
     *
     * @param month 日期周期（月数）
     * @return List<String> 对应周期的日期序列
     */
    public List<String> getXValsByTime(int month) {
        if (month > 0) {
            List<String> xVals = new ArrayList<>();
            if (mXVals.isEmpty()) {
                return xVals;
            }

            // The x strings are parsed as long timestamps, and a non-numeric string throws
            // NumberFormatException. The cutoff is derived from the last value, offset by month
            // months.
            long lastTimeMillis = SlotUtils.getTimestampByMonthOffset(Long.valueOf(mXVals.get(mXVals.size() - 1)), month);
            // Scans back from the end and stops at the first value before the cutoff, which
            // requires mXVals to be in ascending order. The reverse afterwards restores that
            // order.
            for (int i = mXVals.size() - 1; i >= 0; i--) {
                if (Long.valueOf(mXVals.get(i)) < lastTimeMillis) {
                    break;
                }
                xVals.add(mXVals.get(i));
            }
            Collections.reverse(xVals);
            return xVals;
        } else {
            // A month count of zero or less means no window, so all x values are returned.
            return getLimitXVals();
        }
    }

    /**
     * 根据时间戳获取X轴数据
     *
     * @param startTimestamp 起始时间戳
     * @return 对应周期的日期序列
     */
    public List<String> getXValsByTimeStamp(long startTimestamp) {
        if (startTimestamp > 0) {
            List<String> xVals = new ArrayList<>();
            if (mXVals.isEmpty()) {
                return xVals;
            }

            // Same backward scan as getXValsByTime, using the given timestamp as the cutoff;
            // values equal to it are kept.
            for (int i = mXVals.size() - 1; i >= 0; i--) {
                if (Long.valueOf(mXVals.get(i)) < startTimestamp) {
                    break;
                }
                xVals.add(mXVals.get(i));
            }

            Collections.reverse(xVals);
            return xVals;

        } else {
            return mXVals;
        }
    }

    /**
     * 根据X轴的个数截取Y轴的数值序列
     *
     * @param xVals X轴可视数据
     * @return 对应数目的Y轴数据序列
     */
    public List<T> getYValsByCount(List<String> xVals, int month) {
        // The window comes only from xVals' size; the month argument does not change the result.
        if (null != xVals) {
            int xCount = xVals.size();
            int yCount = mYVals.size();
            int listIndex = yCount - xCount;
            // Falls back to the sampled full series when xVals is larger than mYVals or is empty
            // (listIndex equals yCount). For example, 3 x values against 10 y values take
            // subList(7, 10).
            if (listIndex < 0 || listIndex >= yCount) {
                return getLimitYVals();
            }
            // subList is a view over mYVals, so resetIndex renumbers those shared entries from 0.
            // A later getYVals call restores their full-series positions.
            List<T> yVals = mYVals.subList(listIndex, yCount);
            resetIndex(yVals);
            return yVals;
        } else {
            return getLimitYVals();
        }
    }

    /**
     * 获取单条折线面板
     * 按数据频率对应的默认周期显示
     *
     * @return list
     */
    public List<String> getSingleDefaultXVals() {
        // Converts the frequency to its default month count; pass this result to
        // getSingleDefaultYVals so both axes cover the same points.
        return getXValsByTime(DataChartUtils.analysisDefaultFrequencyMonthType(mFraqency).getMonth());
    }

    public List<T> getSingleDefaultYVals(List<String> xValues) {
        return getYValsByCount(xValues, DataChartUtils.analysisDefaultFrequencyMonthType(mFraqency).getMonth());
    }

    /**
     * 重置List<Entry>内entry的x的值
     *
     * @param list 数据列表
     */
    void resetIndex(List<T> list) {
        if (null != list) {
            int i = 0;
            for (T e : list) {
                e.setX(i);
                i++;
            }
        }
    }
}
