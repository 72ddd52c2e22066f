/*
 * Turns the close's turnover list into pie data by position and keeps each bean for its getter.
 * initParams creates the entry and colour lists, and it must run before dataConvert, which adds to
 * them. Each market that is present becomes one slice. The total never becomes a slice and only
 * feeds the centre text that generateCenterSpannableText builds.
 */
package com.calnetor.iia.forecast.main.stare.chart;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.FundTurnoverBean;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The close's turnover (close/shszTurnover) as a pie: the reply lists the two exchanges' total
 * first, then Shanghai, Shenzhen and ChiNext; the pie shows the three markets' shares, its centre
 * the total in units of 1e8 yuan.
 */
public class TurnoverDataLoader extends BaseDataLoader<List<FundTurnoverBean>> {

    private List<Integer> mColors;
    private List<PieEntry> mEntries;
    private FundTurnoverBean mTotalBean;
    private FundTurnoverBean mShBean;
    private FundTurnoverBean mSzBean;
    private FundTurnoverBean mCyBean;

    public TurnoverDataLoader(Context context, List<FundTurnoverBean> data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mColors = new ArrayList<>();
        mEntries = new ArrayList<>();
    }

    @Override
    protected void dataConvert(List<FundTurnoverBean> data) {
        // With a null reply, every bean stays null and the pie stays empty.
        if (data == null) {
            return;
        }
        // Positions are fixed. A list of two gives the total and Shanghai only, leaving Shenzhen
        // and ChiNext null and out of the pie.
        mTotalBean = data.size() > 0 ? data.get(0) : null;
        mShBean = data.size() > 1 ? data.get(1) : null;
        mSzBean = data.size() > 2 ? data.get(2) : null;
        mCyBean = data.size() > 3 ? data.get(3) : null;
        addEntry(mShBean, "上证", R.color.color_R3);
        addEntry(mSzBean, "深证", R.color.color_B14);
        addEntry(mCyBean, "创业板", R.color.color_Y3);
    }

    /**
     * A slice and its colour are added together, so getEntries and getColors keep the same length
     * and order, which the pie needs to match colours to slices. A null bean adds neither.
     */
    private void addEntry(FundTurnoverBean bean, String label, int colorRes) {
        if (bean != null) {
            mEntries.add(new PieEntry((float) bean.getTurnoverValue(), label));
            mColors.add(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // A pie has no axis, so there is no max and min to work out.
        return null;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public FundTurnoverBean getTotalBean() {
        return mTotalBean;
    }

    public FundTurnoverBean getShBean() {
        return mShBean;
    }

    public FundTurnoverBean getSzBean() {
        return mSzBean;
    }

    public FundTurnoverBean getCyBean() {
        return mCyBean;
    }

    /**
     * "成交额" over the total in units of 1e8 yuan ("--" without the total), the number larger.
     */
    public SpannableString generateCenterSpannableText() {
        // The total in yuan is rounded to whole 1e8 units, so 123456789012 becomes 1235亿.
        String value = mTotalBean != null ? Math.round(mTotalBean.getTurnoverValue() / 1.0e8) + "亿" : "--";
        String text = "成交额\n" + value;
        SpannableString spannable = new SpannableString(text);
        // 16 scaled pixels converted to pixels, so the figure follows the user's font size
        // setting.
        int size = (int) (16 * getContext().getResources().getDisplayMetrics().scaledDensity);
        // The span covers only the value after the newline. For "成交额\n1235亿" the text length is 9
        // and the value length is 5, so the span runs from 4 to 9.
        spannable.setSpan(new AbsoluteSizeSpan(size), text.length() - value.length(), text.length(), 0);
        return spannable;
    }
}
