/*
 * Maps the balance_stock_daly_score_pie_card layout to typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up two PieChart
 * children and four text views by id, then hands them and the root to the private constructor.
 * clContent is not looked up: it is the root itself cast to LinearLayout, so it and getRoot()
 * return the same object. Callers get either a fully populated binding or a NullPointerException
 * naming the first missing id.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * View binding for the balance_stock_daly_score_pie_card layout.
 */
public final class BalanceStockDalyScorePieCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a root of any other type fails
   * with ClassCastException before this object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chartLeft;

  @NonNull
  public final PieChart chartRight;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final AppCompatTextView tvFailValue;

  @NonNull
  public final AppCompatTextView tvNegativeValue;

  @NonNull
  public final AppCompatTextView tvPositiveValue;

  @NonNull
  public final AppCompatTextView tvSuccessValue;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private BalanceStockDalyScorePieCardBinding(@NonNull LinearLayout rootView, @NonNull PieChart chartLeft, @NonNull PieChart chartRight, @NonNull LinearLayout clContent, @NonNull AppCompatTextView tvFailValue, @NonNull AppCompatTextView tvNegativeValue, @NonNull AppCompatTextView tvPositiveValue, @NonNull AppCompatTextView tvSuccessValue) {
    this.rootView = rootView;
    this.chartLeft = chartLeft;
    this.chartRight = chartRight;
    this.clContent = clContent;
    this.tvFailValue = tvFailValue;
    this.tvNegativeValue = tvNegativeValue;
    this.tvPositiveValue = tvPositiveValue;
    this.tvSuccessValue = tvSuccessValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceStockDalyScorePieCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStockDalyScorePieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // it detached until the addView below. parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.balance_stock_daly_score_pie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStockDalyScorePieCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.chart_left;
      PieChart chartLeft = rootView.findViewById(id);
      if (chartLeft == null) {
        break missingId;
      }

      id = R.id.chart_right;
      PieChart chartRight = rootView.findViewById(id);
      if (chartRight == null) {
        break missingId;
      }

      // Taken from rootView rather than found by id, so it needs no null check.
      LinearLayout clContent = (LinearLayout) rootView;

      id = R.id.tv_fail_value;
      AppCompatTextView tvFailValue = rootView.findViewById(id);
      if (tvFailValue == null) {
        break missingId;
      }

      id = R.id.tv_negative_value;
      AppCompatTextView tvNegativeValue = rootView.findViewById(id);
      if (tvNegativeValue == null) {
        break missingId;
      }

      id = R.id.tv_positive_value;
      AppCompatTextView tvPositiveValue = rootView.findViewById(id);
      if (tvPositiveValue == null) {
        break missingId;
      }

      id = R.id.tv_success_value;
      AppCompatTextView tvSuccessValue = rootView.findViewById(id);
      if (tvSuccessValue == null) {
        break missingId;
      }

      return new BalanceStockDalyScorePieCardBinding((LinearLayout) rootView, chartLeft, chartRight, clContent, tvFailValue, tvNegativeValue, tvPositiveValue, tvSuccessValue);
    }
    // Example: if chart_left is found but chart_right is not, id equals R.id.chart_right here and
    // the message ends in id/chart_right. The four text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
