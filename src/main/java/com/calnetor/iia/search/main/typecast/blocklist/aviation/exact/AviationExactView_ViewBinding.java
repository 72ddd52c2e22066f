/*
 * ButterKnife binding for AviationExactView. The constructor looks up three required views in
 * source, assigns them to the target's fields and routes clicks on the filter row to
 * onViewClicked; unbind clears those fields and removes the click listener. unbind can run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.exact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;

public class AviationExactView_ViewBinding implements Unbinder {
    private AviationExactView target;

    private View filterLayoutView;

    public AviationExactView_ViewBinding(final AviationExactView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has a different type, and the message
        // names the field.
        target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'mFilterContent'", TextView.class);
        target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", IndicChartWrapper.class);
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilterLayout' and method 'onViewClicked'");
        target.mFilterLayout = view;
        // A separate reference is kept so unbind can still remove the listener after the target's
        // field is nulled.
        filterLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset runs, so quick
        // repeated taps open the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AviationExactView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, which makes a second unbind hit the guard above.
        this.target = null;

        target.mFilterContent = null;
        target.mChartWrapper = null;
        target.mFilterLayout = null;

        filterLayoutView.setOnClickListener(null);
        filterLayoutView = null;
    }
}
