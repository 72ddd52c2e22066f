/*
 * Gives typed, non-null references to the views of the stockmarket_diagnose_finance_card layout,
 * so callers do not repeat findViewById. Callers get an instance from one of the inflate methods
 * or from bind alone. The inflate methods build the layout and pass its root to bind; bind can
 * also be called on a view tree that already exists. bind looks up the thirteen child views by id
 * in a fixed order and, only if each one is found, hands them with the root to the private
 * constructor. The instance keeps no other state, and its fields are final.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseStatusView;
import com.flyco.tablayout.SegmentTabLayout;

public final class StockmarketDiagnoseFinanceCardBinding implements ViewBinding {
  /**
   * Root of the card, kept private and returned by getRoot. bind casts it to ConstraintLayout, so
   * the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyCombinedChart chartFinance;

  /**
   * The analyst card binding looks up the same id; each bind searches only below the root it is
   * given.
   */
  @NonNull
  public final DiagnoseStatusView chartStatusView;

  @NonNull
  public final AppCompatImageView ivChartBarType0;

  @NonNull
  public final AppCompatImageView ivChartBarType1;

  @NonNull
  public final SegmentTabLayout stlTabLayout;

  @NonNull
  public final AppCompatTextView tvFinanceDesc;

  @NonNull
  public final AppCompatTextView tvFinanceMore;

  @NonNull
  public final AppCompatTextView tvLegend0;

  @NonNull
  public final AppCompatTextView tvLegend1;

  @NonNull
  public final AppCompatTextView tvLegend2;

  @NonNull
  public final AppCompatTextView tvLegendFilter0;

  @NonNull
  public final AppCompatTextView tvLegendFilter1;

  @NonNull
  public final View vFilterMiddle;

  /**
   * Private, so every instance comes from bind with views already checked for null. The parameter
   * order must match the call in bind.
   */
  private StockmarketDiagnoseFinanceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyCombinedChart chartFinance, @NonNull DiagnoseStatusView chartStatusView,
      @NonNull AppCompatImageView ivChartBarType0, @NonNull AppCompatImageView ivChartBarType1,
      @NonNull SegmentTabLayout stlTabLayout, @NonNull AppCompatTextView tvFinanceDesc,
      @NonNull AppCompatTextView tvFinanceMore, @NonNull AppCompatTextView tvLegend0,
      @NonNull AppCompatTextView tvLegend1, @NonNull AppCompatTextView tvLegend2,
      @NonNull AppCompatTextView tvLegendFilter0, @NonNull AppCompatTextView tvLegendFilter1,
      @NonNull View vFilterMiddle) {
    this.rootView = rootView;
    this.chartFinance = chartFinance;
    this.chartStatusView = chartStatusView;
    this.ivChartBarType0 = ivChartBarType0;
    this.ivChartBarType1 = ivChartBarType1;
    this.stlTabLayout = stlTabLayout;
    this.tvFinanceDesc = tvFinanceDesc;
    this.tvFinanceMore = tvFinanceMore;
    this.tvLegend0 = tvLegend0;
    this.tvLegend1 = tvLegend1;
    this.tvLegend2 = tvLegend2;
    this.tvLegendFilter0 = tvLegendFilter0;
    this.tvLegendFilter1 = tvLegendFilter1;
    this.vFilterMiddle = vFilterMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes yield no layout params until the root is
   * added to a parent.
   */
  @NonNull
  public static StockmarketDiagnoseFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketDiagnoseFinanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would make inflate return the parent
    // rather than the card's root. parent still supplies layout params, and the root is attached
    // by hand below.
    View root = inflater.inflate(R.layout.stockmarket_diagnose_finance_card, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketDiagnoseFinanceCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is written before each lookup, so after a break it names the view that was missing, and
    // the later views go unsearched. For example, with tv_legend_1 absent, the first eight lookups
    // succeed, id holds R.id.tv_legend_1, and only that id appears in the error.
    missingId: {
      id = R.id.chart_finance;
      // findViewById checks rootView and all its descendants. A view with this id but of another
      // type throws ClassCastException on assignment instead of reaching the null check.
      DyCombinedChart chartFinance = rootView.findViewById(id);
      if (chartFinance == null) {
        break missingId;
      }

      id = R.id.chart_status_view;
      DiagnoseStatusView chartStatusView = rootView.findViewById(id);
      if (chartStatusView == null) {
        break missingId;
      }

      id = R.id.iv_chart_bar_type_0;
      AppCompatImageView ivChartBarType0 = rootView.findViewById(id);
      if (ivChartBarType0 == null) {
        break missingId;
      }

      id = R.id.iv_chart_bar_type_1;
      AppCompatImageView ivChartBarType1 = rootView.findViewById(id);
      if (ivChartBarType1 == null) {
        break missingId;
      }

      id = R.id.stl_tab_layout;
      SegmentTabLayout stlTabLayout = rootView.findViewById(id);
      if (stlTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_finance_desc;
      AppCompatTextView tvFinanceDesc = rootView.findViewById(id);
      if (tvFinanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_finance_more;
      AppCompatTextView tvFinanceMore = rootView.findViewById(id);
      if (tvFinanceMore == null) {
        break missingId;
      }

      id = R.id.tv_legend_0;
      AppCompatTextView tvLegend0 = rootView.findViewById(id);
      if (tvLegend0 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1;
      AppCompatTextView tvLegend1 = rootView.findViewById(id);
      if (tvLegend1 == null) {
        break missingId;
      }

      id = R.id.tv_legend_2;
      AppCompatTextView tvLegend2 = rootView.findViewById(id);
      if (tvLegend2 == null) {
        break missingId;
      }

      id = R.id.tv_legend_filter_0;
      AppCompatTextView tvLegendFilter0 = rootView.findViewById(id);
      if (tvLegendFilter0 == null) {
        break missingId;
      }

      id = R.id.tv_legend_filter_1;
      AppCompatTextView tvLegendFilter1 = rootView.findViewById(id);
      if (tvLegendFilter1 == null) {
        break missingId;
      }

      id = R.id.v_filter_middle;
      View vFilterMiddle = rootView.findViewById(id);
      if (vFilterMiddle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new StockmarketDiagnoseFinanceCardBinding((ConstraintLayout) rootView, chartFinance,
          chartStatusView, ivChartBarType0, ivChartBarType1, stlTabLayout, tvFinanceDesc,
          tvFinanceMore, tvLegend0, tvLegend1, tvLegend2, tvLegendFilter0, tvLegendFilter1,
          vFilterMiddle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
