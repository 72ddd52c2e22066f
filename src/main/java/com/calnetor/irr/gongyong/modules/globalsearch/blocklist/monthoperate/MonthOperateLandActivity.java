/*
 * Shows one operating indicator's monthly chart full screen and lets the user change its filter.
 * onCreate binds the views, fills a MonthOperateSimpleModel from two Serializable extras, and
 * draws only when both are present. The filter line opens the choose popup, and onChooseDismiss
 * stores the chosen filter and starts a request. networkFinished redraws when the indicator reply
 * comes back. The model is the shared state: it is passed to the request and returned from
 * initService, and showChart reads the filter and chart data back from it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Route /search/month/operate/detail/land: the month operate box's chart across the screen
 * (MonthOperateSimplePresenter's land button). It gets the box's filter as
 * "operat_land_data_info" and its chart data as "operat_land_chart_info"; the filter line opens
 * OperateLandChoosePopupWindow, and a confirmed choice reloads the chart for the indicator it
 * names.
 */
public class MonthOperateLandActivity extends BaseActivity implements OperateLandChoosePopupWindow.OnDismissListener {

    /**
     * Created in onCreate before any click can reach it; showChart, the popup and the request all
     * read this one object.
     */
    private MonthOperateSimpleModel mModel;

    private GlobalSearchRequestManager mRequestManager;

    private TextView mTvChooseValue;
    private TextView mTvNewValue;
    private TextView mTvSource;
    private TextView mTvFrequency;
    private SearchChartContainer mProductsChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_month_operate);
        mTvChooseValue = findViewById(R.id.choose_value);
        mTvNewValue = findViewById(R.id.tv_new_value);
        mTvSource = findViewById(R.id.tv_source);
        mTvFrequency = findViewById(R.id.tv_frequency);
        mProductsChart = findViewById(R.id.products_chart);
        // Both views go to the one onClick method, which tells them apart by view id.
        findViewById(R.id.iv_scale_land).setOnClickListener(this::onClick);
        findViewById(R.id.ll_choose_line).setOnClickListener(this::onClick);

        // The model keeps the filter and the chart reply, and builds the chart's labels and values.
        mModel = new MonthOperateSimpleModel(this);
        if (getIntent() != null) {
            // The casts expect extras of these proto types; a missing extra gives null, which the
            // check below catches.
            mModel.setDataFilterInfo((OperatingDataInfosProto.OperatingDataFilterInfo) getIntent().getSerializableExtra("operat_land_data_info"));
            mModel.setOperatingIndicEcoInfoEx((OperatingDataInfosProto.OperatingIndicEcoInfoEx) getIntent().getSerializableExtra("operat_land_chart_info"));
        }
        // The box opens this screen only with both; without them there is nothing to draw.
        if (mModel.getDataFilterInfo() == null || mModel.getOperatingIndicEcoInfoEx() == null) {
            return;
        }
        showChart();
    }

    private void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_scale_land) {
            finish();
        } else if (id == R.id.ll_choose_line && mModel.getDataFilterInfo() != null) {
            OperateLandChoosePopupWindow popupWindow = new OperateLandChoosePopupWindow(this, mModel.getDataFilterInfo());
            popupWindow.setOnDismissListener(this);
            popupWindow.showPopupWindow(getWindow().getDecorView());
        }
    }

    @Override
    public void onChooseDismiss(OperatingDataInfosProto.OperatingDataFilterInfo newInfo) {
        // A null filter leaves the current filter, chart and model untouched.
        if (newInfo == null) {
            return;
        }
        // The new filter is stored first, so the model already holds it when getChartIndicId and
        // the request read it.
        mModel.setDataFilterInfo(newInfo);
        showWaitDialog("");
        // The activity is passed both as the context and as the listener whose networkFinished
        // closes the wait dialog.
        getRequestManager().getMonthOperateDataDetail(this, mModel, mModel.getChartIndicId(), this);
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess business, int code, String errorString) {
        // The dialog is hidden on every reply, failed ones included; only a positive code from the
        // indicator URL with chart data present redraws, so a failed reload keeps the old chart.
        hideWaitDialog();
        if (code > 0 && "/whitelist/operatingData/indic".equals(url) && mModel.getOperatingIndicEcoInfoEx() != null) {
            showChart();
        }
    }

    private void showChart() {
        mTvChooseValue.setText(mModel.getSelectedStr());
        mTvNewValue.setText(mModel.getNewValue());
        mTvSource.setText(mModel.getSouceValue());
        mTvFrequency.setText(mModel.getFrequencyValue());

        // One left-axis line, as the box draws it (MonthOperateSimpleView.setChartData).
        List<Entry> values = mModel.getOperateValues();
        String unit = mModel.getOperatingIndicEcoInfoEx().getIndicEcoItem().getUnit();
        SearchChart chart = mProductsChart.getChart();
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder().setName("line_base").setColor(ChartConstant.COLOR_BASE)
                .setValues(values).setUnit(unit)
                .setTag("monthOperate").setDependency(YAxis.AxisDependency.LEFT).build());
        // Both bounds start at 0, so the axis always includes zero: values 3.2 and 7.6 give a
        // range of 0 to 8 (ceil 7.6), and a value of -1.5 pulls the minimum down to -2 (floor).
        float max = 0;
        float min = 0;
        for (Entry value : values) {
            max = Math.max(max, value.getY());
            min = Math.min(min, value.getY());
        }
        chart.setLeftAxisValue(0, (float) Math.ceil(max), (float) Math.floor(min), null);
        chart.setLabels(mModel.getXValues());
        chart.setLines(lines);
        chart.show();
        mProductsChart.hideLoading();
    }

    /**
     * The manager is created on the first filter change, so a screen whose filter is never changed
     * never creates one.
     */
    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    /**
     * Hands the base activity the same model object that the request receives.
     */
    @Override
    public BaseBusinessProcess initService() {
        return mModel;
    }
}
