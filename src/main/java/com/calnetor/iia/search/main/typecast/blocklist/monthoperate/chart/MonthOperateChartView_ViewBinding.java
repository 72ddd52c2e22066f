/*
 * Wires MonthOperateChartView's three fields to views found by id in the inflated layout and
 * routes clicks on the filter row to onViewClicked. DebouncingOnClickListener is ButterKnife's
 * listener that drops a click arriving right after another one. The binding keeps the target and
 * the clicked view so unbind can clear both, and a view missing from the layout makes the find
 * calls throw at bind time.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.monthoperate.MonthOperateChartWrapper;

public class MonthOperateChartView_ViewBinding implements Unbinder {
  private MonthOperateChartView target;

  private View view7fa6;

  @UiThread
  public MonthOperateChartView_ViewBinding(final MonthOperateChartView target, View source) {
    this.target = target;

    View view;
    target.mFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'mFilterContent'", TextView.class);
    target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.chart_wrapper, "field 'mChartWrapper'", MonthOperateChartWrapper.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilterLayout' and method 'onViewClicked'");
    target.mFilterLayout = view;
    view7fa6 = view;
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
    MonthOperateChartView target = this.target;
    // A second unbind throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterContent = null;
    target.mChartWrapper = null;
    target.mFilterLayout = null;

    // Removing the listener stops the filter row from holding a reference back to the target.
    view7fa6.setOnClickListener(null);
    view7fa6 = null;
  }
}
