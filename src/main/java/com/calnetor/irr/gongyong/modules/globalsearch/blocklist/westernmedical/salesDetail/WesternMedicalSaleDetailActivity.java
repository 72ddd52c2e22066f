/*
 * Shows sales detail from a WesternSalesDetailBean passed in the launching Intent as a combined
 * bar-and-line chart, a three-column list, and medicine and company name fields. onCreate binds
 * the views and reads the sales type and the bean. Only when the bean is present does it call
 * initView, which sets the title and field keys or visibility for the type and hands the bean to
 * the presenter. The presenter then calls back setChartBarData, the list setters and
 * setMedicineAndCompanyName. Each axis limit comes from the series values, rounded outward to a
 * leading digit times a power of ten.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicalSaleDetailActivity extends BaseStringBeanListActivity<CellBean, StringListHolder> implements Icontract.ISalesDetailView {

    private ConstantUtils.EWesternSalesType mSalesType;
    private WesternSalesDetailBean mSalesDetailBean;
    /**
     * initView calls this field directly, so createPagePresenter must have filled it before then.
     */
    private Icontract.ISalesDetailPresenter mIPagePresenter;
    ExpandableTextView mTvCompanyName;
    ExpandableTextView mTvMedicineName;
    SearchChartContainer mViewChart;
    /**
     * Taken from mViewChart in initView; setChartBarData needs it set, and it is only set when a
     * bean arrived.
     */
    SearchChart mChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before the Intent check, so they exist even when no bean is passed.
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvMedicineName = findViewById(R.id.tv_medicine_name);
        mViewChart = findViewById(R.id.view_chart);
        // Without the bean extra the screen keeps its defaults, with no title change and no data.
        if(getIntent() == null || !getIntent().hasExtra("bundle_medicine_info"))
            return;

        // Null when the extra is missing; then no branch in initView matches and the title is left
        // alone.
        mSalesType = (ConstantUtils.EWesternSalesType) getIntent().getSerializableExtra("bundle_western_sale_type");
        mSalesDetailBean =  getIntent().getParcelableExtra("bundle_medicine_info");
        if(mSalesDetailBean != null){
            initView();
        }
    }

    private void initView() {
        mChart = mViewChart.getChart();
        setTitleViewHideRightArrow();
        // Each sales type sets its own title; the import types also hide whichever name field does
        // not apply.
        if (mSalesType == ConstantUtils.EWesternSalesType.COMPANYSALE){
            // 公司销售额
            setTitle(getString(R.string.company_sales_detail));
        } else if (mSalesType == ConstantUtils.EWesternSalesType.MEDICATIONSALE){
            //药品销售额
            setTitle(getString(R.string.medicine_sales_detail));
            // For drug sales, the company field is relabeled with drag_type_name but still shows
            // the bean's company name.
            mTvCompanyName.setKey(getString(R.string.drag_type_name));
        } else if (mSalesType == ConstantUtils.EWesternSalesType.IMPORTPRODUCTSALE){
            //进口药品销售额
            setTitle(getString(R.string.import_medicine_sale));
            mTvCompanyName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCompanyName, View.GONE);
        } else if (mSalesType == ConstantUtils.EWesternSalesType.IMPORTCOMPANYSALE){
            // 进口公司销售额
            setTitle(getString(R.string.import_company_sale));
            mTvMedicineName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvMedicineName, View.GONE);
        }
        // Runs last, so keys and visibility are in place before the presenter fills the chart, the
        // list and the names.
        mIPagePresenter.setDatadetailBean(mSalesDetailBean);

    }

    @Override
    protected Icontract.ISalesDetailPresenter createPagePresenter() {
        // Created once and reused, so initView reaches the same presenter the base class gets
        // here.
        if(mIPagePresenter == null ){
            mIPagePresenter = new SalesDetailPresenter(this, this);
        }
        return mIPagePresenter;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_three_str_arrow, null);
    }

    @Override
    protected StringListHolder createHolder(View view) {
        return new StringListHolder<>(this, view);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_west_medicine_sale_mvp;
    }


    @Override
    public void setMedicineAndCompanyName(String medicineName, String comName) {
        mTvMedicineName.setValue(medicineName);
        mTvCompanyName.setValue(comName);
    }

    @Override
    public void setChartBarData(List<BarEntry> barData, List<Entry> mLineData, List<String> labels) {

        // One line series for the share in percent on the right axis, and one bar series for sales
        // in ten-thousand yuan on the left.
        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();
        //折线图显示比例
        MPLine lineBase = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(mLineData)
                .setMode(LineDataSet.Mode.LINEAR)
                .setTag("change")
                .setUnit("%")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();

        //柱状图显示每年销售额
        MPBar barBase = new MPBar.Builder()
                .setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(barData)
                .setTag("wanYuan")
                .setUnit("万元")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();

        lines.add(lineBase);
        bars.add(barBase);
        // The left axis runs from 0 to the rounded bar maximum; a top bar of 345 gives an axis top
        // of 400.
        mChart.setLeftAxisValue(0, getMax(barData), 0, null);
        // The right axis gets the rounded largest share and the rounded smallest share, which is 0
        // unless some share is negative.
        mChart.setRightAxisValue(0, getMax(mLineData), getMin(mLineData), null);
        mChart.setLabels(labels);
        mChart.setLines(lines);
        mChart.setBars(bars);
        mChart.show();
        // Hides the chart container's loading state once the chart has been shown.
        mViewChart.hideLoading();

    }
    @Override
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Starts from 0, so an empty or all-negative list gives 0; a null list also returns 0 without
     * rounding.
     */
    private float getMax(List<? extends Entry> list) {
        if(null == list){
            return 0;
        }
        float max = 0;
        Entry entityM;
        for (int i = 0; i < list.size(); i++) {
            entityM = list.get(i);
            if (max < entityM.getY()) {
                max = entityM.getY();
            }
        }
        return formatMax(max);
    }
    /**
     * Rounds up to a leading digit times a power of ten: 345 gives 400 and 15 gives 20. 10 stays
     * 10 because the loop needs tmp/10 strictly above 1. A value between 0 and 1 becomes 1.
     */
    private float formatMax(float max) {
        int push = 0;
        float tmp = max;
        while (tmp / 10 > 1) {
            push += 1;
            tmp = tmp / 10;
        }
        return (float) (Math.ceil(tmp)*Math.pow(10, push));
    }
    /**
     * Starts from 0, so the result is never above 0; only negative values move it.
     */
    private float getMin(List<? extends Entry> list) {
        if (list == null) {
            return 0;
        }
        float min =0;
        Entry entityM;
        for (int i = 0; i < list.size(); i++) {
            entityM = list.get(i);
            if (min > entityM.getY()) {
                min = entityM.getY();
            }
        }
        return formatMin(min);
    }
    /**
     * Rounds the magnitude the same way as formatMax and then restores the sign, so -345 gives
     * -400.
     */
    private float formatMin(float min) {
        int push = 0;
        float tmip = Math.abs(min);
        while (tmip / 10 > 1) {
            push += 1;
            tmip = tmip / 10;
        }
        float  tmp = (float) (Math.ceil(tmip)*Math.pow(10, push));
        // The zero case returns early because min/|min| would be 0/0, which gives NaN.
        if(min == 0)
            return 0;
        return min/Math.abs(min)* tmp;
    }
}
