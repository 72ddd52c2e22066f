/*
 * Binds one sales bean to a combined chart: bars of yearly sales on the left axis, a line of
 * year-on-year values on the right axis, and x labels taken from the dates. setContent stores the
 * bean, sets the fixed quota captions and calls setChartData. setChartData rebuilds the entry
 * lists, derives rounded axis bounds through getMax/formatMax and getMin/formatMin, hands lines,
 * bars and labels to the chart, and then hides the container's loading state. The views are
 * inflated once in the constructor and reused on every bind.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WesternMedicalSaleChartInfoViewHolder implements IBaseViewHold<WesternMedicalSaleChartBean> {

    private Context mContext;
    private View mRootView;

    TextView mTvTitle;
    TextView mTvQuota0;
    TextView mTvQuota1;
    SearchChartContainer mProductsChart;
    View mVBottomLine;

    private WesternMedicalSaleChartBean mChartBean;
    SearchChart mChart;
    private List<Entry> mLineValues;
    private List<BarEntry> mBarValues;
    private List<String> mXValues;


    public WesternMedicalSaleChartInfoViewHolder(Context context) {
        // With a null context nothing is inflated, so getRootView returns null and the view fields
        // stay unset.
        if (context == null) return;
        this.mContext = context;
        mRootView = View.inflate(mContext, R.layout.item_global_search_media_chart,null);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvQuota0 = (TextView) mRootView.findViewById(R.id.tv_quota_0);
        mTvQuota1 = (TextView) mRootView.findViewById(R.id.tv_quota_1);
        mProductsChart = (SearchChartContainer) mRootView.findViewById(R.id.products_chart);
        mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
    }

    @Override
    public void setContent(int index, WesternMedicalSaleChartBean content) {
        this.mChartBean = content;
        // The title is cleared on each bind, so text from an earlier bean is never left behind.
        mTvTitle.setText("");
        mTvQuota0.setText(mContext.getString(R.string.sales_info));
        mTvQuota1.setText(mContext.getString(R.string.asc_percent));
        setChartData();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }


    @Override
    public void setBottomLineVisible(int visibility) {
        mVBottomLine.setVisibility(visibility);
        // The visibility change is also reported to the GrowingIO VdsAgent.
        VdsAgent.onSetViewVisibility(mVBottomLine, visibility);
    }

    private void setChartData() {

        // New lists on each call stop entries from an earlier bind piling up. Both lists of the
        // bean must be non-null, which the model ensures by always setting them.
        mLineValues = new ArrayList<>();
        mBarValues = new ArrayList<>();
        mXValues = new ArrayList<>();
        mChart = mProductsChart.getChart();

        // Line point i and bar i share x position i, but labels come only from the year-on-year
        // list, so bar i is shown under the label of year-on-year item i.
        for (int i = 0; i < mChartBean.getYoyValueList().size(); i++) {
            WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem westernMedicalSaleChartValueItem = mChartBean.getYoyValueList().get(i);
            BarEntry barEntry = new BarEntry(i,(float)westernMedicalSaleChartValueItem.getValue(),"增长率");
            mLineValues.add(barEntry);
            // substring(0,10) throws if a date is shorter than ten characters. The label is the
            // result of GlobalUtil.formatDateToMillionSecond on that yyyy-MM-dd text, turned into
            // a String.
            mXValues.add(""+GlobalUtil.formatDateToMillionSecond(westernMedicalSaleChartValueItem.getCurrentDate().substring(0,10),"yyyy-MM-dd", Locale.CHINESE));
        }

        for (int i = 0; i < mChartBean.getYearSaleList().size(); i++) {
            WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem westernMedicalSaleChartValueItem = mChartBean.getYearSaleList().get(i);
            // Dividing by 10000 puts sales in the 万元 unit set on the bar series, so 1234567
            // becomes 123.4567.
            BarEntry barEntry = new BarEntry(i,(float)westernMedicalSaleChartValueItem.getValue()/10000,"销售额");
            mBarValues.add(barEntry);
        }


        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();

        MPLine mpLines = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(mLineValues)
                .setMode(LineDataSet.Mode.LINEAR)
                .setTag("change")
                .setUnit("%")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();

        MPBar mpBar = new MPBar.Builder()
                .setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(mBarValues)
                .setTag("wanYuan")
                .setUnit("万元")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();


        lines.add(mpLines);
        bars.add(mpBar);


        // The left axis always starts at 0, and the right axis spans the rounded minimum and
        // maximum of the year-on-year values. Example: bars up to 3456 give a leftMax of 4000, and
        // line values from -23.5 to 12 give right bounds of -30 and 20.
        float leftMax = getMax(mBarValues);
        float leftMin = 0;
        float rightMax = getMax(mLineValues);
        float rightMin = getMin(mLineValues);
        mChart.setLeftAxisValue(0, leftMax,leftMin, null);
        mChart.setRightAxisValue(0, rightMax, rightMin, null);
        mChart.setLabels(mXValues);

        mChart.setLines(lines);
        mChart.setBars(bars);
        mChart.show();
        mProductsChart.hideLoading();
    }

    private float getMax(List<? extends Entry> barEntries){
        if(barEntries == null) return 0;
        // The running maximum starts at 0, so an empty list or one with only negative values
        // yields 0.
        float maxValue = 0;
        for (int i = 0; i < barEntries.size(); i++) {
            Entry barEntry = barEntries.get(i);
            if(maxValue <  barEntry.getY()){
                maxValue = barEntry.getY();
            }
        }
        return formatMax(maxValue);
    }

    // Rounds up to the leading digit's next value at the same order of magnitude
    private float formatMax(float f){
        // Example: 3456 divides down to 3.456 with exp 3, ceil gives 4, and the result is 4000.
        // Because the loop needs next > 1, the value 10 keeps exp 0 and stays 10, while 0.3
        // becomes 1.
        int exp = 0;
        while (true){
            float next = f/10;
            if(next > 1) {
                exp++;
                f = next;
            } else
                break;
        }
        double p = Math.pow(10, exp);
        double v = Math.ceil(f) * p;

        return (float) v;
    }

    private float getMin(List<Entry> barEntries){
        if(barEntries == null) return 0;
        // Because the minimum starts at 0, only values below 0 can lower it; with no negatives the
        // result is 0.
        float minValue = 0;
        for (int i = 0; i < barEntries.size(); i++) {
            Entry barEntry = barEntries.get(i);
            if(minValue >  barEntry.getY()){
                minValue = barEntry.getY();
            }
        }
        return formatMin(minValue);
    }

    private float formatMin(float f){
        // Rounds the magnitude as formatMax does, then restores the sign. Example: -23.5 has abs
        // 2.35 with exp 1, ceil gives 3, and the result is -30. A value of 0 returns 0 before the
        // division by its own absolute value.
        float abs = Math.abs(f);
        int exp = 0;
        while (true){
            float next = abs/10;
            if(next > 1) {
                exp++;
                abs = next;
            } else
                break;
        }
        double p = Math.pow(10, exp);
        float v = (float) (Math.ceil(abs) * p);

        if(f==0) return 0;
        else
            return f / Math.abs(f) * v;
    }

    /**
     * 取得正确的时间段数据
     */
    private List<String> getPeroid(int i, DataChartUtils.SingleLine singleLine) {
        return singleLine.getXValsByTime(i);
    }

    public int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
