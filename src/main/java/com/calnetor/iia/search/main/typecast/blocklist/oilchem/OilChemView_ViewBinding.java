/*
 * Fills OilChemView's four view fields from the source view hierarchy and sends clicks on the
 * filter row to target.onClick(). unbind() nulls those fields and removes the click listener, and
 * it may run only once.
 */
package com.calnetor.iia.search.main.typecast.blocklist.oilchem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;

public class OilChemView_ViewBinding implements Unbinder {
  private OilChemView target;

  /**
   * Kept so that unbind() can remove the listener from the filter row.
   */
  private View filterLayoutView;

  public OilChemView_ViewBinding(OilChemView target, View source) {
    this.target = target;

    target.mFilterKey = Utils.findRequiredViewAsType(source, R.id.tv_filter_key, "field 'mFilterKey'", TextView.class);
    target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'mFilterContent'", TextView.class);
    target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", IndicChartWrapper.class);
    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilterLayout' and method 'onClick'");
    target.mFilterLayout = view;
    filterLayoutView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OilChemView target = this.target;
    // A second call to unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterKey = null;
    target.mFilterContent = null;
    target.mChartWrapper = null;
    target.mFilterLayout = null;

    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
  }
}
