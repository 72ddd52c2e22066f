/*
 * Binds balance_stock_info_layout, whose root is a ConstraintLayout, to four required text views.
 * inflate turns the layout resource into views and hands the root to bind. bind searches for each
 * id in a fixed order and builds the binding only when all four are present. The first absent id
 * ends the search with a NullPointerException that names it.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_stock_info_layout layout.
 */
public final class BalanceStockInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns this same
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockChgPct;

  @NonNull
  public final AppCompatTextView tvStockChgPctLabel;

  @NonNull
  public final AppCompatTextView tvStockHintLabel;

  @NonNull
  public final AppCompatTextView tvStockName;

  private BalanceStockInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvStockChgPct, @NonNull AppCompatTextView tvStockChgPctLabel, @NonNull AppCompatTextView tvStockHintLabel, @NonNull AppCompatTextView tvStockName) {
    this.rootView = rootView;
    this.tvStockChgPct = tvStockChgPct;
    this.tvStockChgPctLabel = tvStockChgPctLabel;
    this.tvStockHintLabel = tvStockHintLabel;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceStockInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): without a parent the root's own XML layout params
    // are not applied, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStockInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_stock_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStockInfoLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in the order tv_stock_chg_pct, tv_stock_chg_pct_label, tv_stock_hint_label,
    // tv_stock_name. When several are absent, only the first in this order is reported, because
    // the break leaves id at that value.
    int id;
    missingId: {
      id = R.id.tv_stock_chg_pct;
      AppCompatTextView tvStockChgPct = rootView.findViewById(id);
      if (tvStockChgPct == null) {
        break missingId;
      }

      id = R.id.tv_stock_chg_pct_label;
      AppCompatTextView tvStockChgPctLabel = rootView.findViewById(id);
      if (tvStockChgPctLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_hint_label;
      AppCompatTextView tvStockHintLabel = rootView.findViewById(id);
      if (tvStockHintLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // all four children were found.
      return new BalanceStockInfoLayoutBinding((ConstraintLayout) rootView, tvStockChgPct, tvStockChgPctLabel, tvStockHintLabel, tvStockName);
    }
    // Example: if only tv_stock_name is missing, the first three lookups pass, id ends as
    // R.id.tv_stock_name, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
