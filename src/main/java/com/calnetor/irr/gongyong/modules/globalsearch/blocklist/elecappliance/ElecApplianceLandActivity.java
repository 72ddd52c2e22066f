/*
 * Shows one household-appliance indicator in landscape as a bar and line chart, with its title,
 * selected category, left-axis label, source, frequency and update time. onCreate binds the views
 * and hands the launching intent to ElecApplianceLandPresenter, which calls back into the
 * IApplianceView setters. Picking another indicator in the popup comes back through callbackMethod
 * to the presenter, which redraws through the same setters. Axis bounds come from getMax and
 * getMin, which round the data's extremes outward to one leading digit.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ElecApplianceLandActivity extends BaseActivity implements Icontract.IApplianceView, CallBackListener {

    TextView mTvName;
    TextView mTvHaveChoose;
    SearchChartContainer mViewChart;
    TextView mTvSourceLand;
    TextView mTvFrequencyLand;
    TextView mTvUpdateTimeLand;
    TextView mTvLeftAxis;

    private ElecApplianceLandPresenter mPresenter;
    private SearchChart mChart;
    private ElecApplicancePopWindow mPopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_elec_applicance);
        mTvName = findViewById(R.id.tv_name);
        mTvHaveChoose = findViewById(R.id.tv_haveChoose);
        mViewChart = findViewById(R.id.view_chart);
        mTvSourceLand = findViewById(R.id.tv_source_land);
        mTvFrequencyLand = findViewById(R.id.tv_frequency_land);
        mTvUpdateTimeLand = findViewById(R.id.tv_update_time_land);
        mTvLeftAxis = findViewById(R.id.tv_left_axis);

        findViewById(R.id.rl_chooseLayout).setOnClickListener(this::onClick);
        findViewById(R.id.iv_scale_land).setOnClickListener(this::onClick);

        // The presenter exists before onStart runs, and onStart reads the intent and fills the
        // views and chart synchronously through this activity's setters.
        if (mPresenter == null) {
            mPresenter = new ElecApplianceLandPresenter(this);
        }
        mPresenter.onStart(this,getIntent());
    }

    @Override
    public void setTitleValue(String value) {
        // A null title shows the no-data string, whereas a null label in setLeftAxis keeps the
        // previous text.
        if (value != null) {
            mTvName.setText(value);
        } else {
            mTvName.setText(getString(R.string.no_data));
        }
    }

    @Override
    public void setChooseValue(String value) {
        mTvHaveChoose.setText(value);
    }

    @Override
    public void setLeftAxis(String axis) {
        if (axis != null) {
            mTvLeftAxis.setText(axis);
        }
    }

    @Override
    public void setChartData(List<BarEntry> barEntryList, List<Entry> lineEntryList, List<String> labelList, String unit) {
        // The chart is fetched from the container on each call, and bars and lines go into fresh
        // lists, so earlier series are replaced.
        mChart = mViewChart.getChart();
        List<MPLine> mpLinesList = new ArrayList<>();
        List<MPBar> mpBarList = new ArrayList<>();
        MPLine line = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(lineEntryList)
                .setMode(LineDataSet.Mode.LINEAR)
                .setTag("change")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();

        MPBar bar = new MPBar.Builder()
                .setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(barEntryList)
                .setTag("data_bar")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();
        // With no bars, the chart is given empty bars, lines and labels, so nothing from an
        // earlier indicator remains.
        if (barEntryList != null && barEntryList.size() != 0) {
            mpLinesList.add(line);
            mpBarList.add(bar);
            // The left axis is given the rounded maximum bar, e.g. 1234 gives 2000. getMax never
            // returns less than zero.
            mChart.setLeftAxisValue(0, getMax(barEntryList), 0, null);
            // The right axis spans the line's minimum and maximum, so negative year-on-year values
            // stay within the axis.
            mChart.setRightAxisValue(0, getMax(lineEntryList), getMin(lineEntryList), null);
            mChart.setLabels(labelList);
            mChart.setBars(mpBarList);
            mChart.setLines(mpLinesList);
        } else {
            mChart.setLabels(new ArrayList<>());
            mChart.setBars(mpBarList);
            mChart.setLines(mpLinesList);
        }
        mChart.show();
        mViewChart.hideLoading();
    }

    @Override
    public void setDataBottomValue(String source, String frequency, String updateTime) {
        mTvSourceLand.setText(source);
        mTvFrequencyLand.setText(frequency);
        mTvUpdateTimeLand.setText(updateTime);
    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.rl_chooseLayout) {
            showChoosePop();
        } else if (id == R.id.iv_scale_land) {
            finish();
        }
    }

    /**
     * 显示选择指标PopWindow
     */
    private void showChoosePop() {
        // The popup is built once and keeps this activity as its callback. Its data list is reset
        // from the presenter on every show, so it reflects the latest infos.
        if (mPopWindow == null) {
            mPopWindow = new ElecApplicancePopWindow(this, true);
            mPopWindow.setCallBackListener(this);
        }

        mPopWindow.setDataList(mPresenter.getElecInfos());
        mPopWindow.showPopupWindow(getRootView());
    }


    @Override
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel: at density 2.0, 10.3dp gives 20.6 + 0.5, which truncates to
        // 21.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private float getMax(List<? extends Entry> entryList) {
        if (entryList == null) {
            return 0;
        }
        // Starting at zero keeps the result non-negative. NaN line points are skipped because
        // every comparison with NaN is false.
        float value = 0;
        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = entryList.get(i);
            if (value < entry.getY()) {
                value = entry.getY();
            }
        }
        return formatMax(value);
    }

    private float formatMax(float f) {
        float max = f;
        int i = 0;
        // Divides by ten until the value is at most ten, counting the steps, then rounds up and
        // scales back. For example, 1234 becomes 1.234 after three steps, ceil gives 2, and the
        // result is 2000. 15 gives 20, while 10 stays 10 because 10/10 is not greater than 1.
        while (max / 10 > 1) {
            max = max / 10;
            i++;
        }
        double zhengshu = Math.ceil(max);
        return (float) (zhengshu * Math.pow(10, i));
    }

    private float getMin(List<? extends Entry> entryList) {
        if (entryList == null) {
            return 0;
        }
        // Starting at zero keeps the result non-positive, so an all-positive line gives 0. NaN
        // points are skipped here too.
        float value = 0;
        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = entryList.get(i);
            if (value > entry.getY()) {
                value = entry.getY();
            }
        }
        return formatMin(value);
    }

    private float formatMin(float f) {
        float min;
        int j;
        float mymin;
        // Rounds the magnitude outward as formatMax does, then restores the sign. For example,
        // -37.5 becomes 3.75 after one step, ceil gives 4, and the result is -40.
        min = Math.abs(f);
        j = 0;
        while (min / 10 > 1) {
            min = min / 10;
            j++;
        }
        double zhengshu;
        zhengshu = Math.ceil(min);
        mymin = (float) (zhengshu * Math.pow(10, j));
        // Zero is returned directly so that f / |f| is never evaluated as 0/0, which would yield
        // NaN.
        if (f == 0) {
            return 0;
        }
        return f / Math.abs(f) * mymin;
    }

    @Override
    public void callbackMethod(Object object) {
        // The popup passes back the chosen infos. A null choice is ignored, and anything else is
        // cast and redrawn by the presenter.
        if (object != null) {
            mPresenter.setElecInfos((KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos) object);
        }
    }
}
