/*
 * Binds the car models list screen's header view field on construction and clears it again on
 * unbind(), following the ButterKnife binding pattern.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.more;

import android.view.View;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the car models list's column header.
 */
public class MainCarModelMoreActivity_ViewBinding implements Unbinder {
  private MainCarModelMoreActivity target;

  public MainCarModelMoreActivity_ViewBinding(MainCarModelMoreActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the layout has no R.id.hiddenView, and the quoted field name
    // goes into its error message.
    target.mHeaderLayoutView = Utils.findRequiredView(source, R.id.hiddenView, "field 'mHeaderLayoutView'");
  }

  @Override
  public void unbind() {
    MainCarModelMoreActivity target = this.target;
    // A second unbind() throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayoutView = null;
  }
}
