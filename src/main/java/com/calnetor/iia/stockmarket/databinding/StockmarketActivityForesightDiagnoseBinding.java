/*
 * Binds the stockmarket_activity_foresight_diagnose layout and gives the activity final references
 * to its title bar, search button, divider, and text views for stock, index, ratio, risk, summary,
 * hint, target label and day, week and month values. The container field is not looked up; it is
 * the root itself, so rootView and clContainer refer to one object. Callers get an instance from
 * inflate, which ends in bind, or from bind on an existing root. bind walks the IDs in a fixed
 * order and throws on the first missing view, so a returned binding never holds a null.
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

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.textview.AlignTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketActivityForesightDiagnoseBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSearch;

  /**
   * Set from the root in bind rather than found by ID, so it is never looked up and cannot trigger
   * the missing-ID exception.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Typed as plain View, so bind accepts whatever view class carries divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final DYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDayValue;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvMonthValue;

  @NonNull
  public final AppCompatTextView tvRatio;

  /**
   * An AlignTextView rather than an AppCompatTextView; a view under tv_risk of another type fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AlignTextView tvRisk;

  @NonNull
  public final AppCompatTextView tvStock;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvTargetLabel;

  @NonNull
  public final AppCompatTextView tvWeekValue;

  private StockmarketActivityForesightDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSearch, @NonNull ConstraintLayout clContainer,
      @NonNull View dividerView, @NonNull DYTitleBar titleBar, @NonNull AppCompatTextView tvDayValue,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvMonthValue, @NonNull AppCompatTextView tvRatio,
      @NonNull AlignTextView tvRisk, @NonNull AppCompatTextView tvStock,
      @NonNull AppCompatTextView tvSummary, @NonNull AppCompatTextView tvTargetLabel,
      @NonNull AppCompatTextView tvWeekValue) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clContainer = clContainer;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
    this.tvDayValue = tvDayValue;
    this.tvHint = tvHint;
    this.tvIndex = tvIndex;
    this.tvMonthValue = tvMonthValue;
    this.tvRatio = tvRatio;
    this.tvRisk = tvRisk;
    this.tvStock = tvStock;
    this.tvSummary = tvSummary;
    this.tvTargetLabel = tvTargetLabel;
    this.tvWeekValue = tvWeekValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketActivityForesightDiagnoseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketActivityForesightDiagnoseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params but returns the layout root, which bind needs;
    // attaching happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stockmarket_activity_foresight_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketActivityForesightDiagnoseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_search is checked before the root is cast to ConstraintLayout, so a missing button is
      // reported even when the root has the wrong type.
      id = R.id.btn_search;
      AppCompatTextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root view itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // From here each failed lookup leaves its ID in id and jumps past the return to the
      // exception.
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day_value;
      AppCompatTextView tvDayValue = rootView.findViewById(id);
      if (tvDayValue == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_month_value;
      AppCompatTextView tvMonthValue = rootView.findViewById(id);
      if (tvMonthValue == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      AppCompatTextView tvRatio = rootView.findViewById(id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      // findViewById infers the target type from the variable, so any lookup here can also throw
      // ClassCastException when the found view has a different class.
      AlignTextView tvRisk = rootView.findViewById(id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppCompatTextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_target_label;
      AppCompatTextView tvTargetLabel = rootView.findViewById(id);
      if (tvTargetLabel == null) {
        break missingId;
      }

      id = R.id.tv_week_value;
      AppCompatTextView tvWeekValue = rootView.findViewById(id);
      if (tvWeekValue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clContainer.
      return new StockmarketActivityForesightDiagnoseBinding((ConstraintLayout) rootView, btnSearch,
          clContainer, dividerView, titleBar, tvDayValue, tvHint, tvIndex, tvMonthValue, tvRatio,
          tvRisk, tvStock, tvSummary, tvTargetLabel, tvWeekValue);
    }
    // getResourceName makes the message show the name of the first ID in the order above that was
    // not found, e.g. tv_hint rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
