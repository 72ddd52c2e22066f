/*
 * Converts a list of limit-up and limit-down counts into chart entries over a fixed 241-slot x
 * axis. dataConvert turns each slot that has a bean into a timestamp extra plus two entries, V1
 * for the up series and V2 for the down series, each carrying a marker with both counts. Every
 * empty slot becomes a NaN entry instead. initMaxMinData feeds both series into the base loader's
 * range calculation, and the getters hand the lists to the chart.
 */
package com.calnetor.iia.forecast.main.stare.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.forecast.R;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStaringBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class LimitDataLoader extends BaseDataLoader<List<BriefStaringBean.ChgDataBean>> {

    private List<MPExtra> mExtras;
    private List<Entry> mUpValues;
    private List<Entry> mDownValues;
    private List<Entry> mNaNEntries;

    /**
     * The number of x slots passed to the base loader; dataConvert loops getCount() times.
     */
    private static final int COUNT = 241;

    public LimitDataLoader(Context context, List<BriefStaringBean.ChgDataBean> result) {
        super(context, result, COUNT);
    }

    /**
     * Only creates the empty lists; dataConvert clears and refills them, so repeated conversions
     * do not pile up entries.
     */
    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mUpValues = new ArrayList<>();
        mDownValues = new ArrayList<>();
        mNaNEntries = new ArrayList<>();
    }

    /**
     * Example: with a result of 100 non-null elements, slots 0–99 get an extra, an up entry and a
     * down entry, and slots 100–240 get 141 NaN entries. A null element also gives a NaN slot, and
     * elements past index 240 are ignored. A null result fills all 241 slots with NaN.
     */
    @Override
    protected void dataConvert(List<BriefStaringBean.ChgDataBean> result) {
        mExtras.clear();
        mUpValues.clear();
        mDownValues.clear();
        mNaNEntries.clear();

        if(result != null) {
            for (int i = 0; i < getCount(); i++) {
                BriefStaringBean.ChgDataBean bean = result.size() > i ? result.get(i) : null;
                if(bean != null) {
                    // Each extra links the x index to the bean's timestamp.
                    mExtras.add(new MPExtra(i, bean.getTs()));
                    mUpValues.add(new Entry(i, bean.getV1(),
                            setMarkerInfo(bean, ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_oval_r3))));
                    mDownValues.add(new Entry(i, bean.getV2(),
                            setMarkerInfo(bean, ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_oval_g3))));
                }else{
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }
            }
        }else{
            for (int i = 0; i < getCount(); i++) {
                mNaNEntries.add(new Entry(i, Float.NaN));
            }
        }
    }

    /**
     * Builds a marker with two rows: "涨停" with V1 followed by "家", and "跌停" with V2 followed by
     * "家". Both series get the same text; only the point drawable differs between them.
     */
    private MPMarkerInfo setMarkerInfo(BriefStaringBean.ChgDataBean bean, Drawable drawable){
        MPMarkerInfo markerInfo = new MPMarkerInfo();
        List<MPMarkerInfo.MarkerInnerItemInfo> itemInfos = new ArrayList<>();
        itemInfos.add(new MPMarkerInfo.MarkerInnerItemInfo(ContextCompat.getColor(getContext(), R.color.color_R3_80alpha), "涨停", bean.getV1() + "家"));
        itemInfos.add(new MPMarkerInfo.MarkerInnerItemInfo(ContextCompat.getColor(getContext(), R.color.color_G3_80alpha), "跌停", bean.getV2() + "家"));
        markerInfo.setItemList(itemInfos);
        markerInfo.setDrawable(drawable);
        return markerInfo;
    }

    /**
     * The up series is registered under index 0 and the down series under index 1.
     */
    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder()
                .addEntries(mUpValues, 0)
                .addEntries(mDownValues, 1)
                .build();
    }

    /**
     * All four getters return the loader's own lists, which each conversion clears and refills.
     */
    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Entry> getUpValues() {
        return mUpValues;
    }

    public List<Entry> getDownValues() {
        return mDownValues;
    }

    public List<Entry> getNaNEntries() {
        return mNaNEntries;
    }
}
