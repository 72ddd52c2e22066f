/*
 * Builds axis labels as plain TextViews styled by label (11sp, colour color_H8) and attaches them
 * to a chart wrapper: getTopView adds one start-aligned label through addTopView, and
 * getBottomView adds, through addBottomView, a full-width row whose name fills the spare width,
 * centred, with the unit at its end.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.wrapper.BaseChartWrapper;
import com.calnetor.iia.announce.R;

/**
 * The axis names around the income charts: the value's name above the chart, the x axis's name
 * and its unit below it.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static TextView getTopView(BaseChartWrapper wrapper, String text) {
        TextView textView = label(wrapper, text);
        wrapper.addTopView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START));
        return textView;
    }

    public static LinearLayout getBottomView(BaseChartWrapper wrapper, String text, String unit) {
        LinearLayout layout = new LinearLayout(wrapper.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = label(wrapper, text);
        // Width 0 with weight 1 gives the name all the width the unit label leaves over, so the
        // name is centred within that remaining space, not across the whole chart.
        layout.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(label(wrapper, unit));
        wrapper.addBottomView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static TextView label(BaseChartWrapper wrapper, String text) {
        TextView textView = new TextView(wrapper.getContext());
        textView.setText(text);
        // The size is in sp, the TextView default unit, so it follows the user's font scale.
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(wrapper.getContext(), R.color.color_H8));
        return textView;
    }
}
