/*
 * Fills the product screen's six view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup fails when its id is missing or the found view is not of
 * the stated type, so a layout change must keep these ids and view types.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.main.common.chart.westmedical.productdetail.WestmedicalProdcutDetailWrapper;

/**
 * Binds the product screen's fields and its market share chart.
 */
public class WestProductDetailActivity_ViewBinding implements Unbinder {
  private WestProductDetailActivity target;

  /**
   * Uses the whole window as the root, so the activity's content must already be set when this
   * runs.
   */
  public WestProductDetailActivity_ViewBinding(WestProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WestProductDetailActivity_ViewBinding(WestProductDetailActivity target, View source) {
    this.target = target;

    target.mTvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'mTvMedicineName'", ExpandableTextView.class);
    target.mTvMedicineUnit = Utils.findRequiredViewAsType(source, R.id.tv_medicine_unit, "field 'mTvMedicineUnit'", ExpandableTextView.class);
    target.mTvMedicineKind = Utils.findRequiredViewAsType(source, R.id.tv_medicine_kind, "field 'mTvMedicineKind'", ExpandableTextView.class);
    target.mTvYearSales = Utils.findRequiredViewAsType(source, R.id.tv_year_sales, "field 'mTvYearSales'", ExpandableTextView.class);
    target.mTvMarketShare = Utils.findRequiredViewAsType(source, R.id.tv_market_share, "field 'mTvMarketShare'", ExpandableTextView.class);
    target.mViewChart = Utils.findRequiredViewAsType(source, R.id.view_chart, "field 'mViewChart'", WestmedicalProdcutDetailWrapper.class);
  }

  @Override
  public void unbind() {
    WestProductDetailActivity target = this.target;
    // Only the first unbind clears the fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail the check above.
    this.target = null;

    target.mTvMedicineName = null;
    target.mTvMedicineUnit = null;
    target.mTvMedicineKind = null;
    target.mTvYearSales = null;
    target.mTvMarketShare = null;
    target.mViewChart = null;
  }
}
