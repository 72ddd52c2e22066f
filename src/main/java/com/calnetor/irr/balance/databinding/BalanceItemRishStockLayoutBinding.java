/*
 * Wraps the inflated balance_item_rish_stock_layout tree, a ConstraintLayout root whose twelve
 * children include a stock-name background image, a plain divider-style view, a StockIndustryView
 * and nine text views. Both inflate overloads pass the root to bind, which looks up every child by
 * id in field order. It builds the binding only when all twelve are found and otherwise throws
 * with the resource name of the first id that is missing, so callers can rely on every public
 * field being non-null.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockIndustryView;

public final class BalanceItemRishStockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStockNameBg;

  @NonNull
  public final View line1;

  /**
   * Typed as the app's own StockIndustryView, so the layout must declare that class for this id.
   */
  @NonNull
  public final StockIndustryView stockIndustry;

  @NonNull
  public final AppCompatTextView tvFutureLabel;

  @NonNull
  public final AppCompatTextView tvFutureValue;

  @NonNull
  public final AppCompatTextView tvLabel01;

  @NonNull
  public final AppCompatTextView tvStockChgPct;

  @NonNull
  public final AppCompatTextView tvStockChgPctLabel;

  @NonNull
  public final AppCompatTextView tvStockHintLabel;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvTag01;

  @NonNull
  public final AppCompatTextView tvTag02;

  /**
   * Private; only bind calls it, after all twelve lookups have succeeded.
   */
  private BalanceItemRishStockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStockNameBg, @NonNull View line1,
      @NonNull StockIndustryView stockIndustry, @NonNull AppCompatTextView tvFutureLabel,
      @NonNull AppCompatTextView tvFutureValue, @NonNull AppCompatTextView tvLabel01,
      @NonNull AppCompatTextView tvStockChgPct, @NonNull AppCompatTextView tvStockChgPctLabel,
      @NonNull AppCompatTextView tvStockHintLabel, @NonNull AppCompatTextView tvStockName,
      @NonNull AppCompatTextView tvTag01, @NonNull AppCompatTextView tvTag02) {
    this.rootView = rootView;
    this.ivStockNameBg = ivStockNameBg;
    this.line1 = line1;
    this.stockIndustry = stockIndustry;
    this.tvFutureLabel = tvFutureLabel;
    this.tvFutureValue = tvFutureValue;
    this.tvLabel01 = tvLabel01;
    this.tvStockChgPct = tvStockChgPct;
    this.tvStockChgPctLabel = tvStockChgPctLabel;
    this.tvStockHintLabel = tvStockHintLabel;
    this.tvStockName = tvStockName;
    this.tvTag01 = tvTag01;
    this.tvTag02 = tvTag02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemRishStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a container are not applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemRishStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false keeps the returned view the root
    // itself; attaching is done by addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.balance_item_rish_stock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemRishStockLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result from any lookup breaks to the throw after the block. Checks run from
    // iv_stock_name_bg to tv_tag_02 in field order, so if tv_future_value and tv_tag_01 are both
    // absent, the error names tv_future_value and nothing after it is looked up.
    missingId: {
      id = R.id.iv_stock_name_bg;
      AppCompatImageView ivStockNameBg = rootView.findViewById(id);
      if (ivStockNameBg == null) {
        break missingId;
      }

      id = R.id.line1;
      // Typed as plain View, so any view class with this id passes.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.stock_industry;
      // findViewById is generic, so the result is cast to StockIndustryView on assignment; a view
      // of another class with this id throws ClassCastException here rather than being reported as
      // missing.
      StockIndustryView stockIndustry = rootView.findViewById(id);
      if (stockIndustry == null) {
        break missingId;
      }

      id = R.id.tv_future_label;
      AppCompatTextView tvFutureLabel = rootView.findViewById(id);
      if (tvFutureLabel == null) {
        break missingId;
      }

      id = R.id.tv_future_value;
      AppCompatTextView tvFutureValue = rootView.findViewById(id);
      if (tvFutureValue == null) {
        break missingId;
      }

      id = R.id.tv_label_01;
      AppCompatTextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_stock_chgPct;
      AppCompatTextView tvStockChgPct = rootView.findViewById(id);
      if (tvStockChgPct == null) {
        break missingId;
      }

      id = R.id.tv_stock_chgPct_label;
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

      id = R.id.tv_tag_01;
      AppCompatTextView tvTag01 = rootView.findViewById(id);
      if (tvTag01 == null) {
        break missingId;
      }

      id = R.id.tv_tag_02;
      AppCompatTextView tvTag02 = rootView.findViewById(id);
      if (tvTag02 == null) {
        break missingId;
      }

      // All twelve children exist at this point; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new BalanceItemRishStockLayoutBinding((ConstraintLayout) rootView, ivStockNameBg,
          line1, stockIndustry, tvFutureLabel, tvFutureValue, tvLabel01, tvStockChgPct,
          tvStockChgPctLabel, tvStockHintLabel, tvStockName, tvTag01, tvTag02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
