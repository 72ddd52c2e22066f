/*
 * Copies six views from the source view into the target's fields on construction and nulls those
 * fields on unbind. The target is kept only until unbind, so the binding can be released once, and
 * a second unbind call throws.
 */
package com.calnetor.iia.search.main.common.chart.indic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the label, the latest value and the two axis labels of IndicChartTopView.
 */
public class IndicChartTopView_ViewBinding implements Unbinder {
    private IndicChartTopView target;

    public IndicChartTopView_ViewBinding(IndicChartTopView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view has another type, so
        // the layout must contain all six views; the quoted field name appears in that error.
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", LinearLayout.class);
        target.mLeftChartLabel = Utils.findRequiredViewAsType(source, R.id.left_chart_label, "field 'mLeftChartLabel'", TextView.class);
        target.mRightChartLabel = Utils.findRequiredViewAsType(source, R.id.right_chart_label, "field 'mRightChartLabel'", TextView.class);
        target.mLastValue = Utils.findRequiredViewAsType(source, R.id.last_value, "field 'mLastValue'", TextView.class);
        target.mLastValueContainer = Utils.findRequiredViewAsType(source, R.id.last_value_container, "field 'mLastValueContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IndicChartTopView target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLabel = null;
        target.mLabelContainer = null;
        target.mLeftChartLabel = null;
        target.mRightChartLabel = null;
        target.mLastValue = null;
        target.mLastValueContainer = null;
    }
}
