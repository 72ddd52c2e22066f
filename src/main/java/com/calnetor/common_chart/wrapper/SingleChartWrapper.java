package com.calnetor.common_chart.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.common_chart.ChartTheme;
import com.github.mikephil.charting.charts.Chart;

/**
 * Wrapper around one chart: the subclass creates it for the wrapper's theme in setChartView; it
 * is created on first use and fills the centre area.
 */
public abstract class SingleChartWrapper<T extends Chart> extends BaseChartWrapper {

    private ChartTheme mTheme = ChartTheme.THEME_DEFAULT;
    private T mChart;

    public SingleChartWrapper(Context context) {
        super(context);
    }

    public SingleChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T setChartView(ChartTheme theme);

    /** The theme the chart is created with; it takes effect before the chart is first used. */
    public void setTheme(ChartTheme theme) {
        mTheme = theme;
    }

    public T getChart() {
        if (mChart == null) {
            mChart = setChartView(mTheme);
            mChartLayout.addView(mChart, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mChart;
    }

    /**
     * The view over the chart's centre (a pie's label): it becomes the mask layout's only view,
     * hidden until the caller shows the mask; setting the same view again keeps one copy.
     */
    public void setMaskView(View maskView) {
        mMaskLayout.removeAllViews();
        addMaskView(maskView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setMaskViewVisibility(GONE);
    }
}
