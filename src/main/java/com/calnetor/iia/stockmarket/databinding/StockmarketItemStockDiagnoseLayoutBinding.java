/*
 * Binds the stock diagnose item layout: a ConstraintLayout root holding an image view and two text
 * views. Both inflate overloads reach bind, which resolves iv_add, tv_stock_name and tv_ticker in
 * that order and either constructs the binding or throws naming the first id that was absent.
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

import com.calnetor.iia.stockmarket.R;

public final class StockmarketItemStockDiagnoseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvTicker;

  private StockmarketItemStockDiagnoseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatTextView tvStockName,
      @NonNull AppCompatTextView tvTicker) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvStockName = tvStockName;
    this.tvTicker = tvTicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketItemStockDiagnoseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketItemStockDiagnoseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at inflation; the actual attach is the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_item_stock_diagnose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketItemStockDiagnoseLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the missing-view error below.
    int id;
    missingId: {
      // Storing the id before each lookup keeps it valid at the break; e.g. if both tv_stock_name
      // and tv_ticker are missing, only tv_stock_name is reported because the check stops there.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_ticker;
      AppCompatTextView tvTicker = rootView.findViewById(id);
      if (tvTicker == null) {
        break missingId;
      }

      return new StockmarketItemStockDiagnoseLayoutBinding((ConstraintLayout) rootView, ivAdd,
          tvStockName, tvTicker);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
