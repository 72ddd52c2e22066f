/*
 * Binds the views of the stockmarket_foreign_invest_chart_card layout to typed fields, so callers
 * need no lookups of their own. Both inflate overloads end in bind. bind looks up each required
 * child by ID in a fixed order, reuses the LinearLayout root as llContainer and builds the
 * immutable holder. A missing child stops binding with a NullPointerException that names the
 * absent ID.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.common_view.widget.textview.AlignTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketForeignInvestChartCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DyCombinedChart chartView;

  /**
   * Not found by ID: bind stores the root LinearLayout here, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvChartLabel;

  @NonNull
  public final AppCompatTextView tvChartTitle;

  @NonNull
  public final AlignTextView tvHint;

  private StockmarketForeignInvestChartCardBinding(@NonNull LinearLayout rootView,
      @NonNull DyCombinedChart chartView, @NonNull LinearLayout llContainer,
      @NonNull AppCompatTextView tvChartLabel, @NonNull AppCompatTextView tvChartTitle,
      @NonNull AlignTextView tvHint) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.llContainer = llContainer;
    this.tvChartLabel = tvChartLabel;
    this.tvChartTitle = tvChartTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketForeignInvestChartCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketForeignInvestChartCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without attaching it. The explicit addView then attaches only on request, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.stockmarket_foreign_invest_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketForeignInvestChartCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the first view found
    // missing, in the order checked here.
    missingId: {
      id = R.id.chart_view;
      DyCombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // The root itself is cast here. A root of another class fails with ClassCastException at
      // this point, not through the missing-ID path.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_chart_label;
      AppCompatTextView tvChartLabel = rootView.findViewById(id);
      if (tvChartLabel == null) {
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

      return new StockmarketForeignInvestChartCardBinding((LinearLayout) rootView, chartView,
          llContainer, tvChartLabel, tvChartTitle, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
