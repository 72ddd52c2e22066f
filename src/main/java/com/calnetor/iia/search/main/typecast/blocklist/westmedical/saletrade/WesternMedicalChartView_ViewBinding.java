/*
 * Fills the sales trend box's tab group, growth label and chart fields from the given root. Each
 * uses a typed lookup that fails on a missing id or a wrong view type. Unbind clears the three
 * fields and the target.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.saletrade;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;

/**
 * Binds the tabs, the growth label and the chart of the sales trend box.
 */
public class WesternMedicalChartView_ViewBinding implements Unbinder {
  private WesternMedicalChartView target;

  public WesternMedicalChartView_ViewBinding(WesternMedicalChartView target, View source) {
    this.target = target;

    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgGroup'", RadioGroup.class);
    target.tvQuota1 = Utils.findRequiredViewAsType(source, R.id.tv_quota1, "field 'tvQuota1'", TextView.class);
    // This chart's id differs from the one the category sales box uses, though both bind the same
    // chart class.
    target.chart = Utils.findRequiredViewAsType(source, R.id.west_sale_trade_chart, "field 'chart'", WesternMedicalSaleWrapper.class);
  }

  @Override
  public void unbind() {
    WesternMedicalChartView target = this.target;
    // Only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGroup = null;
    target.tvQuota1 = null;
    target.chart = null;
  }
}
