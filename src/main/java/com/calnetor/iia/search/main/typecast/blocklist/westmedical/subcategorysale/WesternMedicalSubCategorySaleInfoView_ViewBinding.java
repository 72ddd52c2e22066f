/*
 * Binds the sub-category sales box's filter layout, the filter's text and the sales chart from the
 * given root, and clears them on unbind. The lookups fail at bind time when an id is missing or
 * its view has another type. Unbind throws if the bindings were already cleared.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;

/**
 * Binds the sub-category filter and the chart of the sub-category sales box.
 */
public class WesternMedicalSubCategorySaleInfoView_ViewBinding implements Unbinder {
  private WesternMedicalSubCategorySaleInfoView target;

  public WesternMedicalSubCategorySaleInfoView_ViewBinding(WesternMedicalSubCategorySaleInfoView target, View source) {
    this.target = target;

    target.rlFilterView = Utils.findRequiredViewAsType(source, R.id.rl_filter_view, "field 'rlFilterView'", RelativeLayout.class);
    target.tvFilterContent = Utils.findRequiredViewAsType(source, R.id.tv_filter_content, "field 'tvFilterContent'", TextView.class);
    // This is the same chart class as the other sales boxes use, under this box's own id.
    target.salesChart = Utils.findRequiredViewAsType(source, R.id.wml_sale_chart, "field 'salesChart'", WesternMedicalSaleWrapper.class);
  }

  @Override
  public void unbind() {
    WesternMedicalSubCategorySaleInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFilterView = null;
    target.tvFilterContent = null;
    target.salesChart = null;
  }
}
