/*
 * Connects the sales detail activity's fields to its views: the one-argument constructor searches
 * the window's decor view, the other any given root, and each lookup requires its id to exist with
 * the stated type. unbind nulls every field so the activity no longer holds its views, and it can
 * run only once per binding.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.main.common.chart.westmedical.salesdetail.WestmedicalSaleDetailWrapper;

/**
 * Binds the sales detail screen's column heads, names and chart.
 */
public class WesternMedicalSaleDetailActivity_ViewBinding implements Unbinder {
  private WesternMedicalSaleDetailActivity target;

  public WesternMedicalSaleDetailActivity_ViewBinding(WesternMedicalSaleDetailActivity target) {
    // The decor view spans the whole window, so this form finds the views only once the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public WesternMedicalSaleDetailActivity_ViewBinding(WesternMedicalSaleDetailActivity target, View source) {
    this.target = target;

    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'tvContent0'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    // The chart and the two name views have custom types; a view of another class under these ids
    // fails the lookup with an error naming the field.
    target.viewChart = Utils.findRequiredViewAsType(source, R.id.viewChart, "field 'viewChart'", WestmedicalSaleDetailWrapper.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.textview_companyName, "field 'mTvCompanyName'", ExpandableTextView.class);
    target.mTvMedicineName = Utils.findRequiredViewAsType(source, R.id.textview_medicine_name, "field 'mTvMedicineName'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    WesternMedicalSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightArrow = null;
    target.tvContent0 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.viewChart = null;
    target.mTvCompanyName = null;
    target.mTvMedicineName = null;
  }
}
