/*
 * Connects a SuperMarketView to its inflated layout. The constructor looks up three required views
 * by id, assigns them to the view's fields and sends clicks on the filter row to onViewClicked,
 * and unbind undoes all of this.
 */
package com.calnetor.iia.search.main.typecast.blocklist.supermarket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.indic.IndicChartWrapper;

public class SuperMarketView_ViewBinding implements Unbinder {
  private SuperMarketView target;

  private View filterLayoutView;

  @UiThread
  public SuperMarketView_ViewBinding(final SuperMarketView target, View source) {
    this.target = target;

    View view;
    target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'mFilterContent'", TextView.class);
    target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", IndicChartWrapper.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilterLayout' and method 'onViewClicked'");
    target.mFilterLayout = view;
    filterLayoutView = view;
    // The debouncing listener drops clicks that repeat in quick succession, so rapid taps open the
    // popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperMarketView target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterContent = null;
    target.mChartWrapper = null;
    target.mFilterLayout = null;

    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
  }
}
