/*
 * Shows a single indicator full screen: a title, a latest value, a bar or line chart, and a footer
 * with source, frequency and update time. ExpressIndustryLandPresneter gets the launching intent
 * in onCreate and fills the screen through the IndustryLandView setters below. Taps on the
 * chart-type, period and choose rows open popups, and each selection is passed back to the
 * presenter. Opening a popup shows the mViewTransBg overlay through setArrowBlue, and dismissing
 * or picking hides it again through setNomalTextView, so each highlight call needs its matching
 * reset. The min/max helpers at the end round chart values outward to one leading digit.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.popupwindow.SingleStringPopupWindow;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.slot.detail.ChartTypePopupWindow;
import com.calnetor.irr.gongyong.modules.slot.detail.PeriodPopupWindow;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 产业景气科视图
 */

public class ExpressIndustryLandActivity extends BaseActivity implements Icontract.IndustryLandView, ExpressIndustryPopWindow.CallBackListener, SingleStringPopupWindow.OnDismissListener , PeriodPopupWindow.OnItemClickListener{
    TextView mTvName;
    TextView mTvNewValue;
    TextView mTvHaveChoose;
    LinearLayout mLlChartType;
    TextView mTvChartType;
    LinearLayout mLlPeriodType;
    TextView mTvPeriodType;
    //经营状况折线图
    private SearchChart mChart;
    private SingleStringPopupWindow mStringPopupWindow;
    private PeriodPopupWindow mPeriodPopupWindow;
    /**
     * Created once in onCreate; every popup callback and click below forwards to it.
     */
    private ExpressIndustryLandPresneter mPresenter;
    SearchChartContainer mViewChart;
    View mViewTransBg;
    TextView mTvSourceLand;
    TextView mTvFrequencyLand;
    TextView mTvUpdateTimeLand;
    TextView mNewName;
    /**
     * Assigned only in showChoosePop, so anything that touches it must run after the choose row
     * has been tapped once.
     */
    private ExpressIndustryPopWindow mPopWindow;

    // 4: bar chart, otherwise line chart
    private int mChartType = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_operate_chart);

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvChartType = (TextView) findViewById(R.id.tv_chart_type);
        mLlChartType = (LinearLayout) findViewById(R.id.ll_chart_type);
        mTvPeriodType = (TextView) findViewById(R.id.tv_period_type);
        mLlPeriodType = (LinearLayout) findViewById(R.id.ll_period_type);
        mTvNewValue = (TextView) findViewById(R.id.tv_new_value);
        mTvHaveChoose= (TextView) findViewById(R.id.tv_haveChoose);
        mViewChart = (SearchChartContainer) findViewById(R.id.view_chart);

        mViewTransBg = findViewById(R.id.view_trans_bg);
        mTvSourceLand= (TextView) findViewById(R.id.tv_source_land);
        mTvFrequencyLand= (TextView) findViewById(R.id.tv_frequency_land);
        mTvUpdateTimeLand= (TextView) findViewById(R.id.tv_update_time_land);
        mNewName= (TextView) findViewById(R.id.new_name);
        findViewById(R.id.iv_scale_land).setOnClickListener(this::onClick);
        findViewById(R.id.rl_chooseLayout).setOnClickListener(this::onClick);
        mLlChartType.setOnClickListener(this::onClick);
        mLlPeriodType.setOnClickListener(this::onClick);

        // The presenter is built only after all views are bound, so setters it calls during its
        // onCreate find non-null fields.
        if (mPresenter == null) {
            mPresenter = new ExpressIndustryLandPresneter(this);
        }
        mPresenter.onCreate(this, getIntent());

    }
    @Override
    public void setTitleValue(String topTitle) {
        if (topTitle != null){
            mTvName.setText(topTitle);
        }else {
            // A null title shows the no-data string instead of leaving the view blank.
            mTvName.setText(getString(R.string.no_data));
        }

    }

    @Override
    public void setLasetNewsKey(String newKey) {
        // A null key or value keeps whatever text is already shown rather than clearing it.
        if (newKey != null){
            mNewName.setText(newKey);
        }

    }

    @Override
    public void setLasetValue(String newDataValue) {
        if (newDataValue != null){
            mTvNewValue.setText(newDataValue);
        }

        }

    @Override
    public void setChooseValue(String chooseValue) {
        mTvHaveChoose.setText(chooseValue);

    }

    @Override
    public void setChartData(ChartBean chartBean,String unit,float minY,float maxY) {
        // The chart is fetched from the container on each call, so this works however often the
        // presenter re-sends data.
        mChart = mViewChart.getChart();
        // A "%" unit makes a line chart (type 1); any other unit, including null, makes a bar
        // chart (type 4).
        if (unit != null && "%".equals(unit)){
            mChartType = 1;
        }else{
            mChartType = 4;
        }
        if (mChartType == 4) {
            List<MPBar> bars = new ArrayList<>();
            bars.add(new MPBar.Builder().setName("bar_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(chartBean.getGetOperateBarValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT).build());
            mChart.setLabels(chartBean.getXValues());
            mChart.setBars(bars);
            // Clearing the other series type keeps a switch between bar and line from drawing both
            // at once.
            mChart.setLines(null);
            // Both branches take axis bounds from ChartTool with factor 1.2f and differ only in
            // the last flag: false for bars, true for lines.
            float[] maxmins = ChartTool.getXAxisMaxmin(minY,maxY, 1.2f, false);
            mChart.setLeftAxisValue(0, maxmins[0], maxmins[1], null);
        }else{
            List<MPLine> lines = new ArrayList<>();
            MPLine mpLine=new MPLine.Builder().setName("line_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(chartBean.getOperateValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT).build();
            if(mChartType==3){
                mpLine.setFill(true);
            }
            lines.add(mpLine);
            mChart.setLabels(chartBean.getXValues());
            mChart.setLines(lines);
            mChart.setBars(null);
            float[] maxmins = ChartTool.getXAxisMaxmin(minY, maxY, 1.2f, true);
            mChart.setLeftAxisValue(0, maxmins[0], maxmins[1], null);
        }
        mChart.show();
        // The loading indicator is hidden only after show(), so it stays up until real data has
        // been drawn.
        mViewChart.hideLoading();

    }

    @Override
    public void setDataBottomValue(String dataSource, String updateFrequence, String lastUpdateTime) {
        mTvSourceLand.setText(dataSource);mTvFrequencyLand.setText(updateFrequence);mTvUpdateTimeLand.setText(lastUpdateTime);
    }

    @Override
    public void setChartTypeName(String chartTypeName) {
        if (chartTypeName != null){
            mTvChartType.setText(chartTypeName);
        }

    }

    @Override
    public void setPeriodName(String periodName) {
        if (periodName != null){
            mTvPeriodType.setText(periodName);
        }

    }

    @Override
    public void setChooseFirstType(String indicType, String marketType) {
        // Reached while mPopWindow is still null would throw; showChoosePop creates the window
        // before it asks the presenter for the first-choice data.
        mPopWindow.setIndustryType(indicType,marketType);
    }


    public void onClick(View v) {
        // Both VdsAgent hooks run on every click before the id is dispatched, whichever view was
        // tapped.
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);

        int id = v.getId();
        if (id == R.id.iv_scale_land) {
            // The scale icon closes this screen.
            finish();

        } else if (id == R.id.ll_chart_type) {
            showStatPopupWindow();
            // The arrow turns blue after the popup opens; onSinglePopDismiss turns it gray again.
            setArrowBlue(mTvChartType);

        } else if (id == R.id.ll_period_type) {
            showPeriodPopupWindow();
            setArrowBlue(mTvPeriodType);

        } else if (id == R.id.rl_chooseLayout){
            showChoosePop();
        }
    }
    private void showStatPopupWindow() {
        // The popup is built once and reused; its list is refreshed from the presenter on every
        // open so it reflects the current state.
        if (mStringPopupWindow == null) {
            mStringPopupWindow = new SingleStringPopupWindow(this, mLlPeriodType.getMeasuredWidth());
            mStringPopupWindow.setOnDismissListener(this);
        }
        mStringPopupWindow.setBeanList(mPresenter.getStatTypeBeanList());
        mStringPopupWindow.show(mLlChartType);
    }

    private void showPeriodPopupWindow() {
        if (mPeriodPopupWindow == null) {
            mPeriodPopupWindow = new PeriodPopupWindow(this, mLlChartType.getMeasuredWidth(),true);
            mPeriodPopupWindow.setOnItemClickListener(this);
            // Dismissing without a pick still resets the period arrow and hides the overlay.
            mPeriodPopupWindow.setOnDismissListener(new ChartTypePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss(int selectedIndex) {
                    setNomalTextView(mTvPeriodType);
                }
            });
        }
        if (mPeriodPopupWindow != null) {
            // The frequency list and selected index are pushed in on every open, so a period
            // changed elsewhere shows up as selected.
            mPeriodPopupWindow.notifyDataChanged(mPresenter.getCurrFrequencyList(), mPresenter.getPeriodIndex());
            mPeriodPopupWindow.showAsDropDown(mLlPeriodType);
        }
    }
    private void showChoosePop(){
        if ( mPopWindow == null){
            mPopWindow = new ExpressIndustryPopWindow(this,true);
            mPopWindow.setCallBackListener(this);
            // Asked only on first creation, so the presenter can load the window's initial
            // indicator and market types exactly once.
            mPresenter.setChooseFirstData();
        }
        mPopWindow.showPopupWindow(getRootView());
    }

   //popwindow的点击的回调
    @Override
    public void callbackMethod(ConstantUtils.EExpressIndicType expressIndicType, ConstantUtils.EExpressMarketType eExpressMarketType) {
        // The selected indicator and market types go straight to the presenter; any screen update
        // comes back through the setters.
        mPresenter.chooseCallback(expressIndicType, eExpressMarketType);
    }

    @Override
    public void onItemClick(int periodIndex) {
        mPresenter.periodPopwindowClick(periodIndex);
        // Picking a period also resets the arrow and overlay, since this path may not go through
        // the dismiss listener.
        setNomalTextView(mTvPeriodType);
    }

    @Override
    public void onSinglePopDismiss(SimpleStringListViewBean bean) {
        setNomalTextView(mTvChartType);
        // A null bean resets only the arrow; the chart-type label and presenter change only when
        // an item was chosen.
        if (bean != null) {
            mTvChartType.setText(bean.getContent());
            mPresenter.statTypePopwindowClick(bean.getContent());
        }
    }


    private void setArrowBlue(TextView textView) {
        if (textView == null) return;
        textView.setTextColor(Color.parseColor("#3D77C7"));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up_blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        // The overlay is shared by both selectors, and setNomalTextView is the only place that
        // hides it.
        mViewTransBg.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mViewTransBg, View.VISIBLE);
    }

    private void setNomalTextView(TextView textView) {
        if (textView == null) return;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H9));
        textView.setCompoundDrawables(null, null, drawable, null);
        mViewTransBg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mViewTransBg, View.GONE);
    }
    @Override
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 获取数据中的最大值
     *
     * @return 最大值
     */
    private float getMax(List values) {
        // Starts at 0, so a list with only negative Y values returns 0, and a null or empty list
        // also returns 0.
        float max = 0;
        if (values == null) {
            return max;
        }
        for (int i = 0; i < values.size(); i++) {
            // Each element must be an Entry; any other type throws ClassCastException here.
            Entry value = (Entry) values.get(i);
            if (max < value.getY()) {
                max = value.getY();
            }
        }
        max=formatMax(max);
        return max;
    }
    private float formatMax(float max){
        int i=0;
        // Divides by ten until the value is at most 1 above, counting the steps in i: 345 becomes
        // 34.5, then 3.45, and stops with i = 2.
        while(true){
            float abs=max/10.0f;
            if(abs>1){
                max=abs;
                i++;
            }else{
                break;
            }
        }
        double ratio= Math.pow(10,i);
        // Rounds the leading digits up and scales back: ceil(3.45) = 4, times 100 gives 400.
        // Exactly 10 stays 10 because 1.0 is not greater than 1, and values of 10 or less are just
        // ceiled.
        max= (float) (Math.ceil(max)*ratio);
        return max;
    }

    /**
     * 获取数据中的最小值
     *
     * @return 最小值
     */
    private float getMin(List values) {
        // Starts at 0, so an all-positive list returns 0, mirroring getMax.
        float min = 0;
        if (values == null) {
            return min;
        }
        for (int i = 0; i < values.size(); i++) {
            Entry value = (Entry) values.get(i);
            if (min > value.getY()) {
                min = value.getY();
            }
        }
        min=formatMin(min);
        return min;
    }
    private float formatMin(float min){
        // Works on the magnitude so negative minimums are rounded away from zero: -345 becomes
        // 345, then 400, then -400.
        float abs= Math.abs(min);
        int i=0;
        while(true){
            float a=abs/10.0f;
            if(a>1){
                abs=a;
                i++;
            }else{
                break;
            }
        }
        double ratio= Math.pow(10,i);
        abs = (float) (Math.ceil(abs)*ratio);
        // This check comes before the sign division below, which would produce NaN for zero.
        if(min==0){
            return 0;
        }
        // Multiplying by min/|min| (either 1 or -1) restores the original sign.
        min = abs*(min/Math.abs(min));
        return min;
    }
}
