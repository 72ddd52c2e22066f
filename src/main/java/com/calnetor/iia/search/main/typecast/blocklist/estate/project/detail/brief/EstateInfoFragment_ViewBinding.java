/*
 * Fills the brief fragment's seven text fields from its root view. Six are plain TextViews for the
 * name, the areas, the ownership period, the greening rate and the plot ratio; one is an
 * expandable text for the peripheral matching. unbind nulls all seven and may be called only once.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.brief;

import android.view.View;

import android.widget.TextView;
import com.calnetor.iia.module_common.view.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the project brief's texts.
 */
public class EstateInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the null check in unbind relies on this to reject a repeated
   * call.
   */
  private EstateInfoFragment target;

  public EstateInfoFragment_ViewBinding(EstateInfoFragment target, View source) {
    this.target = target;

    // Every lookup must succeed, otherwise construction throws naming the field. So each of these
    // ids must exist in the fragment layout.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvFloorArea = Utils.findRequiredViewAsType(source, R.id.tv_floor_area, "field 'mTvFloorArea'", TextView.class);
    target.mTvBuildingArea = Utils.findRequiredViewAsType(source, R.id.tv_building_area, "field 'mTvBuildingArea'", TextView.class);
    target.mTvOwnershipPeriod = Utils.findRequiredViewAsType(source, R.id.tv_ownership_period, "field 'mTvOwnershipPeriod'", TextView.class);
    target.mTvGreeningRate = Utils.findRequiredViewAsType(source, R.id.tv_green_rate, "field 'mTvGreeningRate'", TextView.class);
    target.mTvPlotRatio = Utils.findRequiredViewAsType(source, R.id.tv_plot_ratio, "field 'mTvPlotRatio'", TextView.class);
    // Only this field expects an ExpandableTextView, so a plain TextView at this id would fail the
    // type check.
    target.mTvPeripheralMatching = Utils.findRequiredViewAsType(source, R.id.tv_peripheral_matching, "field 'mTvPeripheralMatching'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    EstateInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mTvFloorArea = null;
    target.mTvBuildingArea = null;
    target.mTvOwnershipPeriod = null;
    target.mTvGreeningRate = null;
    target.mTvPlotRatio = null;
    target.mTvPeripheralMatching = null;
  }
}
