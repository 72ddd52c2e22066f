/*
 * Renders the appliance block header. createHeadView inflates the layout, binds its views and
 * routes clicks on the choose row and the jump icon to the presenter. The presenter then calls the
 * setters. The text setters keep the current text when given empty values. setChartData rebuilds a
 * bar series on the left axis and a year-on-year line on the right axis, scaling both axes through
 * getMax, getMin and formatMax.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ElecApplianceView extends BaseSimpleTitleView implements Icontract.IApplianceView {
    TextView mChooseValue;
    SearchChartContainer mProductsChart;
    TextView mTvSource;
    TextView mTvFrequency;
    TextView mChooseKey;
    TextView mLeftAxisStr;
    TextView mRightAxisStr;
    TextView mTvUpdateTime;
    ImageView mIvJumpLand;
    private SearchChart mChart;

    public ElecApplianceView(Context context) {
        super(context);
    }


    @Override
    protected View createHeadView() {
        // Views are bound only here, so the setters below need createHeadView to have run first;
        // before that the fields are null.
        View view = View.inflate(mContext, R.layout.item_elec_appliance, null);
        mChooseValue = view.findViewById(R.id.choose_value);
        mProductsChart =  view.findViewById(R.id.products_chart);
        mTvSource = view.findViewById(R.id.tv_source);
        mTvFrequency = view.findViewById(R.id.tv_frequency);
        mChooseKey = view.findViewById(R.id.choose_key);
        mLeftAxisStr = view.findViewById(R.id.left_axis_str);
        mRightAxisStr = view.findViewById(R.id.right_axis_str);
        mTvUpdateTime = view.findViewById(R.id.tv_update_time);
        mIvJumpLand = view.findViewById(R.id.iv_jump_land);
        // Both listeners go through onClick so the VdsAgent calls run before each dispatch.
        view.findViewById(R.id.ll_choose_line).setOnClickListener(this::onClick);
        mIvJumpLand.setOnClickListener(this::onClick);
        mChooseKey.setText(Utils.getContext().getText(R.string.month_operate_choose));
        mLeftAxisStr.setText(Utils.getContext().getText(R.string.output_left));
        mRightAxisStr.setText(Utils.getContext().getText(R.string.yoy_right));
        // Draws the jump icon at half opacity, 128 out of 255.
        mIvJumpLand.setImageAlpha(128);
        return view;
    }


    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.ll_choose_line) {
            // Clicks do nothing unless the presenter is an ElecAppliancePresenter.
            if(getPresenter() != null && getPresenter() instanceof ElecAppliancePresenter)
                ((ElecAppliancePresenter)getPresenter()).chooseButtonClick();
        } else if (id == R.id.iv_jump_land) {
            if(getPresenter() != null && getPresenter() instanceof ElecAppliancePresenter)
                ((ElecAppliancePresenter)getPresenter()).enterToLandPage();
        }
    }

    /**
     * Leaves the title text unchanged.
     */
    @Override
    public void setTitleValue(String title) {

    }

    @Override
    public void setChooseValue(String value) {
        // An empty value keeps the previous choice text.
        if(!GlobalUtil.checkStringEmpty(value)) {
            mChooseValue.setText(value);
        }
    }

    @Override
    public void setLeftAxis(String left) {
        if(left != null) {
            mLeftAxisStr.setText(left);
        }
    }

    @Override
    public void setDataBottomValue(String source, String frequency, String updateTime) {
        // Each footer field updates on its own; an empty argument keeps that field's old text.
        if(!GlobalUtil.checkStringEmpty(source)) {
            mTvSource.setText(source);
        }
        if(!GlobalUtil.checkStringEmpty(frequency)) {
            mTvFrequency.setText(frequency);
        }
        if(!GlobalUtil.checkStringEmpty(updateTime)) {
            mTvUpdateTime.setText(updateTime);
        }
    }

    @Override
    public void setChartData(List<BarEntry> barList, List<Entry> lineEntries, List<String> listx, String unit) {
        List<MPLine> mpLines = new ArrayList<>();
        List<MPBar> MPBars = new ArrayList<>();
        // Fetches the chart from the container on every call rather than caching it at inflate
        // time.
        mChart = mProductsChart.getChart();

        // The line depends on the right axis and the bars on the left, matching the year-on-year
        // and output labels set in createHeadView.
        MPLine line = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(lineEntries)
                .setMode(LineDataSet.Mode.LINEAR)
                .setTag("change")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();

        MPBar bar = new MPBar.Builder()
                .setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(barList)
                .setUnit(unit)
                .setTag("data_bar")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();
        // Axis ranges are set only when bars exist; with no bars the chart gets empty series, so
        // nothing from an earlier indicator remains. show() and hideLoading() always run so the
        // loading state ends even with no data.
        if(barList != null && barList.size() != 0) {
            mpLines.add(line);
            MPBars.add(bar);
            // Both axes top out at a rounded-up maximum. The left axis starts at 0; the right axis
            // starts at 0 or, when the YoY line dips below 0, at a rounded-down minimum.
            mChart.setLeftAxisValue(0, getMax(barList), 0, null);
            mChart.setRightAxisValue(0, getMax(lineEntries), getMin(lineEntries), null);
            mChart.setBars(MPBars);
            mChart.setLines(mpLines);
        } else {
            mChart.setBars(MPBars);
            mChart.setLines(mpLines);
        }
        mChart.show();
        mProductsChart.hideLoading();
    }



    /**
     * 将dp值转换为px值
     *
     * @param dpValue dp值
     * @return px值
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to nearest, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts at 0, so an empty or all-negative list yields 0; NaN entries fail the comparison and
     * are skipped. Bars and line entries both work because each is read as an Entry, e.g. Ys 3.2
     * and 87 give 87, which formatMax raises to 90.
     */
    private float getMax(List list) {
        if(list == null) {
            return 0;
        }
        float max = 0;
        Entry entry;
        for(int i = 0; i < list.size(); i++) {
            entry = (Entry)list.get(i);
            if(max < entry.getY()) {
                max = entry.getY();
            }
        }
        return formatMax(max);
    }

    /**
     * Returns 0, or the smallest Y rounded away from 0 when it is negative.
     */
    private float getMin(List list) {
        if(list == null) {
            return 0;
        }
        float min = 0;
        for(int i = 0; i < list.size(); i++) {
            float y = ((Entry)list.get(i)).getY();
            // NaN compares false here, so gaps in the year-on-year line never lower the minimum.
            if(min > y) {
                min = y;
            }
        }
        // A negative minimum is rounded away from zero by formatting its magnitude, e.g. -37
        // becomes -formatMax(37) = -40.
        return min < 0 ? -formatMax(-min) : 0;
    }

    /**
     * Divides by 10 while the quotient exceeds 1, then ceils the leading value and scales back: 87
     * becomes 8.7, then 9, then 90; 1234 becomes 1.234, then 2, then 2000; 10 stays 10, 4.2
     * becomes 5 and 0 stays 0.
     */
    private float formatMax(float max) {
        int index = 0;
        float f = max;
        while ((f/10) > 1) {
            f = f/10;
            index ++;
        }
        double value = Math.pow(10, index);
        return  (float)(Math.ceil(f)*value);
    }

}
