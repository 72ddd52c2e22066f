package com.calnetor.common_chart.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.common_chart.ChartTheme;
import com.github.mikephil.charting.charts.Chart;

/**
 * Wrapper around chartCount() charts stacked top to bottom (e.g. price over volume): the subclass
 * creates them for their themes in setChartView; they are created on first use. Each chart gets
 * its entry of the params array (weights split the height), and the mask view of the same index
 * lies over it.
 */
public abstract class MultipleChartWrapper<T extends Chart> extends BaseChartWrapper {

    private ChartTheme[] mThemes;
    private LinearLayout.LayoutParams[] mParamsArray;
    private T[] mCharts;

    public MultipleChartWrapper(Context context) {
        super(context);
    }

    public MultipleChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T[] setChartView(ChartTheme[] themes);

    public abstract int chartCount();

    /** One theme per chart, in chart order; missing ones are the default theme. */
    public void setThemes(ChartTheme[] themes) {
        mThemes = themes;
    }

    public void setParamsArray(LinearLayout.LayoutParams[] paramsArray) {
        mParamsArray = paramsArray;
        if (mCharts != null) {
            for (int i = 0; i < mCharts.length; i++) {
                mCharts[i].setLayoutParams(getParams(i));
            }
        }
    }

    /** Lays the views over the charts of the same index; a null one leaves its chart uncovered. */
    public void setMaskViews(View[] maskViews) {
        mMaskLayout.removeAllViews();
        for (int i = 0; i < chartCount(); i++) {
            View view = maskViews != null && i < maskViews.length ? maskViews[i] : null;
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mMaskLayout.addView(view, getParams(i));
        }
    }

    public T[] getCharts() {
        if (mCharts == null) {
            ChartTheme[] themes = new ChartTheme[chartCount()];
            for (int i = 0; i < themes.length; i++) {
                themes[i] = mThemes != null && i < mThemes.length ? mThemes[i] : ChartTheme.THEME_DEFAULT;
            }
            mCharts = setChartView(themes);
            for (int i = 0; i < mCharts.length; i++) {
                mChartLayout.addView(mCharts[i], getParams(i));
            }
        }
        return mCharts;
    }

    private LinearLayout.LayoutParams getParams(int index) {
        if (mParamsArray != null && index < mParamsArray.length && mParamsArray[index] != null) {
            return new LinearLayout.LayoutParams(mParamsArray[index]);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
    }
}
