/*
 * Turns a list of K-line items into trading-chart bars, with one volume bar and one value bar per
 * item and a colour per bar. Chart slots past the end of the data are filled with NaN placeholder
 * entries up to getCount(). initParams creates the lists and resolves the red and green colours.
 * dataConvert clears and rebuilds every list on each call, and initMaxMinData reads the volume and
 * value entries that dataConvert fills.
 */
package com.calnetor.iia.module_chart.trading;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class TradingWithKLineDataLoader extends BaseDataLoader<List<KLineBean.DataBean>> {
    /**
     * Parallel to the volume and value lists: index i holds the colour of the bar at x = i.
     */
    private List<Integer> mColors;

    private List<BarEntry> mVolumeEntries;
    private List<BarEntry> mValueEntries;
    /**
     * Holds placeholder entries for slots from data.size() up to getCount() - 1.
     */
    private List<BarEntry> mNaNEntries;

    private int mRed;
    private int mGreen;

    public TradingWithKLineDataLoader(Context context, List<KLineBean.DataBean> data, int count) {
        super(context, data, count);
    }

    @Override
    protected void initParams(Context context) {
        mColors = new ArrayList<Integer>();

        mVolumeEntries = new ArrayList<BarEntry>();
        mValueEntries = new ArrayList<BarEntry>();
        mNaNEntries = new ArrayList<BarEntry>();

        mRed = ContextCompat.getColor(context, R.color.color_R3_80alpha);
        mGreen = ContextCompat.getColor(context, R.color.color_G3_80alpha);
    }

    @Override
    protected void dataConvert(List<KLineBean.DataBean> data) {
        // Clearing first means a repeated conversion replaces the bars instead of appending to
        // them.
        mColors.clear();
        mVolumeEntries.clear();
        mValueEntries.clear();
        mNaNEntries.clear();
        if (data != null) {
            // Walks every chart slot rather than every item. With a count of 60 and 45 items,
            // slots 0 to 44 get real bars and slots 45 to 59 go to mNaNEntries. Items beyond the
            // count are ignored, and null data leaves all four lists empty.
            for (int i = 0; i < getCount(); i++) {
                if (i < data.size()) {
                    KLineBean.DataBean item = data.get(i);
                    mVolumeEntries.add(new BarEntry(i, item.getVolume().floatValue()));
                    mValueEntries.add(new BarEntry(i, item.getValue().floatValue()));
                    // A close above the open is red and a close below it is green. For a flat bar
                    // the previous close decides: with open = close = 10, a preClose of 9.8 gives
                    // red and 10.2 gives green, while an equal or NaN preClose falls back to red.
                    if (item.getClose() - item.getOpen() > 0) {
                        mColors.add(mRed);
                    } else if (item.getClose() - item.getOpen() < 0) {
                        mColors.add(mGreen);
                    } else {
                        if (!item.getPreClose().isNaN()) {
                            if (item.getPreClose() < item.getClose()) {
                                mColors.add(mRed);
                            } else if (item.getPreClose() > item.getClose()) {
                                mColors.add(mGreen);
                            } else {
                                mColors.add(mRed);
                            }
                        } else {
                            mColors.add(mRed);
                        }
                    }
                } else {
                    mNaNEntries.add(new BarEntry(i, Float.NaN));
                }
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // Registers volume entries under index 0 and value entries under index 1.
        return new MaxMin.Builder()
                .addEntries(getVolumeEntries(), 0)
                .addEntries(getValueEntries(), 1)
                .build();
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public List<BarEntry> getVolumeEntries() {
        return mVolumeEntries;
    }

    public List<BarEntry> getValueEntries() {
        return mValueEntries;
    }

    public List<BarEntry> getNaNEntries() {
        return mNaNEntries;
    }
}
