/*
 * Renders the comparison block's header, chart and footer, and routes its two click targets to
 * OilChemPresenter. The setters show the chosen names, the axis legends, and the source, frequency
 * and update time. Empty footer or choice values leave the text that was already shown.
 * setSingleChartData draws the first indicator of a slot from its cached chart bean over the
 * chosen month range. setMultiChartData reads the slot chart bean for shared x labels and
 * per-indicator entries, then draws one series per cached indicator, with its own axis range and
 * color. The presenter calls the chart methods only after the cache reports the data ready.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * These fields are bound in createHeadView and stay null until it runs.
 */
public class OilChemView extends BaseSimpleTitleView implements IContract.IOilView {
    TextView mChooseKey;
    TextView mChooseValue;
    TextView mLeftAxisStr;
    TextView mRightAxisStr;
    BlockIndicChart mChart;
    ImageView mIvJumpLand;
    TextView mTvSource;
    TextView mTvFrequency;
    TextView mTvUpdateTime;

    public OilChemView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        View view = View.inflate(mContext, R.layout.item_oil_chem, null);
        mChooseKey = (TextView) view.findViewById(R.id.choose_key);
        mChooseValue = (TextView) view.findViewById(R.id.choose_value);
        mLeftAxisStr = (TextView) view.findViewById(R.id.left_axis_str);
        mRightAxisStr = (TextView) view.findViewById(R.id.right_axis_str);
        mChart = (BlockIndicChart) view.findViewById(R.id.chart);
        mIvJumpLand = (ImageView) view.findViewById(R.id.iv_jump_land);
        mTvSource = (TextView) view.findViewById(R.id.tv_source);
        mTvFrequency = (TextView) view.findViewById(R.id.tv_frequency);
        mTvUpdateTime = (TextView) view.findViewById(R.id.tv_update_time);

        // Both targets share onClick, which dispatches on the view id.
        view.findViewById(R.id.ll_choose_line).setOnClickListener(this::onClick);
        mIvJumpLand.setOnClickListener(this::onClick);

        mChooseKey.setText(Utils.getContext().getText(R.string.compare));
        // An alpha of 128 out of 255 draws the jump icon at about half opacity.
        mIvJumpLand.setImageAlpha(128);

        return view;
    }

    public void onClick(View v) {
        // The click is reported to the GrowingIO SDK through VdsAgent before it is handled.
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int i = v.getId();
        if (i == R.id.ll_choose_line) {
            // The presenter is cast only when it is an OilChemPresenter. Any other presenter
            // ignores the click.
            if (getPresenter() != null && getPresenter() instanceof OilChemPresenter) {
                ((OilChemPresenter) getPresenter()).showChoosePopWindow();
            }
        } else if (i == R.id.iv_jump_land) {
            if (getPresenter() != null && getPresenter() instanceof OilChemPresenter) {
                ((OilChemPresenter) getPresenter()).enterToLandPage();
            }
        }
    }

    /**
     * 设置选择的按钮显示值
     */
    @Override
    public void setChooseValue(String text) {
        // When checkStringEmpty reports the text empty, the previous value stays on screen.
        if (!GlobalUtil.checkStringEmpty(text)) {
            mChooseValue.setText(text);
        }
    }

    /**
     * 设置左右轴名称
     */
    @Override
    public void setLeftAndRightAxis(String left, String right) {
        // Left "A" with right "B" shows both labels, and B gets the y3 marker. Left "A" with right
        // null moves A into the right label with the b14 marker and hides the left label. Both
        // null hide both labels. Left null with right "B" shows only B.
        if (left != null) {
            mLeftAxisStr.setText(left);
            mLeftAxisStr.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLeftAxisStr, View.VISIBLE);
        } else {
            mLeftAxisStr.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLeftAxisStr, View.GONE);
        }

        if (right != null) {
            mRightAxisStr.setText(right);
            mRightAxisStr.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRightAxisStr, View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.rectangle_solid_y3_size);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRightAxisStr.setCompoundDrawables(drawable, null, null, null);
        } else {
            // A lone left axis name is shown in the right label slot, with a marker that differs
            // from the two-axis case.
            if (left != null) {
                mLeftAxisStr.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLeftAxisStr, View.GONE);
                mRightAxisStr.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRightAxisStr, View.VISIBLE);
                mRightAxisStr.setText(left);

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.rectangle_solid_b14_size_8);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRightAxisStr.setCompoundDrawables(drawable, null, null, null);


            } else {
                mRightAxisStr.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRightAxisStr, View.GONE);
            }

        }


    }

    /**
     * 设置底部信息值
     */
    @Override
    public void setDataBottomValue(String source, String frequency, String upDateTime) {
        // Each footer field is updated on its own, so an empty frequency keeps the old frequency
        // while the source still changes.
        if (!GlobalUtil.checkStringEmpty(source)) {
            mTvSource.setText(source);
        }
        if (!GlobalUtil.checkStringEmpty(frequency)) {
            mTvFrequency.setText(frequency);
        }
        if (!GlobalUtil.checkStringEmpty(upDateTime)) {
            mTvUpdateTime.setText(upDateTime);
        }
    }


    /**
     * monthType is the integer month value the presenter reads from its EMonthType.
     */
    void setSingleChartData(DataSlotBean slot, int monthType) {
        // 从cache 中拿到数据绘制图表
        if (slot == null
                || slot.getIndics() == null
                || slot.getIndics().isEmpty()) {
            return;
        }

        // Only the first indicator is drawn, even when the slot holds more.
        DataDetailBean dataDetailBean = slot.getIndics().get(0);
        DataChartUtils.DataChartBean dataChartBean =
                DataMonitoringDetailsCache.INSTANCE.getDataCache(dataDetailBean.getIndicID());

        if (dataChartBean != null) {
            List<MPLine> allLine = new ArrayList<>();
            List<MPBar> allBar = new ArrayList<>();

            DataChartUtils.SingleLine<BarEntry> singleLine = dataChartBean.getHistogramSingleLine();
            List<String> xValsByMonth = singleLine.getXValsByTime(monthType);


            DataChartUtils.DataMaxMin dataMaxMin = dataChartBean.getDataMaxMin();
            // The "--" placeholder becomes 0, and other values are parsed as floats. For example,
            // max "12.5" and min "--" give 12.5 and 0 before scaling by 1.2.
            float max = "--".equals(dataMaxMin.getMax(monthType)) ? 0 : Float.valueOf(dataMaxMin.getMax(monthType));
            float min = "--".equals(dataMaxMin.getMin(monthType)) ? 0 : Float.valueOf(dataMaxMin.getMin(monthType));
            float[] xAxisMaxmin = ChartTool.getXAxisMaxmin(max, min, 1.2F,false);

            // Type 1 gives a line, type 3 a filled line and type 4 a bar. Any other type leaves
            // both lists empty, yet the axis and labels are still set.
            switch (dataDetailBean.getChartType()) {
                case 1:
                    allLine.add(new MPLine.Builder()
                            .setName("line_base")
                            .setColor(ChartConstant.COLOR_BASE)
                            .setValues((List<Entry>) (List) singleLine.getYValsByCount(xValsByMonth, monthType))
                            .setUnit(dataChartBean.getDataUnit())
                            .setUnitVisible(true)
                            .build());

                    break;
                case 3:
                    allLine.add(new MPLine.Builder()
                            .setName("line_base")
                            .setColor(ChartConstant.COLOR_BASE)
                            .setFill(true)
                            .setValues((List<Entry>) (List) singleLine.getYValsByCount(xValsByMonth, monthType))
                            .setUnit(dataChartBean.getDataUnit())
                            .setUnitVisible(true)
                            .build());
                    break;
                case 4:
                    allBar.add(new MPBar.Builder()
                            .setName("bar_base")
                            .setColor(ChartConstant.COLOR_BAR)
                            .setValues(singleLine.getYValsByCount(xValsByMonth, monthType))
                            .setUnit(dataChartBean.getDataUnit())
                            .setUnitVisible(true)
                            .build());

                    break;
                default:
                    break;
            }

            // Element 0 of the computed range is the axis maximum and element 1 is the minimum.
            mChart.setLeftAxisValue(0, xAxisMaxmin[0], xAxisMaxmin[1], null);
            mChart.setLabels(xValsByMonth);
            mChart.setLines(allLine);
            mChart.setBars(allBar);
            mChart.show();
        }
    }


    void setMultiChartData(DataSlotBean slotBean, ConstantUtils.EMonthType monthType) {
        if (slotBean == null) {
            return;
        }

        // The slot chart bean is looked up by the slot id as a string, and nothing is drawn when
        // it is absent.
        DataChartUtils.DataSlotChartBean data = DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(slotBean.getSlotId()));
        if (data == null) {
            return;
        }

        List<MPLine> allLines = new ArrayList<>();
        List<MPBar> allBars = new ArrayList<>();
        // All series share one set of x labels from the slot chart bean.
        List<String> xVals = data.getXVals();

        // Index i picks the series name, its axis dependency, its entry list and its color. The
        // color wraps with modulo, so with two colors index 2 reuses color 0.
        for (int i = 0; i < slotBean.getIndics().size(); i++) {
            DataDetailBean bean = slotBean.getIndics().get(i);
            DataChartUtils.DataChartBean chartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID());

            int type = bean.getChartType();
            // An uncached indicator is skipped, but i still advances, so the other series keep
            // their own entry lists.
            if (chartBean != null) {
                DataChartUtils.DataMaxMin dataMaxMin = chartBean.getDataMaxMin();
                // Each series gets its own range from the max and min for the month type. These
                // ranges are attached through setMax and setMin and later handed to
                // ChartTool.setMaxmin.
                float max = ChartTool.formatValue(dataMaxMin.getMaxByType(monthType));
                float min = ChartTool.formatValue(dataMaxMin.getMinByType(monthType));
                float[] xAxisMaxmin = ChartTool.getXAxisMaxmin(max, min, 1.2F,false);


                switch (type) {
                    case 1:

                        allLines.add(new MPLine.Builder()
                                .setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) data.getEntryList().get(i))
                                .setUnit(chartBean.getDataUnit())
                                .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                .setMax(xAxisMaxmin[0])
                                .setMin(xAxisMaxmin[1])
                                .build());
                        break;
                    case 3:

                        allLines.add(new MPLine.Builder()
                                .setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setFill(true)
                                .setValues((List) data.getEntryList().get(i))
                                .setUnit(chartBean.getDataUnit())
                                .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                .setMax(xAxisMaxmin[0])
                                .setMin(xAxisMaxmin[1])
                                .build());
                        break;
                    case 4:

                        allBars.add(new MPBar.Builder()
                                .setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) data.getBarEntryList().get(i))
                                .setUnit(chartBean.getDataUnit())
                                .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                .setMax(xAxisMaxmin[0])
                                .setMin(xAxisMaxmin[1])
                                .build());
                        break;
                    default:
                        break;
                }

            }
        }

        // Axis ranges are applied from the collected series before the labels and series are set
        // and the chart is shown.
        ChartTool.setMaxmin(allLines, allBars, mChart);
        mChart.setLabels(xVals);
        mChart.setLines(allLines);
        mChart.setBars(allBars);
        mChart.show();
    }

}
