/*
 * Shows the monthly operating-data block: a header with the chosen filter text, latest value,
 * source and frequency, plus a chart drawn from a ChartBean. The presenter sets the texts,
 * installs the click listeners and supplies the chart data. The widgets are looked up in
 * createHeadView, so all of those calls depend on it having run. The chart's left axis is sized
 * from the entry values, with the maximum rounded up by formatMax.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class MonthOperateSimpleView extends BaseSimpleTitleView {
    TextView mChooseValue;
    LinearLayout mLlChooseLine;
    TextView mTvNewValue;
    SearchChartContainer mProductsChart;
    TextView mTvSource;
    TextView mTvFrequency;
    ImageView mIvJumpLand;

    private SearchChart mChart;

    void setChooseLinstener(View.OnClickListener linstener) {
        mLlChooseLine.setOnClickListener(linstener);
    }

    void setLandLinstener(View.OnClickListener linstener) {
        mIvJumpLand.setOnClickListener(linstener);
    }

    public MonthOperateSimpleView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        // Inflates the header layout and binds every widget that the setters and listeners use.
        View view = View.inflate(mContext, R.layout.item_month_operate_single, null);
        mChooseValue = view.findViewById(R.id.choose_value);
        mLlChooseLine = view.findViewById(R.id.ll_choose_line);
        mTvNewValue = view.findViewById(R.id.tv_new_value);
        mProductsChart = view.findViewById(R.id.products_chart);
        mTvSource = view.findViewById(R.id.tv_source);
        mTvFrequency = view.findViewById(R.id.tv_frequency);
        mIvJumpLand = view.findViewById(R.id.iv_jump_land);
        return view;
    }

    void setChooseValueStr(String content) {
        // A null text is ignored and the previous text stays; the other text setters behave the
        // same way.
        if (content != null) {
            mChooseValue.setText(content);
        }
    }

    void setNewValueStr(String content) {
        if (content != null) {
            mTvNewValue.setText(content);
        }
    }

    void setSourceStr(String content) {
        if (content != null) {
            mTvSource.setText(content);
        }
    }

    void setFrequencyStr(String content) {
        if (content != null) {
            mTvFrequency.setText(content);
        }
    }

    /**
     * Builds one left-axis line from the bean. The axis runs from 0, or the rounded-down minimum
     * when a value is negative, up to the rounded maximum of the values.
     */
    public void setChartData(ChartBean model, String unit) {
        // The chart is fetched from the container again on each call.
        mChart = mProductsChart.getChart();

        List<MPLine> line = new ArrayList<>();
        MPLine productLine = new MPLine.Builder().setName("line_base").setColor(ChartConstant.COLOR_BASE)
                .setValues(model.getOperateValues()).setUnit(unit)
                .setTag("monthOperate").setDependency(YAxis.AxisDependency.LEFT).build();
        line.add(productLine);
        // min starts at 0, so it drops below zero only for negative values; for values -2.5 and 7
        // it ends at -2.5, which is floored to -3, while the maximum becomes 7.
        float min = 0;
        for (Entry value : model.getOperateValues()) {
            min = Math.min(min, value.getY());
        }
        mChart.setLeftAxisValue(0, getMax(model.getOperateValues()), (float) Math.floor(min), null);
        mChart.setLabels(model.getXValues());
        mChart.setLines(line);

        mChart.show();

        mProductsChart.hideLoading();
    }

    private float getMax(List<Entry> values) {
        // Starts at the lowest float so that any value replaces it.
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            Entry value = values.get(i);
            if (max < value.getY()) {
                max = value.getY();
            }
        }
        // max stays this low only when no value rose above the start, as with an empty list; the
        // maximum is then 0.
        if (max < -Float.MAX_VALUE / 2) {
            max = 0;
        }

        return formatMax(max);
    }

    /**
     * Divides by ten while the quotient stays above 1, counting the steps, then rounds up and
     * scales back. 345 becomes 3.45 with exp 2, giving 4 × 100 = 400. Exactly 100 stops at 10 with
     * exp 1 and stays 100. Values of 10 or less, negatives included, skip the loop and are only
     * rounded up, so -3.2 gives -3.
     */
    private float formatMax(float scale) {
        int exp = 0;
        while (scale / 10f > 1f) {
            scale = scale / 10f;
            exp++;
        }
        float tmpScale = 10f;
        return (float) (Math.ceil(scale) * Math.pow(tmpScale, exp));
    }
}
