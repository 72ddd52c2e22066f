/*
 * Converts one time-sharing response into volume bars for a trading chart, with one colour per bar
 * and NaN placeholder entries for slots that have no point. dataConvert clears and rebuilds all
 * three lists on each call. It also records the total volume of the final point, which
 * getLastVolume returns. initMaxMinData reads only the bar entries that dataConvert fills.
 */
package com.calnetor.iia.module_chart.trading;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class TradingWithTimeSharingDataLoader extends BaseDataLoader<TimeSharingBean> {
    private List<BarEntry> mBarEntries;
    private List<Integer> mColors;
    private List<BarEntry> mNaNEntries;

    /**
     * Taken from the last point of the whole list, even when that list is longer than getCount();
     * an empty point list leaves the previous value in place.
     */
    private double mLastVolume;

    private int mRed;
    private int mGreen;

    public TradingWithTimeSharingDataLoader(Context context, TimeSharingBean data, int count) {
        super(context, data, count);
    }

    @Override
    protected void initParams(Context context) {
        mColors = new ArrayList<Integer>();

        mBarEntries = new ArrayList<BarEntry>();
        mNaNEntries = new ArrayList<BarEntry>();

        mRed = ContextCompat.getColor(context, R.color.color_R3_80alpha);
        mGreen = ContextCompat.getColor(context, R.color.color_G3_80alpha);
    }

    @Override
    protected void dataConvert(TimeSharingBean timeSharingBean) {
        mColors.clear();
        mBarEntries.clear();
        mNaNEntries.clear();
        // With no data body all three lists stay empty, while a body with a null point list marks
        // every slot as NaN in the else branch below.
        if (timeSharingBean.getData() != null) {
            List<TimeSharingBean.DataBean.PointsBean> points;
            points = timeSharingBean.getData().getPoints();
            if (points != null) {
                // Slot i gets a real bar when point i exists and is non-null, and a NaN entry
                // otherwise; with 240 slots and 100 points, slots 100 to 239 become placeholders.
                for (int i = 0; i < getCount(); i++) {
                    TimeSharingBean.DataBean.PointsBean pointsBean = null;
                    if (points.size() > i) {
                        pointsBean = points.get(i);
                    }
                    if (pointsBean != null) {
                        mBarEntries.add(new BarEntry(i, (float) pointsBean.getTotalVolume()));

                        // A close at or above the open is red and a close below it is green, so a
                        // flat point with open and close both 10.00 is red. Colours stay
                        // index-aligned with mBarEntries, not with slot numbers, because skipped
                        // points add to neither list.
                        if (pointsBean.getOpenPrice() - pointsBean.getClosePrice() <= 0) {
                            mColors.add(mRed);
                        } else {
                            mColors.add(mGreen);
                        }
                    } else {
                        mNaNEntries.add(new BarEntry(i, Float.NaN));
                    }
                }
                if (points.size() > 0) {
                    mLastVolume = points.get(points.size() - 1).getTotalVolume();
                }
            } else {
                for (int i = 0; i < getCount(); i++) {
                    mNaNEntries.add(new BarEntry(i, Float.NaN));
                }
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // Only the bar entries feed the range, under index 0.
        return new MaxMin.Builder()
                .addEntries(getBarEntries(), 0)
                .build();
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public List<BarEntry> getBarEntries() {
        return mBarEntries;
    }

    public List<BarEntry> getNaNEntries() {
        return mNaNEntries;
    }

    public double getLastVolume() {
        return mLastVolume;
    }
}
