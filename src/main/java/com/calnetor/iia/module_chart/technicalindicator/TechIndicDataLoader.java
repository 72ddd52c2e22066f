/*
 * Converts a list of K-line data points into chart series for three indicator groups (MACD bars
 * with DIFF and DEA lines; K, D and J lines; BOLL upper, middle and lower lines), plus candles and
 * per-bar colour lists. dataConvert clears everything and then walks getCount() slots. A slot with
 * a data point adds entries for each non-NaN value, a candle and colours, while a slot past the
 * list's end adds only a NaN placeholder. initParams must run first because it creates the lists
 * and resolves the three colours, and initMaxMinData folds all ten series into one range.
 */
package com.calnetor.iia.module_chart.technicalindicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class TechIndicDataLoader extends BaseDataLoader<List<KLineBean.DataBean>> {

    private List<Entry> mDiffEntries;
    private List<Entry> mDeaEntries;
    private List<BarEntry> mMACDEntries;
    private List<Entry> mKEntries;
    private List<Entry> mDEntries;
    private List<Entry> mJEntries;

    private List<Entry> mBollUEntries;
    private List<Entry> mBollMEntries;
    private List<Entry> mBollLEntries;
    private List<CandleEntry> mCandleEntries;
    /**
     * Collects NaN placeholders at x positions that lack data: one for each slot past the list and
     * one for each missing BOLL value, so an x can appear up to three times.
     */
    private List<Entry> mNaNEntries;

    /**
     * Hold one colour per MACD bar and one per candle, in the same order as their entry lists.
     */
    private List<Integer> mMACDColors;
    private List<Integer> mCandleColors;

    private int mRed;
    private int mGreen;
    private int mWhite;

    public TechIndicDataLoader(Context context, List<KLineBean.DataBean> beans, int count) {
        super(context, beans, count);
    }

    @Override
    protected void initParams(Context context) {
        mDiffEntries = new ArrayList<>();
        mDeaEntries = new ArrayList<>();
        mMACDEntries = new ArrayList<>();
        mKEntries = new ArrayList<>();
        mDEntries = new ArrayList<>();
        mJEntries = new ArrayList<>();

        mBollUEntries = new ArrayList<>();
        mBollMEntries = new ArrayList<>();
        mBollLEntries = new ArrayList<>();
        mCandleEntries = new ArrayList<>();
        mNaNEntries = new ArrayList<>();

        mMACDColors = new ArrayList<>();
        mCandleColors = new ArrayList<>();
        mRed = ContextCompat.getColor(context, R.color.color_R3_80alpha);
        mGreen = ContextCompat.getColor(context, R.color.color_G3_80alpha);
        mWhite = ContextCompat.getColor(getContext(), R.color.color_W1_80Alpha);
    }

    @Override
    protected void dataConvert(List<KLineBean.DataBean> beans) {
        mDiffEntries.clear();
        mDeaEntries.clear();
        mMACDEntries.clear();
        mKEntries.clear();
        mDEntries.clear();
        mJEntries.clear();
        mBollUEntries.clear();
        mBollMEntries.clear();
        mBollLEntries.clear();
        mCandleEntries.clear();
        mNaNEntries.clear();
        mMACDColors.clear();
        mCandleColors.clear();
        // A null list leaves every series and colour list empty.
        if (beans == null) {
            return;
        }
        for (int i = 0; i < getCount(); i++) {
            if (i < beans.size()) {
                KLineBean.DataBean dataBean = beans.get(i);
                // NaN values are skipped rather than stored, so these series can have fewer
                // entries than slots and their x values can jump. isNaN is called directly, so
                // these six fields must be non-null.
                if (!dataBean.getMacd().isNaN()) {
                    mMACDEntries.add(new BarEntry(i, dataBean.getMacd().floatValue()));
                }
                if (!dataBean.getDiff().isNaN()) {
                    mDiffEntries.add(new Entry(i, dataBean.getDiff().floatValue()));
                }
                if (!dataBean.getDea().isNaN()) {
                    mDeaEntries.add(new Entry(i, dataBean.getDea().floatValue()));
                }
                if (!dataBean.getKdjK().isNaN()) {
                    mKEntries.add(new Entry(i, dataBean.getKdjK().floatValue()));
                }
                if (!dataBean.getKdjD().isNaN()) {
                    mDEntries.add(new Entry(i, dataBean.getKdjD().floatValue()));
                }
                if (!dataBean.getKdjJ().isNaN()) {
                    mJEntries.add(new Entry(i, dataBean.getKdjJ().floatValue()));
                }
                // The BOLL fields are also null-checked, and a missing value adds a NaN
                // placeholder to mNaNEntries instead of an entry.
                if (dataBean.getBollU() != null && !dataBean.getBollU().isNaN()) {
                    mBollUEntries.add(new Entry(i, dataBean.getBollU().floatValue()));
                } else {
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }
                if (dataBean.getBollM() != null && !dataBean.getBollM().isNaN()) {
                    mBollMEntries.add(new Entry(i, dataBean.getBollM().floatValue()));
                } else {
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }
                if (dataBean.getBollL() != null && !dataBean.getBollL().isNaN()) {
                    mBollLEntries.add(new Entry(i, dataBean.getBollL().floatValue()));
                } else {
                    mNaNEntries.add(new Entry(i, Float.NaN));
                }

                // Every data slot gets a candle, whatever its indicator values, and the bean is
                // kept as the entry's data.
                mCandleEntries.add(new CandleEntry(i, dataBean.getHigh().floatValue(), dataBean.getLow().floatValue(), dataBean.getOpen().floatValue(), dataBean.getClose().floatValue(), dataBean));

                // MACD colours are added only for beans with a MACD entry, so NaN MACD values add
                // no colour and the colour list stays aligned with the MACD entries.
                if (dataBean.getMacd() > 0) {
                    // A MACD of exactly 0 is not > 0, so it falls through to green.
                    mMACDColors.add(mRed);
                } else if (!dataBean.getMacd().isNaN()) {
                    mMACDColors.add(mGreen);
                }
                // Close above open is red and close below open is green. On a flat candle the
                // previous close decides: with open = close = 10, preClose 9.8 gives red, preClose
                // 10 gives white, and a NaN preClose gives red. Each branch adds exactly one
                // colour, keeping this list aligned with the candle entries.
                if (dataBean.getClose() - dataBean.getOpen() > 0) {
                    mCandleColors.add(mRed);
                } else if (dataBean.getClose() - dataBean.getOpen() < 0) {
                    mCandleColors.add(mGreen);
                } else {
                    if (!dataBean.getPreClose().isNaN()) {
                        if (dataBean.getPreClose() < dataBean.getClose()) {
                            mCandleColors.add(mRed);
                        } else if (dataBean.getPreClose() > dataBean.getClose()) {
                            mCandleColors.add(mGreen);
                        } else {
                            mCandleColors.add(mWhite);
                        }
                    } else {
                        mCandleColors.add(mRed);
                    }
                }
            } else {
                // Slots beyond the data still get an x position, as a NaN placeholder.
                mNaNEntries.add(new Entry(i, Float.NaN));
            }
        }
    }

    /**
     * Each series is registered under its own index from 0 to 9, with the candles last.
     */
    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder()
                .addEntries(getMACDEntries(), 0)
                .addEntries(getDiffEntries(), 1)
                .addEntries(getDeaEntries(), 2)
                .addEntries(getKEntries(), 3)
                .addEntries(getDEntries(), 4)
                .addEntries(getJEntries(), 5)
                .addEntries(getBollUEntries(), 6)
                .addEntries(getBollMEntries(), 7)
                .addEntries(getBollLEntries(), 8)
                .addEntries(getCandleEntries(), 9)
                .build();
    }

    public List<Integer> getMACDColors() {
        return mMACDColors;
    }

    public List<Integer> getCandleColors() {
        return mCandleColors;
    }

    public List<BarEntry> getMACDEntries() {
        return mMACDEntries;
    }

    public List<Entry> getDiffEntries() {
        return mDiffEntries;
    }

    public List<Entry> getDeaEntries() {
        return mDeaEntries;
    }

    public List<Entry> getKEntries() {
        return mKEntries;
    }

    public List<Entry> getDEntries() {
        return mDEntries;
    }

    public List<Entry> getJEntries() {
        return mJEntries;
    }

    public List<Entry> getBollUEntries() {
        return mBollUEntries;
    }

    public List<Entry> getBollMEntries() {
        return mBollMEntries;
    }

    public List<Entry> getBollLEntries() {
        return mBollLEntries;
    }

    public List<CandleEntry> getCandleEntries() {
        return mCandleEntries;
    }

    public List<Entry> getNaNEntries() {
        return mNaNEntries;
    }
}
