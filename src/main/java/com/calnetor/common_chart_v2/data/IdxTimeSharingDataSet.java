/*
 * Line data set that turns a TimeSharingBean.DataBean into a fixed run of 241 close-price points,
 * one per x slot from 0 to 240. Slots past the available points become NaN entries, and so do all
 * slots when the bean or its points are missing, so the number of slots stays constant. While
 * building, it captures the last point and, when price info is present, the previous close, high
 * and low for callers to read back. The constructor passes null values to the base class and then
 * installs the built entries with setValues.
 */
package com.calnetor.common_chart_v2.data;

import android.graphics.Color;

import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class IdxTimeSharingDataSet extends BaseLineDataSet {

    private float mBaseValue;
    private float mHighValue;
    private float mLowValue;
    private TimeSharingBean.DataBean.PointsBean mLastBean;
    /**
     * 241 slots; points beyond index 240 are not plotted.
     */
    private static final int MAX_COUNT = 241;

    public IdxTimeSharingDataSet(TimeSharingBean.DataBean bean) {
        super(null, "分时图");
        // setTimeSharingBean only returns entries, so a later call with a new bean must also pass
        // its result to setValues to change the chart.
        setValues(setTimeSharingBean(bean));
    }

    @Override
    protected void initDefualt() {
        super.initDefualt();
        setMode(LineDataSet.Mode.LINEAR);
        setColor(Color.parseColor("#3D7DFF"));
    }

    /**
     * 根据传入的TimeSharingBean生成显示数据
     */
    public List<Entry> setTimeSharingBean(TimeSharingBean.DataBean bean) {
        List<Entry> entries = new ArrayList<>();
        if (bean != null && bean.getPoints() != null) {
            List<TimeSharingBean.DataBean.PointsBean> beans = bean.getPoints();
            //如果有数据,
            int listSize = beans.size();
            if (!beans.isEmpty()) {
                // Taken from the end of the list, so with more than 241 points this is a point
                // that gets no entry.
                mLastBean = beans.get(listSize - 1);
            }

            // Without price info the three values keep what they held before, which is zero for a
            // new set.
            if (bean.getPrice() != null) {
                mBaseValue = (float) bean.getPrice().getPrevClosePrice();
                mHighValue = (float) bean.getPrice().getHighPrice();
                mLowValue = (float) bean.getPrice().getLowPrice();
            }
            for (int i = 0; i < MAX_COUNT; i++) {
                TimeSharingBean.DataBean.PointsBean point = listSize > i ? beans.get(i) : null;

                if (point != null) {
                    entries.add(new Entry(i, (float) point.getClosePrice(), point));
                } else {
                    entries.add(new Entry(i, Float.NaN));
                }
            }
        } else {
            //如果没有数据,也要这样处理
            for (int i = 0; i < MAX_COUNT; i++) {
                entries.add(new Entry(i, Float.NaN));
            }
        }
        return entries;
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

    public TimeSharingBean.DataBean.PointsBean getLastBean() {
        return mLastBean;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
