/*
 * Shows one price series full-screen as a chart and lets the user switch the chart kind, the
 * period and the selected data. onCreate binds the views, routes every click through onClick and
 * hands the intent to MainPricePresenter, which then fills the screen through the IMainPriceView
 * setters. Each picker popup is built on its first use, after which the presenter is asked for its
 * list, and the list-setting methods show the window. mChartType is the shared state: a chart-type
 * item click sets it, and setChartData reads it to choose bars, plain lines or filled lines.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.slot.detail.ChartTypePopupWindow;
import com.calnetor.irr.gongyong.modules.slot.detail.PeriodPopupWindow;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ChineseMedicalMainPriceLandActivity extends BaseActivity implements IContract.IMainPriceView, ChartTypePopupWindow.OnItemClickListener, ChartTypePopupWindow.OnDismissListener, PeriodPopupWindow.OnItemClickListener, MainPriceSlotDataPopWindow.CallBackListener {
    TextView mTvName;

    TextView mTvChartType;

    TextView mTvPeriodType;

    TextView mTvNewValue;

    TextView mTvHaveChoose;

    RelativeLayout mRlChooseLayout;

    SearchChartContainer mViewChart;

    View mViewTransBg;

    LinearLayout mLlChartType;

    LinearLayout mLlPeriodType;

    TextView mTvSourceLand;

    TextView mTvFrequencyLand;

    TextView mTvUpdateTimeLand;

    /**
     * Created once in onCreate and kept for the activity's lifetime; all user actions are
     * forwarded to it.
     */
    private MainPricePresenter mPresenter;
    SearchChart mChart;
    private ChartTypePopupWindow mChartTypePopupWindow;
    private PeriodPopupWindow mPeriodPopupWindow;
    private MainPriceSlotDataPopWindow mDataPopWindow;

    /**
     * Passed as the third argument of setLeftAxisValue in both chart modes.
     */
    private static final int BASE = 0;
    /**
     * Current chart kind, matching the labels in refreshChartType: 1 line, 3 filled area, 4 bars.
     * It starts as a line chart and is handed to the chart-type popup so the popup can mark the
     * current choice.
     */
    private int mChartType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_operate_chart);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvChartType = (TextView) findViewById(R.id.tv_chart_type);
        mTvPeriodType = (TextView) findViewById(R.id.tv_period_type);
        mTvNewValue = (TextView) findViewById(R.id.tv_new_value);
        mTvHaveChoose = (TextView) findViewById(R.id.tv_haveChoose);
        mRlChooseLayout = (RelativeLayout) findViewById(R.id.rl_chooseLayout);
        mViewChart = (SearchChartContainer) findViewById(R.id.view_chart);
        mViewTransBg = findViewById(R.id.view_trans_bg);
        mLlChartType = (LinearLayout) findViewById(R.id.ll_chart_type);
        mLlPeriodType = (LinearLayout) findViewById(R.id.ll_period_type);
        mTvSourceLand = (TextView) findViewById(R.id.tv_source_land);
        mTvFrequencyLand = (TextView) findViewById(R.id.tv_frequency_land);
        mTvUpdateTimeLand = (TextView) findViewById(R.id.tv_update_time_land);
        // Every clickable control shares onClick, which dispatches on the view id.
        findViewById(R.id.iv_scale_land).setOnClickListener(this::onClick);
        mLlChartType.setOnClickListener(this::onClick);
        mLlPeriodType.setOnClickListener(this::onClick);
        mRlChooseLayout.setOnClickListener(this::onClick);
        mChart = mViewChart.getChart();
        // Keeps an existing presenter rather than replacing it.
        if (mPresenter == null) {
            mPresenter = new MainPricePresenter(this);
        }
        // Runs after all views are bound, because the presenter fills them through the view
        // setters.
        mPresenter.onCreate(this, getIntent());
    }

    public void onClick(View view) {
        // Reports the click to VdsAgent before handling it.
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        switch (view.getId()) {
            // The scale button closes this landscape screen.
            case R.id.iv_scale_land:
                finish();
                break;
            case R.id.ll_chart_type:
                // Highlights the label before its popup opens; onDismiss restores it.
                setArrowBlue(mTvChartType);
                showChartPopupWindow();
                break;
            case R.id.ll_period_type:
                setArrowBlue(mTvPeriodType);
                showPeriodPopupWindow();
                break;
            case R.id.rl_chooseLayout:
                showSlotDataChooseDiaLog();
                break;
            default:
                break;
        }
    }

    /**
     * 选择数据
     */
    private void showSlotDataChooseDiaLog() {
        // The window is built once and reused. It must exist before the presenter responds,
        // because setSlotDataChooseListInfo uses it without a null check.
        if (mDataPopWindow == null) {
            mDataPopWindow = new MainPriceSlotDataPopWindow(this);
            mDataPopWindow.setBackListener(this);
        }
        mPresenter.showSlotDataPopWindow();
    }

    /**
     * 显示图表PopupWindow
     */
    private void showChartPopupWindow() {
        if (mChartTypePopupWindow == null) {
            // Width is taken from the chart-type row's measured size, so the row must already have
            // been laid out.
            mChartTypePopupWindow = new ChartTypePopupWindow(this, mLlChartType.getMeasuredWidth());
            mChartTypePopupWindow.setOnItemClickListener(this);
            mChartTypePopupWindow.setOnDismissListener(this);
        }
        // Passing mChartType lets the popup mark the kind now shown.
        mChartTypePopupWindow.showPopupWindow(mLlChartType, mChartType);
    }

    /**
     * 显示周期PopupWindow
     */
    private void showPeriodPopupWindow() {
        if (mPeriodPopupWindow == null) {
            mPeriodPopupWindow = new PeriodPopupWindow(this, mLlChartType.getMeasuredWidth(), true);
            mPeriodPopupWindow.setOnItemClickListener(this);
            mPeriodPopupWindow.setOnDismissListener(this);
        }
        // The presenter supplies the list, and setPeriodListInfo then shows the window; that
        // method skips the display if the window was not created here first.
        mPresenter.showPeriodPopupWindow();
    }

    /**
     * 刷新图表类型视图
     */
    private void refreshChartType(int chartType) {
        // Types other than 1, 3 and 4 leave the label unchanged but are still stored below.
        switch (chartType) {
            case 1:
                mTvChartType.setText(getString(R.string.line_chart_type));
                mTvChartType.setTextColor(getResources().getColor(R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
            case 3:
                mTvChartType.setText(getString(R.string.area_chart_type));
                mTvChartType.setTextColor(getResources().getColor(R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
            case 4:
                mTvChartType.setText(getString(R.string.histogram_type));
                mTvChartType.setTextColor(getResources().getColor(R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
        }
        if (mChartType != chartType) {
            mChartType = chartType;
        }
    }

    private void setArrowBlue(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#3D77C7"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            // Shows the dimming background behind the open popup; onDismiss hides it again.
            mViewTransBg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mViewTransBg, View.VISIBLE);
        }
    }

    /**
     * 设置标题
     *
     * @param landName
     */
    @Override
    public void setLandName(String landName) {
        mTvName.setText(landName);
    }

    /**
     * 更新最新数值
     *
     * @param value 数值
     */
    @Override
    public void setLatestValue(String value) {
        mTvNewValue.setText(value);
    }

    /**
     * 更新图表类型 文案
     */
    @Override
    public void setChartTypeName(String name) {
        mTvChartType.setText(name);
    }

    /**
     * 更新周期类型文案
     */
    @Override
    public void setPeriodName(String name) {
        mTvPeriodType.setText(name);
    }

    /**
     * 更新已选择数据列表 文案
     */
    @Override
    public void setChooseDataName(String name) {
        mTvHaveChoose.setText(name);
    }

    @Override
    public void setDataBottomValue(String source, String frequency, String updateTime) {
        // An empty value leaves whatever text the view already shows.
        if (!GlobalUtil.checkStringEmpty(source)) {
            mTvSourceLand.setText(source);
        }
        if (!GlobalUtil.checkStringEmpty(frequency)) {
            mTvFrequencyLand.setText(frequency);
        }
        if (!GlobalUtil.checkStringEmpty(updateTime)) {
            mTvUpdateTimeLand.setText(updateTime);
        }
    }

    /**
     * 加载PeriodPopupWindow
     */
    @Override
    public void setPeriodListInfo(List<SimpleStringListViewBean> list, int changeValue) {
        if (mPeriodPopupWindow != null) {
            mPeriodPopupWindow.notifyDataChanged(list, changeValue);
            // Shown below the period row each time the list is delivered.
            mPeriodPopupWindow.showAsDropDown(mLlPeriodType);
        }
    }

    /**
     * 加载图表数据
     */
    @Override
    public void setChartData(ChartBean gmaBean, String unit, float max, float min) {
        List<MPLine> linedatas;
        List<MPBar> histogramData;
        // Re-read from the container so the current chart instance is the one that gets drawn.
        mChart = mViewChart.getChart();
        // Type 4 draws a single bar series; any other type draws a single line, which is filled
        // when the type is 3.
        if (mChartType == 4) {
            histogramData = new ArrayList<>();
            MPBar temp = new MPBar.Builder().setName("bar_base").setColor(ChartConstant.COLOR_BASE)
                    .setValues(gmaBean.getGetOperateBarValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT).build();
            histogramData.add(temp);
            mChart.setLabels(gmaBean.getXValues());
            mChart.setBars(histogramData);
            // Clearing the other series kind leaves only one kind on screen after a switch.
            mChart.setLines(null);
            // The left axis runs from 0 to the rounded-up peak of the plotted values.
            mChart.setLeftAxisValue(0, getMax(gmaBean.getGetOperateBarValues()), BASE, null);
        } else {
            linedatas = new ArrayList<>();
            MPLine line_average = new MPLine.Builder()
                    .setName("line_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(gmaBean.getOperateValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT).build();
            if (mChartType == 3) {
                line_average.setFill(true);
            }
            linedatas.add(line_average);
            mChart.setLabels(gmaBean.getXValues());
            mChart.setLines(linedatas);
            mChart.setBars(null);
            mChart.setLeftAxisValue(0, getMax(gmaBean.getOperateValues()), BASE, null);
        }
        mChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
        mChart.show();
        // The loading indicator is hidden only after the chart has been shown.
        mViewChart.hideLoading();
    }

    /**
     * Finds the largest y in a list whose elements must all be Entry, or the cast fails, then
     * rounds it with formatMax. An empty list leaves max at -Float.MAX_VALUE, which the check
     * below turns into 0.
     */
    private float getMax(List values) {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            Entry temp = (Entry) values.get(i);
            if (max < temp.getY()) {
                max = temp.getY();
            }
        }
        max = max < -Float.MAX_VALUE / 2 ? 0 : max;
        return formatMax(max);
    }

    /**
     * Rounds up on the leading digit: it divides by 10 while the quotient stays above 1, counts
     * the steps, takes the ceiling and scales back. For 347 this gives 34.7 and then 3.47 after
     * two steps; ceil gives 4, so the result is 400. Exactly 10 is not divided, since 10/10 is not
     * greater than 1, so it stays 10.
     */
    private float formatMax(float max) {
        int i = 0;
        while (max / 10 > 1) {
            max = max / 10;
            i++;
        }
        return (float) (Math.ceil(max) * Math.pow(10, i));
    }

    /**
     * 加载DataPopupWindow
     */
    @Override
    public void setSlotDataChooseListInfo(List<SimpleStringListViewBean> list, int position) {
        // Assumes showSlotDataChooseDiaLog has already created the window.
        mDataPopWindow.setList(list, position);
        mDataPopWindow.showPopupWindow(mRlChooseLayout);
    }

    // Popup 消失
    @Override
    public void onDismiss(int popWindowType) {
        // The gray down arrow replaces the blue up arrow set by setArrowBlue.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Type 100 restores the chart-type label and type 102 the period label; the background is
        // hidden for any type.
        switch (popWindowType) {
            case 100:
                mTvChartType.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H9));
                mTvChartType.setCompoundDrawables(null, null, drawable, null);
                break;
            case 102:
                mTvPeriodType.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H9));
                mTvPeriodType.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                break;
        }
        mViewTransBg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mViewTransBg, View.GONE);
    }

    //图表类型 button item 点击
    @Override
    public void onItemClick(int type, String name) {
        // mChartType is updated before the presenter is told, so a following setChartData draws
        // the new kind.
        refreshChartType(type);
        mPresenter.setChartTypeClick();
    }

    //周期按钮 被点击
    @Override
    public void onItemClick(int position) {
        // The position in the period list is forwarded unchanged.
        mPresenter.periodPopupWindowClick(position);
    }

    //选择已选择数据被点击
    @Override
    public void callbackMethod(int type) {
        mPresenter.slotDataCellClick(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's resume work runs after the base activity's.
        mPresenter.onResume();
    }

}
