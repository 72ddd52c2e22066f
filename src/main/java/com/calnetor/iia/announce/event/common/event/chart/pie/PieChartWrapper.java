/*
 * Wraps a CommonPieChart in the shared single-chart container and adds a center mask view for
 * labels. show() clears the chart, hides the loading view, creates the PieChartMaskView on first
 * use, installs it as the mask, then builds an MPPie from the loader's colors and entries and
 * draws it. The setMaskLabel overloads write text into that mask and make mMaskLayout visible, so
 * they rely on show() having created mPieMask first.
 */
package com.calnetor.iia.announce.event.common.event.chart.pie;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPPie;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_chart.pie.CommonPieChart;
import com.calnetor.iia.module_chart.pie.CommonPieDataLoader;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 饼状图的包装类
 */

public class PieChartWrapper extends SingleChartWrapper<CommonPieChart> {

    private PieChartMaskView mPieMask;

    public PieChartWrapper(Context context) {
        super(context);
    }

    public PieChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CommonPieChart setChartView(ChartTheme theme) {
        // The chart is built with DefaultSettings whatever theme is passed in.
        return new CommonPieChart(getContext(), new DefaultSettings());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(CommonPieDataLoader dataLoader) {
        clear();
        hideLoading();
        // One mask view is reused across repeated show() calls instead of a new one being created
        // each time.
        if (mPieMask == null) {
            mPieMask = new PieChartMaskView(getContext());
        }
        setMaskView(mPieMask);

        CommonPieChart pieChart = getChart();
        // The pie is rebuilt from the loader on every show(), replacing whatever data the chart
        // held before.
        pieChart.setPie(new MPPie.Builder()
                .setColorList(dataLoader.getColors())
                .setValues(dataLoader.getPieEntries())
                .build());
        pieChart.show();
    }

    public void setMaskLabel(Spanned desc) {
        // mPieMask is set only by show(); calling either overload before show() throws
        // NullPointerException.
        mPieMask.setText(desc);
        mMaskLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mMaskLayout, VISIBLE);
    }

    public void setMaskLabel(String name,
                             String percent,
                             @DimenRes int firstStyle,
                             @DimenRes int secondStyle,
                             @ColorRes int firstColor,
                             @ColorRes int secondColor) {
        mPieMask.setText(name, percent,firstStyle,secondStyle,firstColor,secondColor);
        mMaskLayout.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mMaskLayout, VISIBLE);
    }

    public void setOnMaskClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so this method cannot clear an existing click listener;
        // before show() there is no mask and the call does nothing.
        if (listener == null) {
            return;
        }
        if (mPieMask != null) {
            mPieMask.getTextView().setOnClickListener(listener);
        }
    }
}
