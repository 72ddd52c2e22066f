/*
 * Draws one or more indicator series from a DataSlotChartBean in an IndicChart, with a label view
 * above it and a source line below it. show clears the chart and fills the top view from the first
 * series (or the names of two series) and the bottom view from the first series. It then turns
 * each series into a line or a bar with its colour, axis side and widened value range, sets the
 * axis ranges through setMaxmin, and hands the extras, lines and bars to the chart.
 * setLatestValueLabel and setIndicSource change the side views afterwards, and all three use
 * mTopView and mBottomView, which init creates.
 */
package com.calnetor.iia.search.main.common.chart.indic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataMaxMin;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia_indic.bean.EChartType;
import com.calnetor.iia_indic.chart.ECastType;
import com.calnetor.iia_indic.chart.IndicChart;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The search boxes' indicator chart (the finance analysis's chart of the same name, over the
 * search's top and bottom views): one series shows its latest value above the chart, two their
 * left and right axis names; below it the source, date and frequency of the first series.
 */
public class IndicChartWrapper extends SingleChartWrapper<IndicChart> {

    /**
     * init runs only after the super constructor returns, so the top and bottom views are added to
     * a wrapper that is already built. The one- and two-argument constructors both end here.
     */
    public IndicChartWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IndicChartWrapper(Context context) {
        this(context, null);
    }
    
    public IndicChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The null checks mean a second call to init adds no second top or bottom view.
     */
    protected void init(){
        if(mTopView == null)
            addTopView(mTopView = new IndicChartTopView(getContext()));
        if(mBottomView == null)
        addBottomView(mBottomView = new IndicChartBottomView(getContext()));
    }

    protected  IndicChartTopView mTopView;
    protected  IndicChartBottomView mBottomView;
    
    /**
     * Holds 24 colours. Series i takes colour i modulo 24, so a 25th series repeats the first
     * colour.
     */
    protected final int[] SLOT_COLOR = {//slot颜色，仅对折线和柱形图做用
            Color.parseColor("#3d77c7"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#0bb908"),
            Color.parseColor("#e6514a"),//红
            
            Color.parseColor("#8a177e"),//紫
            Color.parseColor("#65541d"),//墨汁色
            Color.parseColor("#0492e2"),//碧蓝
            Color.parseColor("#f29701"),//橙色
    
            Color.parseColor("#10a60f"),
            Color.parseColor("#c11108"),
            Color.parseColor("#bb37ae"),
            Color.parseColor("#8e7a3a"),
    
            Color.parseColor("#4aabe2"),
            Color.parseColor("#f27101"),
            Color.parseColor("#0a8865"),
            Color.parseColor("#e01921"),
            
            Color.parseColor("#dc58b9"),
            Color.parseColor("#c2ae6d"),
            Color.parseColor("#087356"),
            Color.parseColor("#ff726b"),
            
            Color.parseColor("#fc7fdb"),
            Color.parseColor("#ecb894"),
            Color.parseColor("#ffe463"),
            Color.parseColor("#ff9c97")
    
    };


    @Override
    public IndicChart setChartView(ChartTheme theme) {
        // Always builds the chart as an indicator chart (ECastType.INDIC).
        return new IndicChart(getContext(), ECastType.INDIC);
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(DataSlotChartBean dataSlotChartBean) {
        // The chart is cleared and the loading view hidden before the empty check, so an empty or
        // missing list of chart beans returns with the chart cleared and the loading view gone.
        clear();
        hideLoading();
        if (dataSlotChartBean.getChartBeans() == null ||
                dataSlotChartBean.getChartBeans().size() <= 0) {
            return;
        }

        List<DataChartBean> chartBeans = dataSlotChartBean.getChartBeans();

        //本体的最新值
        DataChartBean bean = chartBeans.get(0);
        DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean data = bean.getLastData();

        // With three or more series neither branch runs, and show does not set the top label.
        if (chartBeans.size() == 1) {
            //维度为1，设置最新数据
            if (data != null) {
                // Shows the latest value as NumberFormatUtils.number2Round gives it, with the unit
                // appended and no space between.
                mTopView.setLabel(NumberFormatUtils.number2Round(data.getDataValue()) + bean.getDataUnit());
            }
        } else if (chartBeans.size() == 2) {
            //设置左y右y轴名称
            final String leftLable = chartBeans.get(0).getName();
            final String rightLable = chartBeans.get(1).getName();
            mTopView.setLabel(leftLable, rightLable);
        }

        final String naString = getContext().getString(R.string.no_data);
        // The source, frequency and date each fall back to the no-data string on their own. The
        // date is the latest point's timestamp written as yyyy-MM-dd, for example 2021-06-30.
        final String source = TextUtils.isEmpty(bean.getDataSource()) ? naString : bean.getDataSource();//数据来源
        final String freq = TextUtils.isEmpty(bean.getDataFrequency()) ? naString : bean.getDataFrequency();//数据频率
        final String date = data != null ? TimeUtils.formatMillionSecond(data.getTimestamp(), "yyyy-MM-dd") : naString;
        //设置标注
        mBottomView.setLabel(source, date, freq);

        //将数据转换成图表数据
        List<MPLine> mpLines = new ArrayList<>();
        List<MPBar> mpBars = new ArrayList<>();
        List<MPExtra> mpExtras = new ArrayList<>();

        //元数据
        for (int i = 0; i < dataSlotChartBean.getXLongVals().size() ;i++) {
            // Adds one extra per x position, pairing index i with the i-th long x value of the
            // bean.
            mpExtras.add(new MPExtra(i, dataSlotChartBean.getXLongVals().get(i)));
        }

        List<List<Entry>> allLineEntry = dataSlotChartBean.getEntryList();
        List<List<BarEntry>> allBarEntry = dataSlotChartBean.getBarEntryList();
        for (int i = 0; i < chartBeans.size(); i++) {
            DataChartBean entity = chartBeans.get(i);
            final EChartType type = entity.getChartType();//当前Indic的样式，是折线还是柱形
            DataMaxMin maxmin = entity.getDataMaxMin();
            //当前最大最小值
            float max = ChartTool.formatValue(maxmin.getMaxByType(entity.getMonthType()));
            float min = ChartTool.formatValue(maxmin.getMinByType(entity.getMonthType()));
            // Passes the series' max and min for its month type to ChartTool.getXAxisMaxmin with a
            // factor of 1.2. Element 0 of the result is used below as the series' max and element
            // 1 as its min.
            float[] maxminArea = ChartTool.getXAxisMaxmin(max, min, 1.2f, false);
            final int slot = i % SLOT_COLOR.length;
            // Only BAR and LINE add a series. A series of any other chart type is left out of the
            // chart.
            switch (type){
                case BAR:
                    // Entries are taken by the series' position i, so getBarEntryList and
                    // getEntryList must hold one list per series in the order of getChartBeans.
                    // Because i is always below the series count, i / chartBeans.size() is 0, so
                    // every series uses axis index 0 on its side.
                    MPBar mpBar =new MPBar.Builder().
                            setName(entity.getTag()).
                            setColor(SLOT_COLOR[slot]).
                            setDependency(ChartTool.getDependencyByIndex(i)).//根据索引，决定，使用左轴还是右轴
                            setDependencyIndex(i / chartBeans.size()).//根据索引，和总数，决定，使用啥轴
                            setValues(allBarEntry.get(i)).
                            setUnit(entity.getDataUnit()).
                            setMax(maxminArea[0]).
                            setMin(maxminArea[1]).
                            build();
                    mpBars.add(mpBar);
                    break;
                case LINE:
                    MPLine mpLine = new MPLine.Builder().
                            setName(entity.getTag()).
                            setColor(SLOT_COLOR[slot]).
                            setDependency(ChartTool.getDependencyByIndex(i)).//根据索引，决定，折线使用左轴还是右轴
                            setDependencyIndex(i / chartBeans.size()).//根据索引，和总数，决定，折线使用啥轴
                            setValues(allLineEntry.get(i)).
                            setUnit(entity.getDataUnit()).
                            setMax(maxminArea[0]).
                            setMin(maxminArea[1]).
                            build();
                    mpLines.add(mpLine);
                    break;
            }
        }
        
        final IndicChart chart = getChart();
        //设置Y轴最大最小值
        setMaxmin(mpLines, mpBars, chart);
        // The right axis at index 0 is shown only for exactly two series, the case in which the
        // top view shows a left and a right name.
        chart.setYAxisVisible(YAxis.AxisDependency.RIGHT, 0, chartBeans.size() == 2);
        chart.setExtras(mpExtras);
        chart.setLines(mpLines);
        chart.setBars(mpBars);
        chart.show();
    }


    /** The text before the latest value (the top view's label); empty keeps the previous one. */
    public void setLatestValueLabel(String label) {
        mTopView.setValueLabel(label);
    }

    /** The source shown under the chart in place of the first series' own; empty keeps it. */
    public void setIndicSource(String source) {
        // show sets the bottom view's source every time it runs, so this call must come after show
        // for its source to stay.
        mBottomView.setLabel(source, null, null);
    }

    /**
     * Each line and then each bar sets the range of the axis on its side at its dependency index.
     * For an axis and index shared by a line and a bar, the bar's call therefore comes last.
     */
    private <CHART extends BaseCombinedChart> void setMaxmin(List<MPLine> lines, List<MPBar> bars, CHART chart) {
        for (int i = 0; i < lines.size(); i++) {
            MPLine data = lines.get(i);
            if(data.getDependency() == YAxis.AxisDependency.LEFT)
                chart.setLeftAxisValue(data.getDependencyIndex(), data.getMax(), data.getMin(), null);
            else
                chart.setRightAxisValue(data.getDependencyIndex(), data.getMax(), data.getMin(), null);
        }

        for (int i = 0; i < bars.size(); i++) {
            MPBar data = bars.get(i);
            if (data.getDependency() == YAxis.AxisDependency.LEFT)
                chart.setLeftAxisValue(data.getDependencyIndex(), data.getMax(), data.getMin(), null);
            else
                chart.setRightAxisValue(data.getDependencyIndex(), data.getMax(), data.getMin(), null);
        }
    }
}
