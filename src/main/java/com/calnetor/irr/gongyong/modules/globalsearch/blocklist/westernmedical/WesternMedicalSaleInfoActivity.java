/*
 * Shows the sales detail for one western medicine item passed in through the launching Intent. The
 * screen has a title, name rows chosen by the sales type, a combined chart with yearly sales as
 * bars on the left axis and share as a line on the right axis, and a list with one row per year.
 * onCreate binds the views and runs initView only when the medicine extra is present and non-null.
 * initView fills the header, then builds the chart and the list from the same bean. The bean's
 * year list sets the row count, and its sale and percent arrays are read at the same indexes, so
 * they must be at least as long.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.adapter.ThreeStringAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.ThreeStringViewHolder;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WesternMedicalSaleInfoActivity extends BaseActivity {

    SearchChartContainer mViewChart;
    ExpandableTextView mTvMedicineName;
    ExpandableTextView mTvCompanyName;
    DYTitleBar mTitleBar;
    CListView mLvListView;
    //销售详情的类型
    private ConstantUtils.EWesternSalesType mSalesType;
    SearchChart mChart;

    private WesternSalesDetailBean mSalesDetailBean;

    /**
     * Series built by setChartData; the line series also holds BarEntry objects, which are Entry
     * subclasses, so getMax and getMin can read both lists the same way.
     */
    private List<Entry> mLineValues;
    private List<BarEntry> mBarValues;
    /**
     * Axis labels, one per year in chart order, each a millisecond timestamp stored as text.
     */
    private List<String> mXValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_west_medicine_sale_info);

        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        mTvMedicineName = (ExpandableTextView) findViewById(R.id.tv_medicine_name);
        mTvCompanyName = (ExpandableTextView) findViewById(R.id.tv_company_name);
        mViewChart = (SearchChartContainer) findViewById(R.id.view_chart);
        mLvListView = (CListView) findViewById(R.id.lv_listView);

        if (null != getIntent()) {
            // Without the medicine extra the layout stays unfilled; the sales type is only read
            // after this check, and if it is absent no title branch in initView matches.
            if (!getIntent().hasExtra("bundle_medicine_info")) {
                return;
            }
            mSalesType = (ConstantUtils.EWesternSalesType) getIntent().getSerializableExtra("bundle_western_sale_type");
            mSalesDetailBean = getIntent().getParcelableExtra("bundle_medicine_info");
            if (null != mSalesDetailBean) {
                initView();
            }
        }
    }

    private void initView() {
        mChart = mViewChart.getChart();
        mLvListView.setRefreshEnable(false);
        // The back button closes the screen; VdsAgent.lambdaOnClick hands the click to the
        // GrowingIO analytics SDK first.
        mTitleBar.setLeftButtonClickListener((View view) -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        if (mSalesType == ConstantUtils.EWesternSalesType.COMPANYSALE) {
            mTitleBar.setTitleText(getString(R.string.company_sales_detail));
        } else if (mSalesType == ConstantUtils.EWesternSalesType.MEDICATIONSALE) {
            mTitleBar.setTitleText(getString(R.string.medicine_sales_detail));
            // For medication sales the second row keeps its value but its key label becomes the
            // ji_xing_name string.
            mTvCompanyName.setKey(getString(R.string.ji_xing_name));
        } else if (mSalesType == ConstantUtils.EWesternSalesType.IMPORTPRODUCTSALE) {
            mTitleBar.setTitleText(getString(R.string.import_medicine_sale));
            // Import product sales have no company row, so it is hidden; the VdsAgent call reports
            // the visibility change for analytics.
            mTvCompanyName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mTvCompanyName, View.GONE);
        } else if (mSalesType == ConstantUtils.EWesternSalesType.IMPORTCOMPANYSALE) {
            mTitleBar.setTitleText(getString(R.string.import_company_sale));
            mTvMedicineName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mTvMedicineName, View.GONE);
        }

        // Null names are shown as empty strings rather than passed to setValue.
        mTvMedicineName.setValue(mSalesDetailBean.getMedicineName() != null ? mSalesDetailBean.getMedicineName() : "");
        mTvCompanyName.setValue(mSalesDetailBean.getCompanyName() != null ? mSalesDetailBean.getCompanyName() : "");

        setChartData();
        setListData();
    }

    private void setListData() {
        ThreeStringAdapter adapter = new ThreeStringAdapter(this);
        List<ThreeStringViewHolder.ThreeStringBean> list = new ArrayList<>();
        for (int i= 0; i < mSalesDetailBean.getYearsList().size(); i++) {
            ThreeStringViewHolder.ThreeStringBean bean = new ThreeStringViewHolder.ThreeStringBean();
            // Only the first four characters of each year string are shown, followed by 年; the
            // list keeps the bean's own order, unlike the chart.
            bean.setContent1(mSalesDetailBean.getYearsList().get(i).substring(0, 4) + "年");
            // A negative sale marks a year without data, and both value columns then show the
            // no_data text.
            if (mSalesDetailBean.getSaleList()[i] < 0 ) {
                bean.setContent2(getString(R.string.no_data));
                bean.setContent3(getString(R.string.no_data));
            } else {
                // Sales are divided by 10000 to match the chart's 万元 unit, and the share gets a
                // percent sign.
                bean.setContent2(GlobalUtil.dF(mSalesDetailBean.getSaleList()[i] / 10000));
                bean.setContent3(GlobalUtil.dF(mSalesDetailBean.getSalesPercentList()[i]) + "%");
            }
            bean.setHasMore(false);
            list.add(bean);
        }

        adapter.setList(list);
        mLvListView.setAdapter(adapter);
    }

    private void setChartData() {
        mLineValues = new ArrayList<>();
        mBarValues = new ArrayList<>();
        mXValues = new ArrayList<>();

        // Walks the years from last to first, so chart x index 0 is the bean's last year; with 3
        // years, i = 0, 1, 2 reads index 2, 1, 0.
        for (int i = 0; i < mSalesDetailBean.getYearsList().size(); i ++) {
            // Years without data are drawn as zero in both series, so no bar value is below 0,
            // which the fixed 0 minimum of the left axis relies on.
            if (mSalesDetailBean.getSaleList()[mSalesDetailBean.getYearsList().size() - 1 - i] < 0) {
                mBarValues.add(new BarEntry(i, (float) 0, "销售额"));
                mLineValues.add(new BarEntry(i, (float) 0, "占比"));
            } else {
                mBarValues.add(new BarEntry(i, (float) mSalesDetailBean.getSaleList()[mSalesDetailBean.getYearsList().size() - 1 - i] / 10000, "销售额"));
                mLineValues.add(new BarEntry(i, (float) mSalesDetailBean.getSalesPercentList()[mSalesDetailBean.getYearsList().size() - 1 - i], "占比"));
            }
            // The first ten characters are parsed with the pattern yyyy-MM-dd into epoch
            // milliseconds, and the number is kept as a string label.
            mXValues.add(GlobalUtil.formatDateToMillionSecond(mSalesDetailBean.getYearsList().get(mSalesDetailBean.getYearsList().size() - 1 - i).substring(0, 10), "yyyy-MM-dd", Locale.CHINESE) + "");
        }
        List<MPLine> lineDataSets = new ArrayList<>();
        List<MPBar> barDataSets = new ArrayList<>();
        MPLine lineDataSet = new MPLine.Builder().setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(mLineValues)
                .setMode(LineDataSet.Mode.LINEAR)
                .setTag("change")
                .setUnit("%")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();

        MPBar barDataSet = new MPBar.Builder().setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(mBarValues)
                .setTag("wanYuan")
                .setUnit("万元")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();

        lineDataSets.add(lineDataSet);
        barDataSets.add(barDataSet);
        mChart.setLeftAxisValue(0, getMax(mBarValues), 0, null);
        // The right axis can take a negative minimum, because share values of years that have data
        // are not clamped at zero.
        mChart.setRightAxisValue(0, getMax(mLineValues), getMin(mLineValues), null);
        mChart.setLabels(mXValues);
        mChart.setLines(lineDataSets);
        mChart.setBars(barDataSets);
        // Data and axes are set before show, and the loading indicator is hidden only afterwards.
        mChart.show();
        mViewChart.hideLoading();
    }

    @Override
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel for positive input: at density 2.0, 10.3 dp gives 20.6 + 0.5
        // = 21.1, which is cast to 21.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Largest y over the entries, starting from 0 so the result is never negative, then rounded up
     * by formatMax; a null list gives 0.
     */
    private float getMax(List dataSets) {
        if (null == dataSets) {
            return 0.0f;
        }
        float result = 0;
        for (int i = 0; i < dataSets.size(); i ++) {
            Entry dataSet = (Entry) dataSets.get(i);
            if (result < dataSet.getY()) {
                result = dataSet.getY();
            }
        }
        return formatMax(result);
    }

    /**
     * Rounds up to a leading digit followed by zeros: 3456 is divided down to 3.456 with index 3,
     * ceil gives 4, and the result is 4000. Values up to 10 are not divided, so 0.3 becomes 1 and
     * 10 stays 10.
     */
    private float formatMax(float max) {
        int index = 0;
        while (max/10 > 1) {
            max /= 10;
            index += 1;
        }
        return  (float) (Math.ceil(max) * Math.pow(10, index));
    }

    /**
     * Smallest y, starting from 0, so the result is 0 unless some entry is negative; a negative
     * result is then rounded away from zero by formatMin.
     */
    private float getMin(List dataSets) {
        if (null == dataSets) {
            return 0.0f;
        }

        float result = 0;
        for (int i = 0; i < dataSets.size(); i ++) {
            Entry dataSet = (Entry) dataSets.get(i);
            if (result > dataSet.getY()) {
                result = dataSet.getY();
            }
        }
        return formatMin(result);
    }

    /**
     * Applies the formatMax rounding to the magnitude and restores the sign: -23 becomes 23, then
     * 2.3 with index 1, ceil gives 3, so the magnitude is 30 and the result is -30.
     */
    private float formatMin(float result) {
        float max = Math.abs(result);
        int index = 0;
        while (max/10 > 1) {
            max /= 10;
            index += 1;
        }
        max =  (float) (Math.ceil(max) * Math.pow(10, index));

        // Zero is returned directly because result / |result| would be 0/0, which gives NaN.
        if (result == 0) {
            return 0;
        } else {
            return result / Math.abs(result) * max ;
        }
    }
}
