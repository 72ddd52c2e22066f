/*
 * Finds the competing row's city area, name and average price TextViews in the row view and stores
 * them on the Holder. unbind clears the three fields and throws on a repeated call.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.compete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the competing project row's three texts.
 */
public class Holder_ViewBinding implements Unbinder {
  private Holder target;

  public Holder_ViewBinding(Holder target, View source) {
    this.target = target;

    // A missing or mistyped id throws at construction, naming the field.
    target.mTvCityArea = Utils.findRequiredViewAsType(source, R.id.tv_city_area, "field 'mTvCityArea'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'mTvAvgPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityArea = null;
    target.mTvName = null;
    target.mTvAvgPrice = null;
  }
}
