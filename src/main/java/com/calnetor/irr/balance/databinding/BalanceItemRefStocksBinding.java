/*
 * Holds the two required child views of balance_item_ref_stocks under a LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind resolves tv_stock_name, then iv_close, and
 * throws a NullPointerException naming whichever one is missing first.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * Holds the views of balance_item_ref_stocks: the stock's name and the close icon that removes it.
 */
public final class BalanceItemRefStocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final ImageView ivClose;

  private BalanceItemRefStocksBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockName, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemRefStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the row root are not applied until the caller
    // adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemRefStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_item_ref_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemRefStocksBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit: break skips the return, and the
    // code after the block builds the error from id.
    missingId: {
      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new BalanceItemRefStocksBinding((LinearLayout) rootView, tvStockName, ivClose);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
