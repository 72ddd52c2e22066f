/*
 * Connects AviationIndexView's three annotated fields to views in a given layout and routes filter
 * bar clicks to onViewClicked; unbind undoes both.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;

public class AviationIndexView_ViewBinding implements Unbinder {
  private AviationIndexView target;

  private View view87303435;

  public AviationIndexView_ViewBinding(final AviationIndexView target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type makes construction
    // fail.
    target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'mFilterContent'", TextView.class);
    target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", IndicChartWrapper.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilterLayout' and method 'onViewClicked'");
    target.mFilterLayout = view;
    view87303435 = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AviationIndexView target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterContent = null;
    target.mChartWrapper = null;
    target.mFilterLayout = null;

    // Clearing the listener removes the view's reference to the target.
    view87303435.setOnClickListener(null);
    view87303435 = null;
  }
}
