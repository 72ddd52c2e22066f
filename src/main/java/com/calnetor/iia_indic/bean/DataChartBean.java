package com.calnetor.iia_indic.bean;

import com.calnetor.iia_indic.utils.DataChartUtils;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One indicator made ready for a chart: its description from the server's data item, its values
 * oldest first as line entries (x the index, the timestamp as x value), the max and min per range.
 */
public class DataChartBean {
    private final DataInfoItemsBean mItem;
    private final List<DataDetailBean> mDetails = new ArrayList<>();
    private final DataSingleLine<Entry> mSingleLine = new DataSingleLine<>();
    private final DataMaxMin mDataMaxMin;
    private EMonthType mMonthType;
    private String mTag;

    public DataChartBean(DataInfoItemsBean item) {
        mItem = item;
        if (item.getDataDetail() != null) {
            mDetails.addAll(item.getDataDetail());
        }
        Collections.sort(mDetails, (a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()));
        mSingleLine.mFraqency = item.getFrequency();
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < mDetails.size(); i++) {
            DataDetailBean detail = mDetails.get(i);
            float value = (float) detail.getDataValue();
            mSingleLine.mXVals.add(String.valueOf(detail.getTimestamp()));
            mSingleLine.mXLongVals.add(detail.getTimestamp());
            mSingleLine.mYVals.add(new Entry(i, value));
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        mSingleLine.mTotalMax = mDetails.isEmpty() ? 0 : max;
        mSingleLine.mTotalMin = mDetails.isEmpty() ? 0 : min;
        mDataMaxMin = new DataMaxMin(mDetails);
        mMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(item.getFrequency());
    }

    public String getID() {
        return mItem.getIndicId();
    }

    public String getName() {
        return mItem.getName();
    }

    /** The name a chart's legend shows: the tag set, else the name and, when it has one, the unit. */
    public String getTag() {
        if (mTag != null) {
            return mTag;
        }
        String unit = getDataUnit();
        return unit == null || unit.isEmpty() ? getName() : getName() + "(" + unit + ")";
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getDataUnit() {
        return mItem.getDataUnit();
    }

    public String getDataSource() {
        return mItem.getDataSource();
    }

    public String getDataFrequency() {
        return mItem.getFrequency();
    }

    public boolean isUpdate() {
        return mItem.isUpdate();
    }

    public boolean isHasPrivilege() {
        return mItem.isHasPrivilege();
    }

    /** Year-on-year change, NaN when there are fewer than two values. */
    public double getTongBi() {
        return mDetails.size() < 2 ? Double.NaN : mItem.getYoy();
    }

    /** Period-on-period change, NaN when there are fewer than two values. */
    public double getHuanBi() {
        return mDetails.size() < 2 ? Double.NaN : mItem.getQoq();
    }

    public EChartType getChartType() {
        return EChartType.fromVisual(mItem.getDefaultVisual());
    }

    public EMonthType getMonthType() {
        return mMonthType;
    }

    public void setMonthType(EMonthType monthType) {
        mMonthType = monthType;
    }

    public DataMaxMin getDataMaxMin() {
        return mDataMaxMin;
    }

    /** The newest value, or null when there is none. */
    public DataDetailBean getLastData() {
        return mDetails.isEmpty() ? null : mDetails.get(mDetails.size() - 1);
    }

    public List<DataDetailBean> getDataDetails() {
        return mDetails;
    }

    public DataSingleLine<Entry> getSingleLine() {
        return mSingleLine;
    }

    /** The same values as bars. */
    public List<BarEntry> getBarEntries() {
        List<BarEntry> bars = new ArrayList<>();
        for (Entry entry : mSingleLine.getYVals()) {
            bars.add(new BarEntry(entry.getX(), entry.getY()));
        }
        return bars;
    }
}
