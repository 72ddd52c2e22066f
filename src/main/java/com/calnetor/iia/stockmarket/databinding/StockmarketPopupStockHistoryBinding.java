/*
 * Binds the stock-history popup layout, a ConstraintLayout root holding one RecyclerView. inflate
 * builds the tree and calls bind, which finds the list by id or throws NullPointerException naming
 * that id.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketPopupStockHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child this binding exposes, found by id stockmarket_rv_stock_history.
   */
  @NonNull
  public final RecyclerView stockmarketRvStockHistory;

  private StockmarketPopupStockHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView stockmarketRvStockHistory) {
    this.rootView = rootView;
    this.stockmarketRvStockHistory = stockmarketRvStockHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketPopupStockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketPopupStockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, is returned for bind; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.stockmarket_popup_stock_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketPopupStockHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stockmarket_rv_stock_history;
      RecyclerView stockmarketRvStockHistory = rootView.findViewById(id);
      if (stockmarketRvStockHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when the
      // list was found.
      return new StockmarketPopupStockHistoryBinding((ConstraintLayout) rootView,
          stockmarketRvStockHistory);
    }
    // Only one lookup can fail, so the id named here is always stockmarket_rv_stock_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
