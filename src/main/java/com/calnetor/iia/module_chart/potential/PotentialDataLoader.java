/*
 * Converts a short-term bean into two line series. The first-five-days closes form a solid line at
 * x 0, 1, 2…, and the after-five-days closes form a dashed continuation whose x values keep
 * counting from the same index. Two extras carry the first and last dates of the solid part.
 * dataConvert clears all three lists before refilling them, and initMaxMinData covers both series
 * in the range.
 */
package com.calnetor.iia.module_chart.potential;

import android.content.Context;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.ShortUpBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class PotentialDataLoader extends BaseDataLoader<ShortUpBean> {

    private List<MPExtra> mExtras;
    private List<Entry> mYValues1;
    private List<Entry> mYValues2;

    public PotentialDataLoader(Context context, ShortUpBean bean) {
        super(context, bean);
    }

    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mYValues1 = new ArrayList<>();
        mYValues2 = new ArrayList<>();
    }

    @Override
    protected void dataConvert(ShortUpBean bean) {
        mExtras.clear();
        mYValues1.clear();
        mYValues2.clear();

        int index = 0;
        List<ShortUpBean.FirstFiveDaysBean> firstFiveDaysBeans = bean.getFirstFiveDays();
        // A null list and an empty list both skip the solid line, the date extras and the joining
        // point, so the dashed line then has no shared start.
        if (firstFiveDaysBeans != null && !firstFiveDaysBeans.isEmpty()) {
            mExtras.add(new MPExtra(0, 0, firstFiveDaysBeans.get(0).getDate()));
            for (ShortUpBean.FirstFiveDaysBean fiveDaysBean : firstFiveDaysBeans) {
                mYValues1.add(new Entry(index, (float) fiveDaysBean.getClose()));
                index++;
            }
            // the dashed line starts at the last point of the solid line
            mYValues2.add(mYValues1.get(index - 1));
            mExtras.add(new MPExtra(1, 0, firstFiveDaysBeans.get(index - 1).getDate()));
        }

        ShortUpBean.AfterFiveDaysBean afterFiveDaysBean = bean.getAfterFiveDays();
        if (afterFiveDaysBean != null) {
            List<Double> afterFiveDaysClosePrice = afterFiveDaysBean.getAfterFiveDaysClosePrice();
            if (afterFiveDaysClosePrice != null) {
                for (Double afterFiveDaysClosePrice1 : afterFiveDaysClosePrice) {
                    // index is incremented before each add, so every dashed x value lies after the
                    // last value index held.
                    index++;
                    mYValues2.add(new Entry(index, (float) (afterFiveDaysClosePrice1 * 1.0)));
                }
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder()
                .addEntries(mYValues1, 0)
                .addEntries(mYValues2, 1)
                .build();
    }

    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Entry> getDashEntries() {
        return mYValues2;
    }

    public List<Entry> getNormalEntries() {
        return mYValues1;
    }
}
