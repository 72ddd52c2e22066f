/*
 * A landscape screen that draws indicator data as a chart and acts as the view half of a presenter
 * pairing. onCreate binds the views, creates the presenter and passes it the launching intent, and
 * the presenter then fills in labels, popup contents and chart data through the setter callbacks.
 * Clicks on the chart-type, period and choose areas open popups that are created once and then
 * reused. The period and choose popups are only created here; the presenter is asked to supply
 * their lists, and it shows them through setPeriodListInfo and setChoosePopList. Chart data comes
 * from DataMonitoringDetailsCache, either for one indicator or for a whole slot of indicators.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.modules.slot.detail.ChartTypePopupWindow;
import com.calnetor.irr.gongyong.modules.slot.detail.PeriodPopupWindow;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class OilChemLandActivity extends BaseActivity implements IContract.IOilLandView,
        ChartTypePopupWindow.OnItemClickListener, ChartTypePopupWindow.OnDismissListener,
        PeriodPopupWindow.OnItemClickListener, OilChemChoosePopWindow.OilChooseLister{
    /**
     * Popups are built lazily on first use and then reused, so constructor arguments such as the
     * measured width are fixed at first creation.
     */
    private ChartTypePopupWindow mChartTypePopupWindow;
    private PeriodPopupWindow mPeriodPopupWindow;
    private OilChemChoosePopWindow mPopWindow;

    /**
     * Chart type code: 1 is line, 3 is area and 4 is histogram, as mapped in refreshChartType. It
     * starts at 4 to match the histogram label that onCreate sets, and it is passed to the chart
     * popup to mark the current choice.
     */
    private int mChartType = 4;
    private OilChemLandPresenter mPresenter;


    /**
     * View references bound in findView; they stay null until onCreate has run it.
     */
    TextView mTvName;
    TextView mTvChartType;
    LinearLayout mLlChartType;
    TextView mTvPeriodType;
    LinearLayout mLlPeriodType;
    TextView mTvHaveChoose;
    BlockIndicChart mChart;
    View mViewTransBg;
    TextView mTvSourceLand;
    TextView mTvFrequencyLand;
    TextView mTvUpdateTimeLand;
    TextView mLeftAxisStr;
    TextView mRightAxisStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run before initView, because initView registers listeners on mLlChartType
        // and mLlPeriodType. The presenter needs the views bound before onStart can call back into
        // the setters. The label is set after onStart, so it replaces any chart-type name written
        // synchronously during that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_oil_chem);
        findView();
        initView();
        if(mPresenter == null){
            mPresenter = new OilChemLandPresenter(this);
        }
        mPresenter.onStart(this, getIntent());
        mTvChartType.setText(getString(R.string.histogram_type));
    }

    private void findView(){
        mTvName = findViewById(R.id.tv_name);
        mTvChartType = findViewById(R.id.tv_chart_type);
        mLlChartType = findViewById(R.id.ll_chart_type);
        mTvPeriodType = findViewById(R.id.tv_period_type);
        mLlPeriodType = findViewById(R.id.ll_period_type);
        mTvHaveChoose= findViewById(R.id.tv_haveChoose);
        mChart= findViewById(R.id.view_chart);
        mViewTransBg = findViewById(R.id.view_trans_bg);
        mTvSourceLand = findViewById(R.id.tv_source_land);
        mTvFrequencyLand = findViewById(R.id.tv_frequency_land);
        mTvUpdateTimeLand = findViewById(R.id.tv_update_time_land);
        mLeftAxisStr = findViewById(R.id.left_axis_str);
        mRightAxisStr = findViewById(R.id.right_axis_str);
    }

    private void initView(){
        // Every clickable area routes to the single onClick method, which dispatches on view id.
        findViewById(R.id.iv_scale_land).setOnClickListener(this::onClick);
        findViewById(R.id.rl_chooseLayout).setOnClickListener(this::onClick);
        mLlChartType.setOnClickListener(this::onClick);
        mLlPeriodType.setOnClickListener(this::onClick);
    }


    /**
     * Dispatches by view id. The scale icon closes the screen. The chart and period areas turn
     * their arrow blue and then open their popup. The choose area creates its popup first and then
     * asks the presenter for the list, because setChoosePopList uses mPopWindow without a null
     * check.
     */
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.iv_scale_land) {
            finish();
        } else if (id == R.id.ll_chart_type) {
            setArrowBlue(mTvChartType);
            showChartPopupWindow();
        } else if (id == R.id.ll_period_type) {
            setArrowBlue(mTvPeriodType);
            showPeriodPopupWindow();
        } else if (id == R.id.rl_chooseLayout) {
            showChooseWindow();
            mPresenter.showChooseChemWindow();
        }
    }
    /**
     * Only creates and wires the popup; it is shown later in setChoosePopList, once the presenter
     * supplies the list.
     */
    private void showChooseWindow(){
        if(mPopWindow == null){
            mPopWindow = new OilChemChoosePopWindow(this,true);
            mPopWindow.setOkLister(this);
        }

    }

    /**
     * 展示图表下拉框
     */
    private void showChartPopupWindow(){
        if(mChartTypePopupWindow == null){
            // The width is taken from the chart-type layout at first creation, so it depends on
            // layout having been measured by then.
            mChartTypePopupWindow = new ChartTypePopupWindow(this, mLlChartType.getMeasuredWidth());
            mChartTypePopupWindow.setOnItemClickListener(this);
            mChartTypePopupWindow.setOnDismissListener(this);
        }
        // The current mChartType is passed in so the popup can reflect the active selection each
        // time it opens.
        mChartTypePopupWindow.showPopupWindow(mLlChartType, mChartType);
    }

    /**
     * 展示周期下拉框
     */
    private void showPeriodPopupWindow(){
        if(mPeriodPopupWindow == null){
            // Uses the chart-type layout's measured width, the same width as the chart popup.
            mPeriodPopupWindow = new PeriodPopupWindow(this,mLlChartType.getMeasuredWidth(),true);
            mPeriodPopupWindow.setOnItemClickListener(this);
            // This activity is the dismiss listener for both popups; onDismiss tells them apart by
            // the source code it receives.
            mPeriodPopupWindow.setOnDismissListener(this);
        }

        // Nothing is shown here directly; the drop-down appears only when the presenter calls
        // setPeriodListInfo.
        mPresenter.showPeriodPopwindow();

    }

    /**
     * 刷新图表类型文字
     */
    private void refreshChartType(int chartType){
        // Codes 1, 3 and 4 update the label text, reset its colour and keep the area clickable.
        // Any other code leaves the label untouched but is still stored in mChartType.
        switch (chartType){
            case 1:
                mTvChartType.setText(getString(R.string.line_chart_type));
                mTvChartType.setTextColor(ContextCompat.getColor(this, R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
            case 3:
                mTvChartType.setText(getString(R.string.area_chart_type));
                mTvChartType.setTextColor(ContextCompat.getColor(this, R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
            case 4:
                mTvChartType.setText(getString(R.string.histogram_type));
                mTvChartType.setTextColor(ContextCompat.getColor(this, R.color.color_H9));
                mLlChartType.setClickable(true);
                break;
            default:
                break;
        }
        // The guard only skips a redundant write; mChartType always ends up equal to chartType.
        if(mChartType != chartType){
            mChartType = chartType;
        }
    }


    /**
     * 设置箭头向上
     */
    private void setArrowBlue(TextView v){
        // With a null view nothing changes, and the background overlay stays hidden as well.
        if(v != null){
            v.setTextColor(Color.parseColor("#3D77C7"));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_blue);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            v.setCompoundDrawables(null,null,drawable,null);
            // The translucent overlay stays up while a popup is open; onDismiss hides it again.
            mViewTransBg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mViewTransBg, View.VISIBLE);
        }
    }

    @Override
    public void setChooseValue(String chooseValue) {
        mTvHaveChoose.setText(chooseValue);
    }

    @Override
    public void setLeftAndRightAxis(String leftAxis, String rightAxis) {
        // A null label hides the axis caption entirely, while an empty string still leaves it
        // visible with no text.
        if (leftAxis != null) {
            mLeftAxisStr.setText(leftAxis);
            mLeftAxisStr.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLeftAxisStr, View.VISIBLE);
        }else {
            mLeftAxisStr.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLeftAxisStr, View.GONE);
        }
        if (rightAxis != null) {
            mRightAxisStr.setText(rightAxis);
            mRightAxisStr.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRightAxisStr, View.VISIBLE);
        }else {
            mRightAxisStr.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRightAxisStr, View.GONE);

        }
    }

    @Override
    public void setDataBottomValue(String source, String frequency, String updateTime) {
        mTvSourceLand.setText(source);
        mTvFrequencyLand.setText(frequency);
        mTvUpdateTimeLand.setText(updateTime);

    }

    @Override
    public void onItemClick(int chartType, String content) {
        refreshChartType(chartType);
        mPresenter.setChartTypeClick(chartType);
    }

    @Override
    public void onItemClick(int index) {
        mPresenter.periodPopwindowClick(index);
    }

    @Override
    public void onDismiss(int source) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (source){
            case 102:
                mTvPeriodType.setTextColor(ContextCompat.getColor(this, R.color.color_H9));
                mTvPeriodType.setCompoundDrawables(null,null,drawable,null);
                break;
            case 100:
                mTvChartType.setTextColor(ContextCompat.getColor(this, R.color.color_H9));
                mTvChartType.setCompoundDrawables(null,null,drawable,null);
            default:
                break;
        }
        mViewTransBg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mViewTransBg, View.GONE);
    }

    @Override
    public void setLandName(String name) {
        // A null name leaves the previous text in place; the same rule applies to the two setters
        // below.
        if(name != null){
            mTvName.setText(name);
        }
    }

    @Override
    public void setChartTypeName(String name) {
        if(name != null){
            mTvChartType.setText(name);
        }
    }

    @Override
    public void setPeriodName(String name) {
        if(name != null){
            mTvPeriodType.setText(name);
        }
    }

    @Override
    public void setPeriodListInfo(List<SimpleStringListViewBean> list, int rightPartCurrent) {
        // If the period popup has not been created yet, the list is dropped and nothing is shown.
        if(mPeriodPopupWindow != null){
            mPeriodPopupWindow.notifyDataChanged(list,rightPartCurrent);
            mPeriodPopupWindow.showAsDropDown(mLlPeriodType);

        }
    }

    @Override
    public void setChoosePopList(List<CheckBoxBean> list, int firstIndex, int secondIndex) {
        // Requires mPopWindow to exist already. onClick guarantees this by calling
        // showChooseWindow before asking the presenter for the list.
        mPopWindow.setList(list,firstIndex,secondIndex);
        mPopWindow.showPopupWindow(getRootView());
    }

    @Override
    public void onChooseSureClick(int firstIndex, int secondIndex) {
        // Forwards both selected indices unchanged to the presenter.
        mPresenter.onChooseSureClick(firstIndex,secondIndex);
    }

    /**
     * 获取时间列表
     */
    private List getPeroid(int period, DataChartUtils.SingleLine slotChartBean){
       return  slotChartBean.getXValsByTime(period);
    }

    @Override
    public void setSingleChartData(DataSlotBean dataSlotBean, int peroidType) {
        // On any missing data the method returns early and the chart keeps whatever it showed
        // before.
        if(dataSlotBean == null || dataSlotBean.getIndics() == null || dataSlotBean.getIndics().isEmpty()){
            return;
        }
        // Only the first indicator in the slot is drawn, even if the list holds more.
        DataDetailBean dataDetailBean = (DataDetailBean) dataSlotBean.getIndics().get(0);
        // Chart data is looked up by indicator id; a missing cache entry also leaves the chart
        // unchanged.
        DataChartUtils.DataChartBean chartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(dataDetailBean.getIndicID());
        if(chartBean == null){
            return;
        }
        List<MPLine> lineList = new ArrayList<>();
        List<MPBar> barList = new ArrayList();
        // The histogram line supplies both the x labels and the y values for every chart type
        // below, not only for bars.
        DataChartUtils.SingleLine<BarEntry> slotChartBean = chartBean.getHistogramSingleLine();
        List xvals =  slotChartBean.getXValsByTime(peroidType);
        DataChartUtils.DataMaxMin maxmin = chartBean.getDataMaxMin();
        // A "--" placeholder counts as 0.00, and anything else is parsed as a float. For example,
        // max "--" and min "-3.5" give leftmax 0 and leftmin -3.5. A non-numeric string would
        // throw NumberFormatException.
        float leftmax = Float.valueOf("--".equals(maxmin.getMax(peroidType)) ? "0.00" : maxmin.getMax(peroidType));
        float leftmin = Float.valueOf("--".equals(maxmin.getMin(peroidType)) ? "0.00" : maxmin.getMin(peroidType));
        // Element 0 of the result is later used as the axis maximum and element 1 as the minimum.
        float[] lofloats = ChartTool.getXAxisMaxmin(leftmax,leftmin, 1.2f,false);
        int chartType = dataDetailBean.getChartType();
        // The type comes from the indicator bean, not from mChartType. An unknown type leaves both
        // lists empty, but the labels and axis are still applied and the chart is shown.
        switch (chartType){
            case 1:
                lineList.add(new MPLine.Builder()
                        .setName("line_base")
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues((List<Entry>) (List) slotChartBean.getYValsByCount(xvals,peroidType))
                        .setUnit(chartBean.getDataUnit())
                        .setUnitVisible(true)
                        .build());
                break;
            case 3:
                lineList.add(new MPLine.Builder()
                        .setName("line_base")
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues((List<Entry>) (List) slotChartBean.getYValsByCount(xvals,peroidType))
                        .setFill(true)
                        .setUnit(chartBean.getDataUnit())
                        .setUnitVisible(true)
                        .build());
                break;
            case 4:
                barList.add(new MPBar.Builder()
                        .setName("bar_base")
                        .setColor(ChartConstant.COLOR_BAR)
                        .setValues(slotChartBean.getYValsByCount(xvals,peroidType))
                        .setUnit(chartBean.getDataUnit())
                        .setUnitVisible(true)
                        .build());
                break;
            default:
                break;
        }
        // Only the left axis gets the computed range; the series carry no axis dependency of their
        // own here.
        mChart.setLeftAxisValue(0,lofloats[0],lofloats[1],null);
        mChart.setLabels(xvals);
        mChart.setLines(lineList);
        mChart.setBars(barList);
        // show is called after labels, lines and bars are all set, so the chart renders with the
        // full new data.
        mChart.show();

    }

    @Override
    public void setMultiChartData(DataSlotBean dataSlotBean, ConstantUtils.EMonthType peroidType) {
        if(dataSlotBean == null ){
            return;
        }
        // The slot's cached chart data is keyed by the slot id converted to a string; if it is
        // missing, the chart is left as it was.
        DataChartUtils.DataSlotChartBean slotBean = DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(dataSlotBean.getSlotId()));
        if(slotBean == null){
            return;
        }
        List<MPLine> lineList = new ArrayList<>();
        List<MPBar> barList = new ArrayList<>();
        // All indicators in the slot share one set of x labels.
        List xvals = slotBean.getXVals();
        int chartType = 0;
        // Index i links each indicator to its entry list in slotBean, its SLOT_TYPE name, its
        // colour and its axis dependency, so positions in all of these must stay aligned.
        for(int i = 0 ; i < dataSlotBean.getIndics().size(); i++){
            DataDetailBean dataDetailBean = (DataDetailBean) dataSlotBean.getIndics().get(i);
            DataChartUtils.DataChartBean chartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(dataDetailBean.getIndicID());
            chartType = dataDetailBean.getChartType();
            // A skipped indicator still uses up its index, so the indicators after it keep their
            // own colour and entry list.
            if(chartBean == null){
                continue;
            }
            DataChartUtils.DataMaxMin maxmin = chartBean.getDataMaxMin();
            float max = ChartTool.formatValue(maxmin.getMaxByType(peroidType));
            float min = ChartTool.formatValue(maxmin.getMinByType(peroidType));
            // Each series gets its own range from its period maximum and minimum, with element 0
            // as max and element 1 as min.
            float[] fl = ChartTool.getXAxisMaxmin(max,min, 1.2f,false);
            switch (chartType){
                case 1:
                    lineList.add(new MPLine.Builder()
                            .setName(ChartConstant.SLOT_TYPE[i])
                            .setColor(ChartConstant.SLOT_COLOR[i%ChartConstant.SLOT_COLOR.length])
                            .setDependency(ChartTool.getDependencyByIndex(i))
                            .setDependencyIndex(i)
                            .setValues((List) slotBean.getEntryList().get(i))
                            .setUnit(chartBean.getDataUnit())
                            .setUnitVisible(ChartTool.getDependencyByIndex(i)== YAxis.AxisDependency.LEFT)
                            .setMax(fl[0])
                            .setMin(fl[1])
                            .build());
                    break;
                case 3:
                    lineList.add(new MPLine.Builder()
                            .setName(ChartConstant.SLOT_TYPE[i])
                            .setColor(ChartConstant.SLOT_COLOR[i%ChartConstant.SLOT_COLOR.length])
                            .setDependency(ChartTool.getDependencyByIndex(i))
                            .setDependencyIndex(i)
                            .setFill(true)
                            .setValues((List) slotBean.getEntryList().get(i))
                            .setUnit(chartBean.getDataUnit())
                            .setUnitVisible(ChartTool.getDependencyByIndex(i)== YAxis.AxisDependency.LEFT)
                            .setMax(fl[0])
                            .setMin(fl[1])
                            .build());
                    break;
                case 4:
                    barList.add(new MPBar.Builder()
                            .setName(ChartConstant.SLOT_TYPE[i])
                            .setColor(ChartConstant.SLOT_COLOR[i%ChartConstant.SLOT_COLOR.length])
                            .setDependency(ChartTool.getDependencyByIndex(i))
                            .setDependencyIndex(i)
                            .setValues((List) slotBean.getBarEntryList().get(i))
                            .setUnit(chartBean.getDataUnit())
                            .setUnitVisible(ChartTool.getDependencyByIndex(i)== YAxis.AxisDependency.LEFT)
                            .setMax(fl[0])
                            .setMin(fl[1])
                            .build());
                    break;
            }
        }
        // Axis ranges come from ChartTool using the built series, rather than from
        // setLeftAxisValue as in the single-indicator path.
        ChartTool.setMaxmin(lineList,barList,mChart);
        mChart.setLabels(xvals);
        mChart.setLines(lineList);
        mChart.setBars(barList);
        mChart.show();
    }
}
