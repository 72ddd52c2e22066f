/*
 * Binds the stockmarket_foresight_enter_view layout: five text views are looked up by ID in a
 * fixed order, and the LinearLayout root is exposed again as llContainer. Inflation funnels into
 * bind, which either returns a holder with all six fields set or throws a NullPointerException
 * naming the first missing ID.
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

import com.calnetor.iia.stockmarket.R;

public final class StockmarketForesightEnterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoodMsg;

  @NonNull
  public final AppCompatTextView btnIndustry;

  @NonNull
  public final AppCompatTextView btnLimitUp;

  @NonNull
  public final AppCompatTextView btnMagicStock;

  @NonNull
  public final AppCompatTextView btnWatchMarket;

  /**
   * Same object as the root; bind takes it from rootView, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Private; only bind calls it, after every lookup has passed its null check.
   */
  private StockmarketForesightEnterViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnGoodMsg, @NonNull AppCompatTextView btnIndustry,
      @NonNull AppCompatTextView btnLimitUp, @NonNull AppCompatTextView btnMagicStock,
      @NonNull AppCompatTextView btnWatchMarket, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.btnGoodMsg = btnGoodMsg;
    this.btnIndustry = btnIndustry;
    this.btnLimitUp = btnLimitUp;
    this.btnMagicStock = btnMagicStock;
    this.btnWatchMarket = btnWatchMarket;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketForesightEnterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketForesightEnterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the root gets layout params from
    // parent. The addView below attaches it, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.stockmarket_foresight_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketForesightEnterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the one that
    // failed. With btn_magic_stock missing, the first three checks pass and the error names
    // btn_magic_stock.
    missingId: {
      id = R.id.btn_good_msg;
      AppCompatTextView btnGoodMsg = rootView.findViewById(id);
      if (btnGoodMsg == null) {
        break missingId;
      }

      id = R.id.btn_industry;
      AppCompatTextView btnIndustry = rootView.findViewById(id);
      if (btnIndustry == null) {
        break missingId;
      }

      id = R.id.btn_limit_up;
      AppCompatTextView btnLimitUp = rootView.findViewById(id);
      if (btnLimitUp == null) {
        break missingId;
      }

      id = R.id.btn_magic_stock;
      AppCompatTextView btnMagicStock = rootView.findViewById(id);
      if (btnMagicStock == null) {
        break missingId;
      }

      id = R.id.btn_watch_market;
      AppCompatTextView btnWatchMarket = rootView.findViewById(id);
      if (btnWatchMarket == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a LinearLayout throws ClassCastException here, after
      // the five lookups have succeeded.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new StockmarketForesightEnterViewBinding((LinearLayout) rootView, btnGoodMsg,
          btnIndustry, btnLimitUp, btnMagicStock, btnWatchMarket, llContainer);
    }
    // Reached only through a break; id is the last value assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
