/*
 * Builds an intraday line chart from a time-sharing bean, splitting the close-price line into
 * three series around a chosen start bar time and end bar time, plus a running-average line and
 * time labels. dataConvert clears every list and finds the start and end indices by matching bar
 * times. It then walks getCount() slots (241 by default), and each slot adds a label and an
 * average point, with NaN placeholders for slots that have no point. initMaxMinData registers the
 * four line series for the range, while calculateMaxMin separately derives a y-range centred on
 * the base price.
 */
package com.calnetor.iia.module_chart.particularchange;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ParticularChangeDataLoader extends BaseDataLoader<ParticularChangeBean> {

    private static final int COUNT = 241;

    private List<MPExtra> mExtras;
    private List<Entry> mAverageEntries;
    private List<Entry> mStartEntries;
    private List<Entry> mChangeEntries;
    private List<Entry> mEndEntries;
    private Drawable mRedPoint;

    private float mBaseValue;
    private float mHighValue;
    private float mLowValue;

    public ParticularChangeDataLoader(Context context, ParticularChangeBean bean) {
        super(context, bean, COUNT);
    }

    public ParticularChangeDataLoader(Context context, ParticularChangeBean bean, int count) {
        super(context, bean, count);
    }

    public float getBaseValue() {
        return mBaseValue;
    }

    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mAverageEntries = new ArrayList<>();
        mStartEntries = new ArrayList<>();
        mChangeEntries = new ArrayList<>();
        mEndEntries = new ArrayList<>();
        mRedPoint = ContextCompat.getDrawable(context, R.drawable.modulechart_shape_oval_r1);
    }

    @Override
    protected void dataConvert(ParticularChangeBean bean) {
        mExtras.clear();
        mAverageEntries.clear();
        mStartEntries.clear();
        mChangeEntries.clear();
        mEndEntries.clear();
        // When data is missing, the lists stay empty and the base, high and low values keep
        // whatever the previous conversion set.
        if (bean == null || bean.getBean() == null || bean.getBean().getData() == null) {
            return;
        }

        TimeSharingBean sharingBean = bean.getBean();
        List<TimeSharingBean.DataBean.PointsBean> pointsBeans = sharingBean.getData().getPoints();
        mBaseValue = (float) sharingBean.getData().getPrice().getPrevClosePrice();
        mHighValue = (float) sharingBean.getData().getPrice().getHighPrice();
        mLowValue = (float) sharingBean.getData().getPrice().getLowPrice();

        // 241 lies past the last slot of a 241-slot chart. So when start or end is blank or
        // unmatched, every point satisfies i <= start and goes to the start series, leaving the
        // change and end series empty.
        int start = 241, end = 241;
        if (pointsBeans != null) {

            if (!TextUtils.isEmpty(bean.getStart()) && !TextUtils.isEmpty(bean.getEnd())) {
                for (int i = 0; i < pointsBeans.size(); i++) {
                    TimeSharingBean.DataBean.PointsBean pointsBean = pointsBeans.get(i);
                    if (pointsBean == null) {
                        continue;
                    }
                    // A later match overwrites an earlier one, so a repeated bar time resolves to
                    // its last index. Null points are skipped but still advance i.
                    if (bean.getStart().equals(pointsBean.getBarTime())) {
                        start = i;
                    }
                    if (bean.getEnd().equals(pointsBean.getBarTime())) {
                        end = i;
                    }
                }
            }

            for (int i = 0; i < getCount(); i++) {
                TimeSharingBean.DataBean.PointsBean pointsBean = null;
                if (pointsBeans.size() > i) {
                    pointsBean = pointsBeans.get(i);
                }
                if (pointsBean != null) {

                    mExtras.add(new MPExtra(i, ChartHelper.getTimestamp(pointsBean.getBarTime(), "HH:mm")));

                    // With start 30 and end 90, slots 0–30 go to the start series, 31–89 to the
                    // change series, and 90 onward to the end series.
                    if (i <= start) {
                        mStartEntries.add(new Entry(i, (float) pointsBean.getClosePrice(), pointsBean));
                    }
                    if (i < end && i > start) {
                        mChangeEntries.add(new Entry(i, (float) pointsBean.getClosePrice(), pointsBean));
                    }
                    if (i >= end) {
                        mEndEntries.add(new Entry(i, (float) pointsBean.getClosePrice(), pointsBean));
                    }
                    // The two boundary slots are added to the change series again with the red
                    // dot. The change series then runs 30, 31…89, 90 in x order and meets both
                    // neighbouring series.
                    if (i == start || i == end) {
                        mChangeEntries.add(new Entry(i, (float) pointsBean.getClosePrice(), mRedPoint, pointsBean));
                    }
                    mAverageEntries.add(new Entry(i, getAverageValue(pointsBeans, i, (float) pointsBean.getClosePrice())));
                } else {
                    mExtras.add(new MPExtra(i, 0));
                    mChangeEntries.add(new Entry(i, Float.NaN));
                    mAverageEntries.add(new Entry(i, Float.NaN));
                }
            }
        } else {
            for (int i = 0; i < getCount(); i++) {
                mExtras.add(new MPExtra(i, 0));
                mChangeEntries.add(new Entry(i, Float.NaN));
                mAverageEntries.add(new Entry(i, Float.NaN));
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder()
                .addEntries(getAverageEntries(), 0)
                .addEntries(getStartEntries(), 1)
                .addEntries(getChangeEntries(), 2)
                .addEntries(getEndEntries(), 3)
                .build();
    }

    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Entry> getAverageEntries() {
        return mAverageEntries;
    }

    public List<Entry> getStartEntries() {
        return mStartEntries;
    }

    public List<Entry> getChangeEntries() {
        return mChangeEntries;
    }

    public List<Entry> getEndEntries() {
        return mEndEntries;
    }

    public float getHighValue() {
        return mHighValue;
    }

    public float getLowValue() {
        return mLowValue;
    }

    /**
     * Returns the mean close of points 0..index: the passed close of point index plus every
     * earlier close, divided by index + 1. E.g. closes 10, 12, 14 at index 2 give (14 + 10 + 12) /
     * 3 = 12. It reads every earlier point, so all of them must be non-null.
     */
    private static float getAverageValue(List<TimeSharingBean.DataBean.PointsBean> beans, int index, float value) {
        if (index != 0) {
            for (int i = 0; i < index; i++) {
                value += beans.get(i).getClosePrice();
            }
            value /= index + 1;
        }
        return value;
    }

    /**
     * Widens the smaller side so the range is symmetric. With base 10, high 11 and low 9.5, up 1
     * beats down 0.5, so min becomes 9 and the range is 9..11. With high 10.2 and low 9.4, the
     * else branch sets max to 10.6. When up equals down, a high above the base takes the first
     * branch.
     */
    public MPMaxMinPairs calculateMaxMin(float basePrice, float high, float low, boolean isPercentage) {
        float max = high;
        float min = low;
        float day = high - basePrice;
        float up = Math.abs(day);
        float down = Math.abs(low - basePrice);

        // mirror the range around the base price so it stays centred
        if (up > down || !(up < down) && max > basePrice) {
            min = 2 * basePrice - max;
        } else {
            max = 2 * basePrice - min;
        }

        if (isPercentage) {
            // Percentage mode returns the half-range as a fraction of the base, e.g. 1 / 10 gives
            // 0.1 and -0.1. A base of 0 gives infinite or NaN ratios.
            float diff = max - basePrice;
            return new MPMaxMinPairs(diff / basePrice, -diff / basePrice);
        } else {
            return new MPMaxMinPairs(max, min);
        }
    }
}
