/*
 * Renders the express-industry box by inflating item_express_industry, keeping its text views and
 * chart container, and forwarding taps on the choose row and the jump icon to
 * ExpressIndustryPresenter. The presenter pushes data in through the IndustryView setters.
 * setChartData draws a bar series, or a line series for a "%" unit, then hides the container's
 * loading state.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ExpressIndustryView extends BaseSimpleTitleView implements Icontract.IndustryView {
    /**
     * 4 draws bars and 1 draws a line; the value is recomputed from the unit on every setChartData
     * call.
     */
    private int mChartType = 4;

    TextView mChooseValue;
    TextView mNewName;
    TextView mTvNewValue;
    SearchChartContainer mProductsChart;
    TextView mTvSource;
    TextView mTvFrequency;
    TextView mTvUpdateTime;

    /**
     * Taken from the container again on each setChartData call.
     */
    private SearchChart mChart;

    ExpressIndustryView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        View v = View.inflate(mContext, R.layout.item_express_industry, null);
        mChooseValue = v.findViewById(R.id.choose_value);
        mNewName = v.findViewById(R.id.new_name);
        mTvNewValue = v.findViewById(R.id.tv_new_value);
        mProductsChart = v.findViewById(R.id.products_chart);
        mTvSource = v.findViewById(R.id.tv_source);
        mTvFrequency = v.findViewById(R.id.tv_frequency);
        mTvUpdateTime = v.findViewById(R.id.tv_update_time);
        // Both clicks go through onClick, which dispatches by view id.
        v.findViewById(R.id.ll_choose_line).setOnClickListener(this::onClick);
        v.findViewById(R.id.iv_jump_land).setOnClickListener(this::onClick);
        return v;
    }

    @Override
    public void setLasetNewsKey(String msg) {
        // A null message leaves the previous text in place; setDataBottomValue applies the same
        // rule to each field.
        if (msg != null) {
            mNewName.setText(msg);
        }
    }

    @Override
    public void setLasetValue(String msg) {
        if (msg != null) {
            mTvNewValue.setText(msg);
        }
    }

    @Override
    public void setChooseValue(String msg) {
        if (msg != null) {
            mChooseValue.setText(msg);
        }
    }

    @Override
    public void setChartData(ChartBean chartBean, String unit, float maxValue, float minValue) {
        mChart = mProductsChart.getChart();
        // Only the exact unit "%" switches to a line; a null unit or any other unit gives bars.
        if (unit != null && "%".equals(unit)) {
            mChartType = 1;
        } else {
            mChartType = 4;
        }
        if (mChartType == 4) {
            List<MPBar> bars = new ArrayList<>();
            MPBar baseBar = new MPBar.Builder()
                    .setName("bar_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(chartBean.getGetOperateBarValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT)
                    .build();
            bars.add(baseBar);
            mChart.setLabels(chartBean.getXValues());
            mChart.setBars(bars);
            // Clearing the other series type keeps a series from the previous mode from showing
            // after the unit changes.
            mChart.setLines(null);
            // ChartTool widens the bounds with factor 1.2; bars pass false as the last flag, lines
            // pass true, and leftMaxmin[0] and leftMaxmin[1] go to the left axis.
            float[] leftMaxmin = ChartTool.getXAxisMaxmin(maxValue, minValue, 1.2f, false);
            mChart.setLeftAxisValue(0, leftMaxmin[0], leftMaxmin[1], null);
        } else {
            List<MPLine> lines = new ArrayList<>();
            MPLine baseLine = new MPLine.Builder()
                    .setName("line_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(chartBean.getOperateValues())
                    .setUnit(unit)
                    .setTag("monthOperate")
                    .setDependency(YAxis.AxisDependency.LEFT)
                    .build();
            if (mChartType == 3) {
                baseLine.setFill(true);
            }
            lines.add(baseLine);
            mChart.setLabels(chartBean.getXValues());
            mChart.setLines(lines);
            mChart.setBars(null);
            float[] leftMaxmin = ChartTool.getXAxisMaxmin(maxValue, minValue, 1.2f, true);
            mChart.setLeftAxisValue(0, leftMaxmin[0], leftMaxmin[1], null);
        }
        mChart.show();
        mProductsChart.hideLoading();
    }

    @Override
    public void setDataBottomValue(String source, String frequency, String updateTime) {
        if (source != null) {
            mTvSource.setText(source);
        }
        if (frequency != null) {
            mTvFrequency.setText(frequency);
        }
        if (updateTime != null) {
            mTvUpdateTime.setText(updateTime);
        }
    }

    public void onClick(View view) {
        // Reports the click to the GrowingIO SDK before handling it.
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.ll_choose_line) {
            // The instanceof test also rules out null; a presenter of any other type ignores the
            // tap.
            if (getPresenter() != null && getPresenter() instanceof ExpressIndustryPresenter) {
                ((ExpressIndustryPresenter) getPresenter()).chooseButtonClick();
            }
        } else if (id == R.id.iv_jump_land) {
            if (getPresenter() != null && getPresenter() instanceof ExpressIndustryPresenter) {
                ((ExpressIndustryPresenter) getPresenter()).enterToLandPage();
            }
        }
    }

    /**
     * 获取坐标轴的最小值
     */
    private float getMin(List entries) {
        if (entries == null) {
            return 0f;
        }
        float min = 0f;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = (Entry) entries.get(i);
            if (min > entry.getY()) {
                min = entry.getY();
            }
        }
        min = formatMin(min);
        return min;
    }

    private float formatMin(float min) {
        int count = 0;
        float tempData = Math.abs(min);
        while (tempData / 10 > 1) {
            count++;
            tempData = tempData / 10;
        }
        double times = Math.pow(10, count);
        float data = (float) (Math.ceil(tempData) * times);
        data = min == 0 ? 0f : min / Math.abs(min) * data;
        return data;
    }

    /**
     * 获取坐标系刻度值的最大值
     */
    private float getMax(List entries) {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = (Entry) entries.get(i);
            if (max < entry.getY()) {
                max = entry.getY();
            }
        }
        if (max < -Float.MAX_VALUE / 2) {
            max = 0f;
        }

        max = formatMax(max);
        return max;
    }

    private float formatMax(float max) {
        int count = 0;

        while (max / 10 > 1) {
            count++;
            max = max / 10;
        }
        double times = Math.pow(10, count);
        max = (float) (Math.ceil(max) * times);

        return max;
    }
}
