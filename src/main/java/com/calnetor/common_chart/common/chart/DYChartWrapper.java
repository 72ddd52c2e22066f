package com.calnetor.common_chart.common.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Wrapper of one DY chart: init styles the chart with its settings, show hands it a manager's data
 * (and ends the loading state); a mask view set on it stays hidden until the caller shows it.
 */
public abstract class DYChartWrapper<T extends BarLineChartBase> extends SingleChartWrapper<T> {

    public DYChartWrapper(Context context) {
        super(context);
    }

    public DYChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void init(DefaultBarLineSettings settings) {
        settings.init(getChart());
    }

    public void setMaskView(View maskView) {
        addMaskView(maskView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setMaskViewVisibility(GONE);
    }

    public void show(BaseChartManager<?> manager) {
        hideLoading();
        show(getChart(), manager);
    }

    protected abstract void show(T chart, BaseChartManager<?> manager);
}
