/*
 * Puts the category sales box's chart view into its field from the given root, and sets that field
 * to null on unbind. The lookup fails if the root lacks the id or holds another view type under
 * it.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.sale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;

/**
 * Binds the chart of the category sales box.
 */
public class WesternMedicalSaleChartInfoView_ViewBinding implements Unbinder {
  private WesternMedicalSaleChartInfoView target;

  public WesternMedicalSaleChartInfoView_ViewBinding(WesternMedicalSaleChartInfoView target, View source) {
    this.target = target;

    target.salesChart = Utils.findRequiredViewAsType(source, R.id.west_sales_chart, "field 'salesChart'", WesternMedicalSaleWrapper.class);
  }

  @Override
  public void unbind() {
    WesternMedicalSaleChartInfoView target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesChart = null;
  }
}
