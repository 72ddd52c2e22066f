/*
 * Turns a list of KLineBean.DataBean into chart-ready series for the fixed number of slots given
 * by getCount. initParams allocates the lists and resolves three colours; dataConvert then clears
 * and refills the lists so repeated loads do not accumulate. Each real bean yields a date extra, a
 * candle entry carrying the bean, up to three moving-average points and one colour, while slots
 * beyond the list get a zero-timestamp extra and a NaN entry. initMaxMinData combines the candle
 * and average entries, and the getters return the lists by reference.
 */
package com.calnetor.iia.module_chart.kline;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class KLineDataLoader extends BaseDataLoader<List<KLineBean.DataBean>> {

    private List<MPExtra> mExtras;
    private List<Integer> mColors;
    private List<CandleEntry> mCandleEntries;
    private List<Entry> mMA5Entries;
    private List<Entry> mMA10Entries;
    private List<Entry> mMA20Entries;
    private List<Entry> mNaNEntries;
    private int mRed;
    private int mGreen;
    private int mWhite;

    public KLineDataLoader(Context context, List<KLineBean.DataBean> list, int count) {
        super(context, list, count);
    }

    @Override
    protected void initParams(Context context) {
        mExtras = new ArrayList<>();
        mColors = new ArrayList<>();
        mCandleEntries = new ArrayList<>();
        mMA5Entries = new ArrayList<>();
        mMA10Entries = new ArrayList<>();
        mMA20Entries = new ArrayList<>();
        mNaNEntries = new ArrayList<>();
        mRed = ContextCompat.getColor(getContext(), R.color.color_R3_80alpha);
        mGreen = ContextCompat.getColor(getContext(), R.color.color_G3_80alpha);
        mWhite = ContextCompat.getColor(getContext(), R.color.color_W1_80Alpha);
    }

    @Override
    protected void dataConvert(List<KLineBean.DataBean> list) {
        mExtras.clear();
        mColors.clear();
        mCandleEntries.clear();
        mMA5Entries.clear();
        mMA10Entries.clear();
        mMA20Entries.clear();
        mNaNEntries.clear();
        if (list != null) {
            // Slots run to getCount, not list.size: 45 beans with a count of 60 give 45 candles
            // and 15 padding slots numbered 45 to 59, and beans past the count are ignored. A null
            // list leaves every list empty.
            for (int i = 0; i < getCount(); i++) {
                if (i < list.size()) {
                    KLineBean.DataBean dataBean = list.get(i);
                    // extra
                    mExtras.add(new MPExtra(i, ChartHelper.getTimestamp(dataBean.getDate(), "yyyy-MM-dd")));
                    // candle
                    mCandleEntries.add(new CandleEntry(i, dataBean.getHigh().floatValue(),
                            dataBean.getLow().floatValue(), dataBean.getOpen().floatValue(), dataBean.getClose().floatValue(),
                            dataBean));
                    // ma
                    if (!dataBean.getMa5().isNaN()) {
                        // NaN averages are skipped rather than stored, so the average series can
                        // have gaps at some x values while candles cover every real slot.
                        mMA5Entries.add(new Entry(i, dataBean.getMa5().floatValue()));
                    }
                    if (!dataBean.getMa10().isNaN()) {
                        mMA10Entries.add(new Entry(i, dataBean.getMa10().floatValue()));
                    }
                    if (!dataBean.getMa20().isNaN()) {
                        mMA20Entries.add(new Entry(i, dataBean.getMa20().floatValue()));
                    }
                    // color
                    if (dataBean.getClose() - dataBean.getOpen() > 0) {
                        // One colour per real bean in slot order, so mColors lines up index for
                        // index with mCandleEntries; rising closes are red, falling ones green.
                        mColors.add(mRed);
                    } else if (dataBean.getClose() - dataBean.getOpen() < 0) {
                        mColors.add(mGreen);
                    } else {
                        // An unchanged candle is coloured against the previous close: open = close
                        // = 10 with preClose 9.5 gives red, preClose 10 gives white, and a NaN
                        // preClose defaults to red.
                        if (!dataBean.getPreClose().isNaN()) {
                            if (dataBean.getPreClose() < dataBean.getClose()) {
                                mColors.add(mRed);
                            } else if (dataBean.getPreClose() > dataBean.getClose()) {
                                mColors.add(mGreen);
                            } else {
                                mColors.add(mWhite);
                            }
                        } else {
                            mColors.add(mRed);
                        }
                    }
                } else {
                    // Padding slots get a zero timestamp, which KLineChart.setAxisExtra skips when
                    // labelling, and a NaN entry at that x.
                    mExtras.add(new MPExtra(i, 0));
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // The NaN padding entries are left out of the range data.
        return new MaxMin.Builder()
                .addEntries(getCandleEntries(), 0)
                .addEntries(getMA5Entries(), 1)
                .addEntries(getMA10Entries(), 2)
                .addEntries(getMA20Entries(), 3)
                .build();
    }

    public List<MPExtra> getExtras() {
        return mExtras;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public List<CandleEntry> getCandleEntries() {
        return mCandleEntries;
    }

    public List<Entry> getMA5Entries() {
        return mMA5Entries;
    }

    public List<Entry> getMA10Entries() {
        return mMA10Entries;
    }

    public List<Entry> getMA20Entries() {
        return mMA20Entries;
    }

    public List<Entry> getNaNEntries() {
        return mNaNEntries;
    }
}
