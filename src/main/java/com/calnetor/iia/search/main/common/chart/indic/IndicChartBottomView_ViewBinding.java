/*
 * ButterKnife binding for IndicChartBottomView. The constructor looks up the source, date and
 * frequency labels in the source view and stores them in the target's fields; unbind nulls them
 * again. Each lookup throws, naming the field, when the id is absent or the view is not a
 * TextView.
 */
package com.calnetor.iia.search.main.common.chart.indic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the source, date and frequency values of IndicChartBottomView.
 */
public class IndicChartBottomView_ViewBinding implements Unbinder {
    private IndicChartBottomView target;

    public IndicChartBottomView_ViewBinding(IndicChartBottomView target, View source) {
        this.target = target;

        target.mSourceValue = Utils.findRequiredViewAsType(source, R.id.source_value, "field 'mSourceValue'", TextView.class);
        target.mDateValue = Utils.findRequiredViewAsType(source, R.id.date_value, "field 'mDateValue'", TextView.class);
        target.mFreqValue = Utils.findRequiredViewAsType(source, R.id.freq_value, "field 'mFreqValue'", TextView.class);
    }

    @Override
    public void unbind() {
        IndicChartBottomView target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSourceValue = null;
        target.mDateValue = null;
        target.mFreqValue = null;
    }
}
