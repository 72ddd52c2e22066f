/*
 * Connects the car model detail screen's views to its fields and clears them again. The
 * constructor looks up fourteen required views: two ImageView choices, two
 * CompareModelChartWrapper charts, the legend layout, two labels, five values, the chart layout
 * and a divider of any view type. unbind detaches target, then nulls all fourteen fields; a second
 * unbind throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calnetor.common_view.widget.AutoLineFeedLayout;
import com.calnetor.iia.search.main.common.chart.car.CompareModelChartWrapper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the car model detail's choices, charts, legend, labels and values (the numbers in the screen's BindViews).
 */
public class MainCarModelDetailActivity_ViewBinding implements Unbinder {
  private MainCarModelDetailActivity target;

  public MainCarModelDetailActivity_ViewBinding(MainCarModelDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if source lacks the id or the view has another class, so the detail
    // layout must contain every id below.
    target.mCb01 = Utils.findRequiredViewAsType(source, R.id.cb_01, "field 'mCb01'", ImageView.class);
    target.mCb02 = Utils.findRequiredViewAsType(source, R.id.cb_02, "field 'mCb02'", ImageView.class);
    // Both chart ids must resolve to CompareModelChartWrapper; any other view class fails here.
    target.mChartWrapper01 = Utils.findRequiredViewAsType(source, R.id.chart_01, "field 'mChartWrapper01'", CompareModelChartWrapper.class);
    target.mChartWrapper02 = Utils.findRequiredViewAsType(source, R.id.chart_02, "field 'mChartWrapper02'", CompareModelChartWrapper.class);
    target.mLegend01 = Utils.findRequiredViewAsType(source, R.id.legend_01, "field 'mLegend01'", AutoLineFeedLayout.class);
    target.mTvLabel07 = Utils.findRequiredViewAsType(source, R.id.tv_label_07, "field 'mTvLabel07'", TextView.class);
    target.mTvLabel08 = Utils.findRequiredViewAsType(source, R.id.tv_label_08, "field 'mTvLabel08'", TextView.class);
    target.mTvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value_01, "field 'mTvValue01'", TextView.class);
    target.mTvValue02 = Utils.findRequiredViewAsType(source, R.id.tv_value_02, "field 'mTvValue02'", TextView.class);
    target.mTvValue03 = Utils.findRequiredViewAsType(source, R.id.tv_value_03, "field 'mTvValue03'", TextView.class);
    target.mTvValue04 = Utils.findRequiredViewAsType(source, R.id.tv_value_04, "field 'mTvValue04'", TextView.class);
    target.mTvValue05 = Utils.findRequiredViewAsType(source, R.id.tv_value_05, "field 'mTvValue05'", TextView.class);
    target.mLlChartLayout01 = Utils.findRequiredViewAsType(source, R.id.ll_chart_layout_01, "field 'mLlChartLayout01'", LinearLayout.class);
    // The divider uses findRequiredView with no type, so any View class passes and only a missing
    // id throws.
    target.mCenterDivider = Utils.findRequiredView(source, R.id.view_center_divider, "field 'mCenterDivider'");
  }

  @Override
  public void unbind() {
    MainCarModelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.mCb01 = null;
    target.mCb02 = null;
    target.mChartWrapper01 = null;
    target.mChartWrapper02 = null;
    target.mLegend01 = null;
    target.mTvLabel07 = null;
    target.mTvLabel08 = null;
    target.mTvValue01 = null;
    target.mTvValue02 = null;
    target.mTvValue03 = null;
    target.mTvValue04 = null;
    target.mTvValue05 = null;
    target.mLlChartLayout01 = null;
    // After unbind all fourteen fields are null, so any code that still reads them fails with a
    // NullPointerException.
    target.mCenterDivider = null;
  }
}
