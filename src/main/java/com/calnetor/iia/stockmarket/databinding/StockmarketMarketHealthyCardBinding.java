/*
 * Binds the views of the stockmarket_market_healthy_card layout, whose root is a ConstraintLayout,
 * to typed final fields so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each required child by ID and
 * builds the instance through the private constructor. Lookup order matters only for error
 * reporting: the first absent ID is the one named in the thrown NullPointerException.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.common_view.widget.textview.AlignTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketMarketHealthyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyCombinedChart chartView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatTextView tvChartLabel1;

  @NonNull
  public final AppCompatTextView tvChartLabel2;

  @NonNull
  public final AppCompatTextView tvChartLabel3;

  @NonNull
  public final AppCompatTextView tvChartTitle;

  @NonNull
  public final AlignTextView tvHint;

  private StockmarketMarketHealthyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyCombinedChart chartView, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatTextView tvChartLabel1, @NonNull AppCompatTextView tvChartLabel2,
      @NonNull AppCompatTextView tvChartLabel3, @NonNull AppCompatTextView tvChartTitle,
      @NonNull AlignTextView tvHint) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clContainer = clContainer;
    this.tvChartLabel1 = tvChartLabel1;
    this.tvChartLabel2 = tvChartLabel2;
    this.tvChartLabel3 = tvChartLabel3;
    this.tvChartTitle = tvChartTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketMarketHealthyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketMarketHealthyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the inflater returns the layout's
    // own root rather than the parent; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.stockmarket_market_healthy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketMarketHealthyCardBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labeled block on the first null lookup. id is assigned before
    // each findViewById, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.chart_view;
      DyCombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // A cast rather than a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException instead of reaching the missing-ID error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tv_chart_label1;
      AppCompatTextView tvChartLabel1 = rootView.findViewById(id);
      if (tvChartLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_chart_label2;
      AppCompatTextView tvChartLabel2 = rootView.findViewById(id);
      if (tvChartLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_chart_label3;
      AppCompatTextView tvChartLabel3 = rootView.findViewById(id);
      if (tvChartLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      AppCompatTextView tvChartTitle = rootView.findViewById(id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AlignTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new StockmarketMarketHealthyCardBinding((ConstraintLayout) rootView, chartView,
          clContainer, tvChartLabel1, tvChartLabel2, tvChartLabel3, tvChartTitle, tvHint);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, a
    // missing tv_hint yields a message ending in that entry's id/tv_hint name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
