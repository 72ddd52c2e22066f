/*
 * Shows a landscape chart of one or two supermarket indicators as the passive view of
 * SuperMarketLandPresenter. onCreate binds every view before starting the presenter, because
 * start() at once calls back setTitleName, setFilterBtnView, setPopupView, refreshPopupView and
 * setChartLabelView. Later the presenter calls setSingleChartView or setMultiChartView once the
 * series are parsed. Both chart methods look up parsed series in
 * DataMonitoringDetailsCache.INSTANCE by indicator ID, build MPLine or MPBar items by chart type,
 * pass them to BlockIndicChart and fill the bottom source, frequency and date fields. The filter
 * popup dims the window while shown, and onDismiss restores full opacity.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuperMarketLandActivity extends BaseActivity implements IContract.ISuperMarketLandView, PopupWindow.OnDismissListener {

    /**
     * Created in onCreate and also handed to the filter popup, so selections made in the popup go
     * back to this same presenter.
     */
    private IContract.ISuperMarketLandPresenter mPresenter;
    View    mLayoutContainer;
    TextView mTitleName, mLeftChartLabel, mRightChartLabel;
    BlockIndicChart mChart;
    TextView mSourceValue, mFreqValue, mDateValue;
    /**
     * Stays null until the presenter calls setPopupView, so the filter button does nothing before
     * then.
     */
    private FilterCheckPopupWindow mPopupWindow;
    TextView mFilterBtnValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_market_land);

        mLayoutContainer = findViewById(R.id.layoutContainer);

        mTitleName  = findViewById(R.id.titleName);
        mLeftChartLabel = findViewById(R.id.leftChartLabel);
        mRightChartLabel = findViewById(R.id.rightChartLabel);
        mChart      =  findViewById(R.id.view_chart);
        mSourceValue = findViewById(R.id.sourceValue);
        mFreqValue = findViewById(R.id.freqValue);
        mDateValue = findViewById(R.id.dateValue);

        mFilterBtnValue = findViewById(R.id.filterBtnValue);
        findViewById(R.id.closeBtn).setOnClickListener(this::onViewClicked);
        findViewById(R.id.filterBtnLayout).setOnClickListener(this::onViewClicked);

        // Must come after all findViewById calls: start() synchronously calls the view setters,
        // which write into these fields.
        mPresenter = new SuperMarketLandPresenter(this, this);
        mPresenter.start();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.closeBtn) {
            finish();
        } else if (id == R.id.filterBtnLayout) {
            // Skips when the popup does not exist yet or is already showing, so the window is not
            // dimmed a second time.
            if(null != mPopupWindow && !mPopupWindow.isShowing()){
                mPopupWindow.show(mLayoutContainer);
                // Dims the activity window to half opacity behind the popup; onDismiss undoes this
                // because it is registered as the popup's dismiss listener.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void setFilterBtnView(String filterStr) {
        mFilterBtnValue.setText(filterStr);
    }

    @Override
    public void setChartLabelView(List<String> indics) {
        if(null == indics){
            return;
        }
        // Only sizes 1 and 2 are handled; an empty list or more than two labels leaves both labels
        // as they were. For example ["A", "B"] shows A on the left and makes B visible on the
        // right.
        switch (indics.size()){
            case 1:
                mRightChartLabel.setVisibility(View.GONE);
                mLeftChartLabel.setText(indics.get(0));
                break;
            case 2:
                mRightChartLabel.setVisibility(View.VISIBLE);
                mLeftChartLabel.setText(indics.get(0));
                mRightChartLabel.setText(indics.get(1));
                break;
        }
    }

    @Override
    public void setPopupView(Map<String, List<String>> filterMap) {
        // One popup is created and kept; later calls only replace its data, and the dismiss
        // listener is attached once.
        if(null == mPopupWindow){
            mPopupWindow = new FilterCheckPopupWindow(this, mPresenter, true);
            mPopupWindow.setOnDismissListener(this);
        }
        mPopupWindow.setViewData(filterMap);
    }

    @Override
    public void refreshPopupView(String indic, String brand, String portion, String statType) {
        // Relies on setPopupView having run first, which the presenter's start() does; an empty
        // indicator leaves the popup's checked state untouched.
        if(!TextUtils.isEmpty(indic)){
            mPopupWindow.setCheckedView(indic, brand, portion, statType);
        }
    }

    @Override
    public void setSingleChartView(DataSlotBean slotBean, int month) {
        // Only the first indicator of the slot is drawn; a slot with no indicators draws nothing.
        if (null == slotBean || null == slotBean.getIndics() || slotBean.getIndics().isEmpty()) {
            return;
        }
        DataDetailBean indic = slotBean.getIndics().get(0);
        DataChartUtils.DataChartBean dataChartBean =
                DataMonitoringDetailsCache.INSTANCE.getDataCache(indic.getIndicID());
        // The series is not parsed into the cache yet, so the chart is left as it is.
        if (null == dataChartBean) {
            return;
        }

        List<MPLine> lineItems = new ArrayList<>();
        List<MPBar> barItems = new ArrayList<>();
        DataChartUtils.SingleLine<BarEntry> histogramSingleLine = dataChartBean.getHistogramSingleLine();
        // The x labels are limited to the month window, and the same xVals pick the matching y
        // values below.
        List<String> xVals = histogramSingleLine.getXValsByTime(month);

        DataChartUtils.DataMaxMin dataMaxMin = dataChartBean.getDataMaxMin();
        // "--" marks a missing extreme; it becomes "0.00" so Float.valueOf can parse it. With max
        // "--" and min "3.5" the range is built from 0.00 and 3.5.
        String max = "--".equals(dataMaxMin.getMax(month)) ? "0.00" : dataMaxMin.getMax(month);
        String min = "--".equals(dataMaxMin.getMin(month)) ? "0.00" : dataMaxMin.getMin(month);
        // range[0] is used as the axis maximum and range[1] as the minimum, here and in
        // setMultiChartView.
        float[] range = ChartTool.getXAxisMaxmin(Float.valueOf(max), Float.valueOf(min), 1.2f, false);
        int chartType = indic.getChartType();
        // Type 1 draws a line and type 4 a bar; any other type adds no series, but the axis and
        // labels are still set.
        switch (chartType) {
            case 1:
                // The bar entries are cast through a raw List so the line can reuse them as plain
                // Entry values; BarEntry is a subclass of Entry in MPAndroidChart.
                lineItems.add(new MPLine.Builder().setName("line_base")
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues((List<Entry>) (List) histogramSingleLine.getYValsByCount(xVals, month))
                        .setUnit(dataChartBean.getDataUnit())
                        .setUnitVisible(true)
                        .build());
                break;
            case 4:
                barItems.add(new MPBar.Builder().setName("bar_base")
                        .setColor(ChartConstant.COLOR_BAR)
                        .setValues(histogramSingleLine.getYValsByCount(xVals, month))
                        .setUnit(dataChartBean.getDataUnit())
                        .setUnitVisible(true)
                        .build());
                break;
            default:
                break;
        }

        // Axis index 0 takes the computed range; the single chart has only this left axis.
        mChart.setLeftAxisValue(0, range[0], range[1], null);
        mChart.setLabels(xVals);
        mChart.setLines(lineItems);
        mChart.setBars(barItems);
        mChart.show();
        // 底部数据来源，更新频率，更新时间view的赋值
        setBottomView(dataChartBean);
    }

    @Override
    public void setMultiChartView(DataSlotBean dataSlotBean, ConstantUtils.EMonthType monthType) {
        if (null == dataSlotBean) {
            return;
        }

        // The combined x labels and per-indicator entry lists are cached under the slot ID as a
        // string; the presenter builds them before it asks for this chart.
        DataChartUtils.DataSlotChartBean slotChartBean = DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(dataSlotBean.getSlotId()));
        if (null == slotChartBean) {
            return;
        }

        List<MPLine> lineItems = new ArrayList<>();
        List<MPBar> barItems = new ArrayList<>();
        List<String> xVals = slotChartBean.getXVals();

        // Index i ties the indicator to entry list i, SLOT_TYPE[i] and its axis side; colors wrap
        // around with the modulo, but SLOT_TYPE is indexed directly.
        for (int i = 0; i < dataSlotBean.getIndics().size(); i++) {

            DataDetailBean indic = dataSlotBean.getIndics().get(i);
            DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(indic.getIndicID());
            int chartType = indic.getChartType();
            // An indicator whose series is not cached adds no item, and the loop goes on with the
            // next one.
            if (null != dataChartBean) {
                DataChartUtils.DataMaxMin dataMaxMin = dataChartBean.getDataMaxMin();
                String maxStr = dataMaxMin.getMaxByType(monthType);
                String minStr = dataMaxMin.getMinByType(monthType);
                Float max = ChartTool.formatValue(maxStr);
                Float min = ChartTool.formatValue(minStr);
                float[] range = ChartTool.getXAxisMaxmin(max, min, 1.2f, false);

                switch (chartType) {
                    case 1:
                        // The unit is shown only for the item on the left axis, so two units do
                        // not overlap.
                        lineItems.add(new MPLine.Builder().setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) slotChartBean.getEntryList().get(i))
                                .setUnit(dataChartBean.getDataUnit())
                                .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                .setMax(range[0])
                                .setMin(range[1])
                                .build());
                        break;
                    case 4:
                        barItems.add(new MPBar.Builder().setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) slotChartBean.getBarEntryList().get(i))
                                .setUnit(dataChartBean.getDataUnit())
                                .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                .setMax(range[0])
                                .setMin(range[1])
                                .build());
                    default:
                        break;
                }
            }

            // 底部信息取第一个指标的数据
            if (i == 0) {
                // The source, frequency and date at the bottom always come from the indicator at
                // index 0.
                setBottomView(dataChartBean);
            }
        }

        // 设置MPBar或MPLine的最大最小值
        ChartTool.setMaxmin(lineItems, barItems, mChart);
        // ChartTool.setMaxmin runs before this, so the per-item max and min set above decide the
        // axes before the chart is shown.
        mChart.setLabels(xVals);
        mChart.setLines(lineItems);
        mChart.setBars(barItems);
        mChart.show();
    }

    private void setBottomView(DataChartUtils.DataChartBean dataChartBean) {
        // 底部数据来源，更新频率，更新时间view的赋值
        String dataSource = dataChartBean.getDataSource();
        String dataFreq = dataChartBean.getDataFrequency();
        mSourceValue.setText(dataSource);
        mFreqValue.setText(dataFreq);

        // The date is updated only when there is a latest data point, otherwise the earlier text
        // stays; the timestamp is in milliseconds and is shown as yyyy-MM-dd.
        DataDetailNewProto.DataDetailNew lastData = dataChartBean.getLastData();
        if(null != lastData){
            String date = GlobalUtil.formatMillionSecond(lastData.getTimestamp(), "yyyy-MM-dd");
            mDateValue.setText(date);
        }
    }

    @Override
    public void setTitleName(String name) {
        mTitleName.setText(name);
    }

    @Override
    public void onDismiss() {
        // 窗口淡入效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
